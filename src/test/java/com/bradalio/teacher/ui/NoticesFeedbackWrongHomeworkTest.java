/*
 * Robolectric UI tests that drive the teacher app's class-notice, feedback, wrong-topic and
 * homework screens against a StubServer, checking view text, toasts, dialogs and adapter counts.
 * Each test builds an activity, waits with Screens.waitUntil for its asynchronous loads, taps
 * views, and then builds the following screen from the intent the previous one started (the next
 * helper), so screens chain as the app navigates them. A logged-in server is started before and
 * stopped after every test, so server-side changes made by one test, such as a deleted notice or
 * posted feedback, do not carry into the next. The helpers at the end open list screens, work the
 * photo preview and send star-bar touches.
 */
package com.bradalio.teacher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bradalio.teacher.R;
import com.bradalio.teacher.model.Holder;
import com.bradalio.teacher.module.Iml.CommonModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.PostNormalRequest;
import com.bradalio.teacher.presenter.FeedbackEditPresenter;
import com.bradalio.teacher.ui.class_notice.ClassNoticeActivity;
import com.bradalio.teacher.ui.class_notice.ClassNoticeDetailActivity;
import com.bradalio.teacher.ui.class_notice.ClassSelectorActivity;
import com.bradalio.teacher.ui.class_notice.PublishNoticeActivity;
import com.bradalio.teacher.ui.error_manager.PublishErrorActivity;
import com.bradalio.teacher.ui.error_manager.WrongDetailActivity;
import com.bradalio.teacher.ui.error_manager.WrongTopicActivity;
import com.bradalio.teacher.ui.feedback.FeedBackDetailActivity;
import com.bradalio.teacher.ui.feedback.NeedCareActivity;
import com.bradalio.teacher.ui.feedback.TeacherFeedBackActivity;
import com.bradalio.teacher.ui.homework.BabyHomeWorkActivity;
import com.bradalio.teacher.ui.homework.PublishHomeWorkActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;

import org.greenrobot.eventbus.EventBus;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import stubserver.StubServer;

import static com.bradalio.teacher.ui.Screens.idle;
import static com.bradalio.teacher.ui.Screens.text;
import static com.bradalio.teacher.ui.Screens.waitUntil;

/**
 * Class notices, feedback, wrong topics and homework, each started the way the app starts it (the students
 * grid, MyStudentActivity's rows), against the stub server as teacher 11 (classes 21 and 22).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class NoticesFeedbackWrongHomeworkTest {

    /**
     * Reassigned by wrongTopicTabsSkipUnnamedSubjects when it restarts the server on an edited
     * seed, so stop must read the field rather than the value set here.
     */
    private StubServer server;

    /**
     * Runs before every test; the null argument goes to Screens.serveLoggedIn as the seed path,
     * unlike the tests that hand it a temporary seed file.
     */
    @Before
    public void start() throws Exception {
        server = Screens.serveLoggedIn(null);
    }

    /**
     * Stops whichever server the field holds at the end, including one a test restarted.
     */
    @After
    public void stop() {
        server.stop();
    }

    // ---- class notices ----

    @Test
    public void noticesListOpenAndDeleteOwn() throws Exception {
        // Built from newIntent, the intent the app itself sends, rather than from a bare intent.
        ClassNoticeActivity list = Robolectric.buildActivity(ClassNoticeActivity.class,
                ClassNoticeActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_class_notice);
        // Child count counts bound row views, so this waits until the three notices have been
        // loaded and laid out.
        waitUntil(() -> rows.getChildCount() == 3);
        assertEquals("秋季运动会报名", text(rows.getChildAt(0), R.id.class_notice_title));
        assertEquals("本周五家长会通知", text(rows.getChildAt(1), R.id.class_notice_title));

        // Tapping the second row makes the list start the detail screen; next builds it from that
        // started intent and checks its class.
        rows.getChildAt(1).performClick();
        ClassNoticeDetailActivity detail = next(list, ClassNoticeDetailActivity.class);
        waitUntil(() -> text(detail, R.id.class_notice_detail_title).equals("本周五家长会通知"));
        assertTrue(text(detail, R.id.class_notice_detail_content).startsWith("各位家长"));

        // The detail's right button asks for delete confirmation in a dialog, taken as the newest
        // dialog Robolectric has recorded.
        detail.findViewById(R.id.right_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView question = dialog.findViewById(R.id.action_sheet_content);
        assertEquals("是否删除", question.getText().toString());
        // A zero alpha in the text colour would leave the question invisible even with the right
        // text, so the colour is checked as well.
        assertTrue("confirm text visible", Color.alpha(question.getCurrentTextColor()) > 0);
        dialog.findViewById(R.id.action_sheet_confirm).performClick();
        // Confirming deletes on the server, then finishes the detail screen and shows the toast.
        waitUntil(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The list screen was not rebuilt, so going from three items to two shows it refreshes
        // itself after a deletion in the detail; the adapter count is used because child views can
        // lag behind it.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
    }

    /**
     * Walks the local checks in order: an empty title is refused first, then a missing class, and
     * only then is the notice sent.
     */
    @Test
    public void publishNoticeToChosenClasses() throws Exception {
        PublishNoticeActivity publish = Robolectric.buildActivity(PublishNoticeActivity.class).setup().get();
        publish.findViewById(R.id.right_btn).performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        this.<EditText>view(publish, R.id.notice_title).setText("春游通知");
        this.<EditText>view(publish, R.id.notice_content).setText("周三去植物园");
        publish.findViewById(R.id.right_btn).performClick();
        assertEquals("请选择班级", ShadowToast.getTextOfLatestToast());

        // The class row starts the selector for a result; the selector is built from that same
        // intent so it gets the extras the publish screen put in.
        publish.findViewById(R.id.class_notice).performClick();
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        ClassSelectorActivity selector = Robolectric.buildActivity(ClassSelectorActivity.class, pick).setup().get();
        RecyclerView classes = selector.findViewById(R.id.rv_class_notice);
        waitUntil(() -> classes.getChildCount() == 2);
        assertEquals("一年级一班", text(classes.getChildAt(0), R.id.item_state_power_class_name));
        CheckBox first = classes.getChildAt(0).findViewById(R.id.item_state_power_class_cb);
        CheckBox second = classes.getChildAt(1).findViewById(R.id.item_state_power_class_cb);
        // Ticking the second box twice leaves it unticked, so only the first class, id 21, is in
        // the returned list.
        first.performClick();
        second.performClick();
        second.performClick();
        selector.findViewById(R.id.right_btn).performClick();
        // The selector reports result code 403 and the class ids under "class_list"; receiveResult
        // hands both back to the publish screen unchanged, as the framework would.
        assertEquals(403, shadowOf(selector).getResultCode());
        Intent result = shadowOf(selector).getResultIntent();
        assertEquals(Collections.singletonList(21), result.getIntegerArrayListExtra("class_list"));

        shadowOf(publish).receiveResult(pick, 403, result);
        // After the result, the label shows how many classes were chosen, here one.
        assertEquals("已选择1个班", text(publish, R.id.class_selector));
        publish.findViewById(R.id.right_btn).performClick();
        waitUntil(publish::isFinishing);
        assertEquals("发布公告成功", ShadowToast.getTextOfLatestToast());
        // A fresh list now has four rows, the three it had plus the new notice, which is expected
        // at the top.
        ClassNoticeActivity list = Robolectric.buildActivity(ClassNoticeActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_class_notice);
        waitUntil(() -> rows.getChildCount() == 4);
        assertEquals("春游通知", text(rows.getChildAt(0), R.id.class_notice_title));
    }

    // ---- feedback ----

    @Test
    public void feedbackListDetailReplyAndDeleteOwnReply() throws Exception {
        // openFeedback checks the list rows and returns the detail of the first one.
        FeedBackDetailActivity detail = openFeedback();
        RecyclerView replies = detail.findViewById(R.id.feedback_detail_reply);
        // Waits for both replies and the point text, so no assertion below runs against a
        // half-loaded screen.
        waitUntil(() -> replies.getChildCount() == 2 && text(detail, R.id.baby_point).length() > 0);
        assertEquals("今天上课认真听讲，作业完成得又快又好。", text(detail, R.id.detail_teacher_feedback_content));
        assertEquals("+9.5", text(detail, R.id.baby_point));
        // Opened through the list, the detail shows the right button;
        // messageCentreLinksOpenNoticeAndFeedback expects it hidden when the detail comes from a
        // link.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.right_btn).getVisibility());

        // Tapping a reply makes it the reply target: the input hint becomes the reply prefix
        // followed by that reply's teacher name.
        View parentReply = replies.getChildAt(1);
        parentReply.performClick();
        EditText box = detail.findViewById(R.id.state_comment_content);
        assertEquals("回复 " + text(parentReply, R.id.feedback_detail_reply_teacher), box.getHint().toString());
        // An empty reply is refused with a toast before any request is sent.
        detail.findViewById(R.id.state_comment_post).performClick();
        assertEquals("还没有输入内容哦", ShadowToast.getTextOfLatestToast());
        box.setText("明天见");
        detail.findViewById(R.id.state_comment_post).performClick();
        // The new reply is inserted at the top, so it is child 0 once the count reaches three.
        waitUntil(() -> replies.getChildCount() == 3);
        assertEquals("明天见", text(replies.getChildAt(0), R.id.feedback_detail_reply_content));

        // Tapping one's own reply opens a popup window rather than a dialog, so the sheet is read
        // from the application's latest popup.
        replies.getChildAt(0).performClick();
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        sheet.findViewById(R.id.delete).performClick();
        waitUntil(() -> "删除评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // Checked only after the success toast, when the item has been removed from the adapter.
        assertEquals(2, replies.getAdapter().getItemCount());
    }

    /**
     * Creates a feedback, finds it at the top of the student's list, then edits it from its detail
     * screen and checks that both the open detail and the open list show the new text.
     */
    @Test
    public void writeAndEditFeedback() throws Exception {
        // Started with the application context, so the intent is queued on the application and
        // next(null, ...) reads it from there.
        NeedCareActivity.startCreate(0, RuntimeEnvironment.getApplication(), 21, 102, "刘浩然", "一年级", "");
        NeedCareActivity create = next(null, NeedCareActivity.class);
        create.findViewById(R.id.right_btn).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        this.<EditText>view(create, R.id.baby_et).setText("今天表现很棒");
        // The counter shows typed length over the limit: the six characters typed give 6/200.
        assertEquals("6/200", text(create, R.id.tv_sum));
        // Sends a touch on the third of the five stars; tapStar works out the position.
        tapStar(create.findViewById(R.id.action_star), 3);
        create.findViewById(R.id.right_btn).performClick();
        waitUntil(create::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());

        TeacherFeedBackActivity.start(RuntimeEnvironment.getApplication(), 21, 102, 0, "刘浩然", 0);
        TeacherFeedBackActivity list = next(null, TeacherFeedBackActivity.class);
        RecyclerView rows = list.findViewById(R.id.teacher_feedback_rv);
        waitUntil(() -> rows.getChildCount() == 2);
        assertEquals("今天表现很棒", text(rows.getChildAt(0), R.id.teacher_feedback_content));

        rows.getChildAt(0).performClick();
        FeedBackDetailActivity detail = next(list, FeedBackDetailActivity.class);
        // The point value of the new feedback, shown once the detail has loaded.
        waitUntil(() -> text(detail, R.id.baby_point).equals("+8.0"));
        detail.findViewById(R.id.right_btn).performClick();
        NeedCareActivity edit = next(detail, NeedCareActivity.class);
        // Saving the edit screen unchanged is refused as a repeat of the last submitted content.
        edit.findViewById(R.id.right_btn).performClick();
        assertEquals("与上次提交内容重复", ShadowToast.getTextOfLatestToast());
        this.<EditText>view(edit, R.id.baby_et).setText("今天表现非常棒");
        edit.findViewById(R.id.right_btn).performClick();
        waitUntil(edit::isFinishing);
        assertEquals("修改反馈成功", ShadowToast.getTextOfLatestToast());
        // Neither screen was rebuilt, so these waits show that both refresh after the edit is
        // saved.
        waitUntil(() -> text(detail, R.id.detail_teacher_feedback_content).equals("今天表现非常棒"));
        waitUntil(() -> text(rows.getChildAt(0), R.id.teacher_feedback_content).equals("今天表现非常棒"));
    }

    /**
     * Checks paging in the feedback list: nineteen entries give a first page of 16 and a second
     * page of the last 3.
     */
    @Test
    public void feedbackListPagesToTheLast() throws Exception {
        // Posts nineteen feedback entries for student 106 of class 21 straight through ApiClient,
        // one at a time, each waiting for its success, so all exist before the list opens;
        // emptyListsShowNoDataWithoutOldRows shows this student otherwise has none.
        for (int i = 1; i <= 19; i++) {
            // A one-element array lets the anonymous callback set a flag that the waiting lambda
            // reads, since both need an effectively final reference.
            boolean[] done = new boolean[1];
            ApiClient.getInstance().execute(new PostNormalRequest(Url.getpostFeedback(21, 106),
                    new FeedbackEditPresenter().buildFeedbackParams("反馈" + i, 5f, 5f), CommonModule.class),
                    new ApiCallback<CommonModule>() {
                        @Override
                        public void onSuccess(CommonModule data, String msg) {
                            done[0] = true;
                        }
                    });
            waitUntil(() -> done[0]);
        }
        TeacherFeedBackActivity.start(RuntimeEnvironment.getApplication(), 21, 106, 0, "黄宇轩", 0);
        TeacherFeedBackActivity list = next(null, TeacherFeedBackActivity.class);
        RecyclerView rows = list.findViewById(R.id.teacher_feedback_rv);
        // First page: 16 of the 19 entries.
        waitUntil(() -> rows.getAdapter().getItemCount() == 16);
        // Screens.push pulls the list past its end to load the next page: 16 + 3 = 19.
        Screens.push(list.findViewById(R.id.feedback_refresh), rows);
        waitUntil(() -> rows.getAdapter().getItemCount() == 19);
        EventBus.getDefault().post(new Holder("refresh_success")); // what a saved edit posts: the first page again
        // Back to the single first page of 16.
        waitUntil(() -> rows.getAdapter().getItemCount() == 16);
    }

    // ---- wrong topics ----

    @Test
    public void wrongTopicsBySubjectViewAndDelete() throws Exception {
        // Student 101 has four subject tabs; openWrongTopics waits for them and for the first
        // loads.
        WrongTopicActivity list = openWrongTopics(101, "张子涵", 4);
        TabLayout tabs = list.findViewById(R.id.wrong_tab);
        RecyclerView rows = list.findViewById(R.id.wrong_rv);
        // The first tab holds two entries and the second one; each switch reloads the adapter for
        // that subject.
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("语文", tabs.getTabAt(0).getText().toString());
        tabs.getTabAt(1).select();
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        // The adapter count can change before the rows are laid out, so the looper runs a while
        // before a row's text is read.
        idle(300);
        assertEquals("进位加法没有进位：38+27。", text(rows.getChildAt(0), R.id.wrong_desc));

        tabs.getTabAt(0).select();
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        idle(300);
        // The first entry of the first subject opens its detail, with its text and a visible
        // photo.
        rows.getChildAt(0).performClick();
        WrongDetailActivity detail = next(list, WrongDetailActivity.class);
        waitUntil(() -> text(detail, R.id.wrong_content).equals("把“再”写成了“在”，注意区分。"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.wrong_img).getVisibility());
        detail.findViewById(R.id.right_btn).performClick();
        // Confirms the delete in the newest dialog; the list, still open, drops from two entries
        // to one.
        ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_confirm).performClick();
        waitUntil(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
    }

    /**
     * Records a wrong topic with photos and finds it, with those photos, in the student's list
     * under the chosen subject.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the app's own mode: photos are really decoded and compressed
    public void recordWrongTopicWithPhotos() throws Exception {
        PublishErrorActivity.start(RuntimeEnvironment.getApplication(), 102, "刘浩然");
        PublishErrorActivity publish = next(null, PublishErrorActivity.class);
        RecyclerView subjects = publish.findViewById(R.id.publish_error_selector_subject_rv);
        // Waits for the four subject choices before tapping one.
        waitUntil(() -> subjects.getChildCount() == 4);
        // Nothing typed: the description check refuses the save before anything is sent.
        publish.findViewById(R.id.right_btn).performClick();
        assertEquals("请输入错题描述", ShadowToast.getTextOfLatestToast());

        // Chooses the third subject; the list check below opens tab 2, the same position.
        subjects.getChildAt(2).performClick();
        // Spaces pass the local empty check but the server refuses them, and the screen must be
        // able to save again afterwards.
        this.<EditText>view(publish, R.id.publish_error_et).setText("  ");
        publish.findViewById(R.id.right_btn).performClick(); // refused by the server, then saving works again
        waitUntil(() -> publish.findViewById(R.id.publish_state_bar).getVisibility() == View.GONE);
        this.<EditText>view(publish, R.id.publish_error_et).setText("时态用错");
        // One broken pick, then three photos from the picker.
        Screens.pickBroken(publish, R.id.snpl_moment_add_photos);
        Screens.pickInPicker(publish, R.id.snpl_moment_add_photos, 3);
        publish.findViewById(R.id.right_btn).performClick(); // while the photos are compressed: the send waits for them
        idle(1500); // compressed
        // Unticking one of the three photos in the preview leaves two, the count the list row
        // shows at the end.
        untickFirstInPreview(publish, R.id.snpl_moment_add_photos);
        publish.findViewById(R.id.right_btn).performClick();
        waitUntil(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // Student 102 also has four subject tabs.
        WrongTopicActivity list = openWrongTopics(102, "刘浩然", 4);
        TabLayout tabs = list.findViewById(R.id.wrong_tab);
        RecyclerView rows = list.findViewById(R.id.wrong_rv);
        tabs.getTabAt(2).select();
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        idle(300);
        assertEquals("时态用错", text(rows.getChildAt(0), R.id.wrong_desc));
        // Two photos in the row's photo list, and both are fetched from the server.
        assertEquals(2, ((RecyclerView) rows.getChildAt(0).findViewById(R.id.wrong_np)).getAdapter().getItemCount());
        Screens.assertPhotosServed(rows.getChildAt(0).findViewById(R.id.wrong_np), 2);
    }

    // ---- homework ----

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void addHomeworkThenListAndDelete() throws Exception {
        // Publishes homework for student 102 through the same steps as the wrong-topic test, then
        // lists and deletes it.
        PublishHomeWorkActivity.launcher.start(RuntimeEnvironment.getApplication(), 102);
        PublishHomeWorkActivity publish = next(null, PublishHomeWorkActivity.class);
        publish.findViewById(R.id.right_btn).performClick();
        // With nothing typed, the content check refuses the send.
        assertEquals("请输入作业内容", ShadowToast.getTextOfLatestToast());
        this.<EditText>view(publish, R.id.publish_home_work_et).setText("  ");
        publish.findViewById(R.id.right_btn).performClick(); // refused by the server, then sending works again
        waitUntil(() -> publish.findViewById(R.id.publish_home_work_bar).getVisibility() == View.GONE);
        this.<EditText>view(publish, R.id.publish_home_work_et).setText("背诵古诗一首");
        Screens.pickBroken(publish, R.id.home_work_add_photos);
        // Two photos picked after the broken one; unticking the first in the preview leaves one,
        // as the list row checks below.
        Screens.pickInPicker(publish, R.id.home_work_add_photos, 2);
        publish.findViewById(R.id.right_btn).performClick(); // while the photos are compressed: the send waits for them
        idle(1500); // compressed
        untickFirstInPreview(publish, R.id.home_work_add_photos);
        publish.findViewById(R.id.right_btn).performClick();
        waitUntil(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // The homework list is opened directly, with the student id under the extra key the
        // activity reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BabyHomeWorkActivity.class);
        intent.putExtra("BabyHomeWorkActivity_studentId", 102);
        BabyHomeWorkActivity list = Robolectric.buildActivity(BabyHomeWorkActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.home_work_rv);
        // Two rows: the homework just published, at the top, and one already on the server.
        waitUntil(() -> rows.getChildCount() == 2);
        assertEquals("背诵古诗一首", text(rows.getChildAt(0), R.id.item_baby_home_work_tv));
        assertEquals("刘浩然", text(rows.getChildAt(0), R.id.item_baby_home_work_name));
        // One photo: two picked minus the one unticked.
        assertEquals(1, ((RecyclerView) rows.getChildAt(0).findViewById(R.id.wrong_np)).getAdapter().getItemCount());
        Screens.assertPhotosServed(rows.getChildAt(0).findViewById(R.id.wrong_np), 1);

        // Tapping the older row asks for delete confirmation in a dialog; after the success toast
        // only the new homework remains.
        rows.getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_confirm).performClick();
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    // ---- rules ----

    @Test
    public void messageCentreLinksOpenNoticeAndFeedback() throws Exception {
        // A message-centre link arrives as a "Jpush" extra; the detail takes notice id 503 from it
        // and loads the notice the list test shows first.
        Intent notice = new Intent(Intent.ACTION_SEND).putExtra("Jpush", "://notice?id=503");
        ClassNoticeDetailActivity detail = Robolectric.buildActivity(ClassNoticeDetailActivity.class, notice).setup().get();
        waitUntil(() -> text(detail, R.id.class_notice_detail_title).equals("秋季运动会报名"));

        Intent feedback = new Intent(Intent.ACTION_SEND).putExtra("Jpush", "://feedback?id=801");
        // The same for a feedback link with id 801, whose detail shows the same point value as the
        // one openFeedback opens.
        FeedBackDetailActivity reply = Robolectric.buildActivity(FeedBackDetailActivity.class, feedback).setup().get();
        waitUntil(() -> text(reply, R.id.baby_point).equals("+9.5"));
        // Opened from a link, the detail hides the right button that it shows when opened through
        // the list.
        assertEquals(View.GONE, reply.findViewById(R.id.right_btn).getVisibility());
    }

    /**
     * Checks the text limits: feedback content is cut to 200 characters and a reply is stored with
     * 255.
     */
    @Test
    public void textLimitsOfFeedbackAndReplies() throws Exception {
        // A 250-character string: new char[250] holds only '\0', and replace turns each into the
        // same character.
        String longText = new String(new char[250]).replace('\0', '好');
        NeedCareActivity.startEdit(1, RuntimeEnvironment.getApplication(), 801, longText, "张子涵", "一年级", 5f, 4.5f, "");
        NeedCareActivity edit = next(null, NeedCareActivity.class);
        // Given 250 characters, the edit screen keeps 200 and its counter shows the limit reached.
        assertEquals("200/200", text(edit, R.id.tv_sum));
        edit.findViewById(R.id.right_btn).performClick();
        waitUntil(() -> "修改反馈成功".equals(ShadowToast.getTextOfLatestToast()));

        FeedBackDetailActivity detail = openFeedback();
        RecyclerView replies = detail.findViewById(R.id.feedback_detail_reply);
        waitUntil(() -> replies.getChildCount() == 2);
        // A reply of 500 characters is sent; the stored reply comes back with 255.
        this.<EditText>view(detail, R.id.state_comment_content).setText(longText + longText);
        detail.findViewById(R.id.state_comment_post).performClick();
        waitUntil(() -> replies.getChildCount() == 3);
        assertEquals(255, text(replies.getChildAt(0), R.id.feedback_detail_reply_content).length());
        // The detail shows the feedback text as the edit above saved it, 200 characters long.
        waitUntil(() -> text(detail, R.id.detail_teacher_feedback_content).length() == 200);
    }

    @Test
    public void emptyListsShowNoDataWithoutOldRows() throws Exception {
        // Student 106 has no feedback on the server here, so the list shows its no-data view.
        TeacherFeedBackActivity.start(RuntimeEnvironment.getApplication(), 21, 106, 0, "黄宇轩", 0);
        TeacherFeedBackActivity feedback = next(null, TeacherFeedBackActivity.class);
        View noFeedback = feedback.findViewById(R.id.no_data);
        waitUntil(() -> noFeedback.getVisibility() == View.VISIBLE);

        WrongTopicActivity list = openWrongTopics(102, "刘浩然", 4);
        TabLayout tabs = list.findViewById(R.id.wrong_tab);
        RecyclerView rows = list.findViewById(R.id.wrong_rv);
        // Opens a subject with one entry, then switches to the empty first subject; the no-data
        // view must show and no row from the previous tab may stay in the adapter.
        tabs.getTabAt(1).select();
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        // Lets the tab-1 load and layout settle before switching.
        idle(1000);
        tabs.getTabAt(0).select();
        View noData = list.findViewById(R.id.no_data);
        waitUntil(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    /**
     * Restarts the server on a seed whose first subject has an empty name and expects that subject
     * to get no tab.
     */
    @Test
    public void wrongTopicTabsSkipUnnamedSubjects() throws Exception {
        // The running server is stopped first; the new one goes into the field so the @After
        // method stops it.
        server.stop();
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // Blanks the name of the first subject in the seed.
        seed.getAsJsonArray("subjects").get(0).getAsJsonObject().addProperty("name", "");
        // The edited seed goes to a temporary file that is removed when the JVM exits.
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        server = Screens.serveLoggedIn(file.getPath());

        // With the unnamed subject skipped, three tabs are expected instead of four, and the first
        // tab is the one that was second.
        WrongTopicActivity list = openWrongTopics(101, "张子涵", 3);
        TabLayout tabs = list.findViewById(R.id.wrong_tab);
        RecyclerView rows = list.findViewById(R.id.wrong_rv);
        assertEquals("数学", tabs.getTabAt(0).getText().toString());
        // The first tab shows its one entry without any tab being selected.
        waitUntil(() -> rows.getChildCount() == 1
                && text(rows.getChildAt(0), R.id.wrong_desc).equals("进位加法没有进位：38+27。"));
        // The second tab now holds the subject that was third, with one entry.
        tabs.getTabAt(1).select();
        waitUntil(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1
                && text(rows.getChildAt(0), R.id.wrong_desc).equals("单词 apple 拼写错误。"));
    }

    // ---- helpers ----

    /** MyStudentActivity's feedback mode: a student row opens the list, a list row opens the detail. */
    private FeedBackDetailActivity openFeedback() throws Exception {
        // The last argument is 1 here, while the tests that open this list themselves pass 0.
        TeacherFeedBackActivity.start(RuntimeEnvironment.getApplication(), 21, 101, 0, "张子涵", 1);
        TeacherFeedBackActivity list = next(null, TeacherFeedBackActivity.class);
        RecyclerView rows = list.findViewById(R.id.teacher_feedback_rv);
        waitUntil(() -> rows.getChildCount() == 2);
        // Row 0 is expected to show a teacher as its contact and row 1 a given content; the detail
        // returned is row 0's.
        assertEquals("王老师", text(rows.getChildAt(0), R.id.teacher_feedback_linkman));
        assertEquals("这周进步很大，继续加油。", text(rows.getChildAt(1), R.id.teacher_feedback_content));
        rows.getChildAt(0).performClick();
        return next(list, FeedBackDetailActivity.class);
    }

    /** MyStudentActivity's wrong-topic mode: a student row opens the list; waits for its tabs and first loads. */
    private static WrongTopicActivity openWrongTopics(int studentId, String name, int subjects) throws Exception {
        WrongTopicActivity.start(RuntimeEnvironment.getApplication(), studentId, name);
        WrongTopicActivity list = next(null, WrongTopicActivity.class);
        // Waits for the number of tabs the caller expects, which is three instead of four when a
        // subject is skipped.
        waitUntil(() -> ((TabLayout) list.findViewById(R.id.wrong_tab)).getTabCount() == subjects);
        idle(1000); // the first loads (before and after the tabs came) have landed
        return list;
    }

    /** Taps the layout's first photo; in the preview it opens, unticks that photo and taps 完成. */
    private static void untickFirstInPreview(Activity screen, int photoLayout) {
        RecyclerView tiles = screen.findViewById(photoLayout);
        // Position 0's holder must already be laid out; the tap starts the preview activity, whose
        // intent is read next.
        tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent asked = shadowOf(screen).getNextStartedActivity();
        Activity preview = Robolectric.buildActivity(BGAPhotoPickerPreviewActivity.class, asked).setup().get();
        // The preview's top bar is reached by position: the content view, its first child, then
        // that view's first child; the bar's second and third children are the tick and the done
        // button.
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        bar.getChildAt(1).performClick(); // 选中
        bar.getChildAt(2).performClick(); // 完成
        // The preview's result code and intent go back to the screen as the framework would
        // deliver them after the preview finishes.
        shadowOf(screen).receiveResult(asked, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
    }

    /**
     * Sends one ACTION_DOWN at the centre of the chosen star among five equal slots, 5 pixels
     * down; for a 500-pixel bar and star 3, x = (3 − 0.5) × 500 / 5 = 250. No ACTION_UP follows.
     */
    private static void tapStar(View bar, int star) {
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, (star - 0.5f) * bar.getWidth() / 5, 5, 0));
    }

    /**
     * With from null the intent comes from the application's queue, used after static start
     * methods called with the application context; otherwise from the given activity's. Reading an
     * intent removes it from the queue, so each call takes the next one.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = from == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        // Fails when a different screen was started, before any activity is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Unchecked cast to the type the caller names; a wrong type surfaces as a ClassCastException
     * where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    private <V extends View> V view(Activity activity, int id) {
        return (V) activity.findViewById(id);
    }




}
