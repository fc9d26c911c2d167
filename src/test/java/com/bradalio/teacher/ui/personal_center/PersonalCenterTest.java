/*
 * Drives the personal-center screens through Robolectric against a local StubServer, acting as a
 * user would. Each test logs in first, then opens the "my" tab, edits profile fields, pages and
 * deletes messages and posts, changes settings and the password, or opens the about screen. setUp
 * points the http proxy properties at the stub's port so the app's requests reach it, and tearDown
 * removes them. Replies are awaited by polling helpers that advance the main looper. What a screen
 * shows is checked again through the app's own request classes, so both the screen and the
 * server's stored state are verified.
 */
package com.bradalio.teacher.ui.personal_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bradalio.teacher.R;
import com.bradalio.teacher.module.Iml.CommonModule;
import com.bradalio.teacher.module.Iml.InfoCenterModule;
import com.bradalio.teacher.module.Iml.MyUserModule;
import com.bradalio.teacher.module.Iml.UpdateModule;
import com.bradalio.teacher.module.Iml.UserModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.GetNormalRequest;
import com.bradalio.teacher.module.http.LoginRequest;
import com.bradalio.teacher.module.http.PostNormalRequest;
import com.bradalio.teacher.ui.class_notice.ClassNoticeDetailActivity;
import com.bradalio.teacher.ui.feedback.FeedBackDetailActivity;
import com.bradalio.teacher.ui.main.LoginActivity;
import com.bradalio.teacher.ui.main.MainActivity;
import com.bradalio.teacher.ui.state.StateDetailActivity;
import com.bradalio.teacher.util.widget.SuperSwipeRefreshLayout;
import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.http.request.HttpRequest;
import com.talrator.net.impl.ApiClient;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The "my" tab and the screens it opens, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    /**
     * The stub for the running test. start() replaces it, and so do tests that restart it with a
     * larger seed; tearDown stops it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A null seed makes the stub start with its default data.
        start(null);
    }

    /**
     * Starts a server on a free port (0) with the given seed file and routes HTTP through it as a
     * proxy. It then logs in with the seed password, and the assertion fails the test at once if
     * the login is refused. Tests needing more data stop the default server and call this again
     * with the path from seedWithMore.
     */
    private void start(String seed) throws Exception {
        server = new StubServer(seed).start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        assertTrue(login("123456"));
    }

    /**
     * Removes the proxy properties so nothing points at this server once the next test starts its
     * own on a new port.
     */
    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    // ---- helpers ----

    static void until(BooleanSupplier done) throws InterruptedException {
        // Polls up to 300 times. Each step moves the main looper's clock on by 50 ms so posted
        // callbacks run, and sleeps 10 ms of real time so background network threads can deliver.
        // The final assertion checks done once more, so a condition that never holds fails with
        // "timed out" after about 15 s of looper time.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Calls the app's request and waits: the data on success, null on failure. */
    static <T> T call(HttpRequest request) throws InterruptedException {
        // out[0] receives the data and out[1] a Boolean completion flag. A failure sets only the
        // flag, which is how this method returns null on failure; the cast at the end takes T from
        // the caller's target type.
        final Object[] out = new Object[2];
        ApiClient.getInstance().execute(request, new ApiCallback<T>() {
            @Override
            public void onSuccess(T data, String msg) {
                out[0] = data;
                out[1] = true;
            }

            @Override
            public void onFailure(int code, String msg) {
                out[1] = false;
            }
        });
        // The wait is on the flag, not the data, so a success that carries null data still ends
        // it.
        until(() -> out[1] != null);
        return (T) out[0];
    }

    boolean login(String password) throws InterruptedException {
        // The Boolean stays null until either callback runs, so the wait ends on an answer of
        // either kind. The return says whether the stub accepted the password, which the password
        // test uses to prove a change took effect.
        final Boolean[] ok = new Boolean[1];
        ApiClient.getInstance().execute(new LoginRequest("13800000000", password), new ApiCallback<UserModule>() {
            @Override
            public void onSuccess(UserModule data, String msg) {
                ok[0] = true;
            }

            @Override
            public void onFailure(int code, String msg) {
                ok[0] = false;
            }
        });
        until(() -> ok[0] != null);
        return ok[0];
    }

    static MyUserModule.UserBean profile() throws InterruptedException {
        // Reads the profile straight from the server, independently of what any screen shows. A
        // failed call yields null here, and getUser() would then throw.
        MyUserModule m = call(new GetNormalRequest(Url.USER_INFO, MyUserModule.class));
        return m.getUser();
    }

    static <A extends Activity> A open(Class<A> type, Intent intent) {
        // setup() runs the activity through create, start, resume and visible, so its views exist
        // and its first requests are already sent on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void click(Activity a, int id) {
        // Idling after the tap runs whatever the click handler posted to the main looper before
        // the caller asserts.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(TextView v) {
        return v.getText().toString();
    }

    /**
     * Depth-first search returning the first view of the given type whose text equals text, or any
     * view of that type when text is null. A non-null text needs type to be a TextView kind,
     * because root is cast to TextView for the comparison.
     */
    static <V extends View> V find(View root, Class<V> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(text((TextView) root)))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), type, text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    MyInfoActivity myInfo() throws InterruptedException {
        MyInfoActivity a = open(MyInfoActivity.class, new Intent());
        // The nickname field being filled marks the profile request as answered.
        until(() -> text(a.tvMyInfoNick).length() > 0);
        return a;
    }

    /** Starts the screen MyInfoActivity asks for, hands its result back and waits for the update. */
    static ShadowActivity.IntentForResult asked(MyInfoActivity a, int row) {
        // Taps a row of MyInfoActivity and returns the start-for-result it recorded. A test builds
        // the target screen from that intent and later feeds the screen's result back with answer.
        click(a, row);
        return shadowOf(a).getNextStartedActivityForResult();
    }

    static void answer(MyInfoActivity a, ShadowActivity.IntentForResult asked, Activity screen) throws InterruptedException {
        // Toasts are reset first so a "修改成功" left by an earlier step cannot satisfy the wait. The
        // screen's own result code and intent are then delivered to MyInfoActivity as the
        // framework would on return.
        ShadowToast.reset();
        shadowOf(a).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        until(() -> "修改成功".equals(toast()));
    }

    static void layout(View v) {
        // Measures and lays out at 720×1280 so a RecyclerView creates and attaches rows that
        // getChildAt can return.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1280);
    }

    static void loadMore(SuperSwipeRefreshLayout layout) throws Exception {
        // Reads the private listener by reflection and calls onLoadMore directly, standing in for
        // the push-up gesture at the end of a list.
        Field f = SuperSwipeRefreshLayout.class.getDeclaredField("pushLoadMoreListener");
        f.setAccessible(true);
        ((SuperSwipeRefreshLayout.OnPushLoadMoreListener) f.get(layout)).onLoadMore();
    }

    /** Main's 我的 tab, once it shows the profile. */
    static MyFragment myTab(MainActivity main) throws InterruptedException {
        ((RadioButton) main.findViewById(R.id.tab_my)).setChecked(true);
        // Idling lets the fragment transaction started by the checked tab run before the fragment
        // is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        MyFragment my = (MyFragment) main.getSupportFragmentManager().findFragmentByTag("mMyFragment");
        // The null check covers the time before the fragment's views are bound.
        until(() -> my.mMyNickName != null && "王老师".equals(text(my.mMyNickName)));
        return my;
    }

    // ---- jobs ----

    @Test
    public void myTabShowsProfileAndBadgeAndOpensEachScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyFragment my = myTab(main);
        until(() -> my.mMyNotRead.getVisibility() == View.VISIBLE);
        assertEquals("启明星托管中心", text(my.mMySchool));
        assertEquals("4", text(my.mMyNotRead));

        // rows[i] must open screens[i]. Each tap records one started activity, and
        // getNextStartedActivity consumes it, so every iteration sees only its own.
        int[] rows = {R.id.my_row_info, R.id.my_row_publish, R.id.my_row_message, R.id.my_row_setting, R.id.my_row_about};
        Class<?>[] screens = {MyInfoActivity.class, MyPublishActivity.class, InfoCenterActivity.class, SettingActivity.class, AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void myInfoShowsTheProfile() throws Exception {
        MyInfoActivity a = myInfo();
        // Each field is compared with the stub's seed profile.
        assertEquals("王老师", text(a.tvMyInfoNick));
        assertEquals("女", text(a.tvMyInfoSex));
        assertEquals("1990-05-12", text(a.tvMyInfoBirthday));
        assertEquals("启明星托管中心", text(a.myInfoMySchool));
        assertEquals("13800000000", text(a.myInfoMyPhone));
    }

    @Test
    public void avatarPickedUploadedAndKept() throws Exception {
        MyInfoActivity a = myInfo();
        // Tapping the avatar row starts UploadActivity for a result; the test builds that screen
        // itself from the recorded intent.
        ShadowActivity.IntentForResult asked = asked(a, R.id.my_info_my_head);
        UploadActivity up = open(UploadActivity.class, asked.intent);
        click(up, R.id.upload_album);
        ShadowActivity.IntentForResult album = shadowOf(up).getNextStartedActivityForResult();
        // The album button starts an ACTION_PICK for a result.
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());

        // An 8×8 JPEG written into the cache stands as the picked image, and its file Uri is
        // returned as the picker's data.
        File img = new File(up.getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(img)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(up).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        // On a picked image UploadActivity finishes at once with result code 3 and the image Uri
        // under "key", the shape MyInfoActivity expects.
        assertTrue(up.isFinishing());
        assertEquals(3, shadowOf(up).getResultCode());
        assertEquals(Uri.fromFile(img), shadowOf(up).getResultIntent().getParcelableExtra("key"));

        // Handing that result to MyInfoActivity makes it upload the image and update the profile.
        // Once "修改成功" shows, the loading bar must be hidden.
        answer(a, asked, up);
        assertEquals(View.GONE, a.loadingStateBar.getVisibility());
        String avatar = profile().getAvatar();
        assertFalse(avatar.isEmpty());
        // Fetching the stored avatar path under Url.dynamicPicStar with a plain OkHttpClient shows
        // the served bytes have the file's length, so the upload reached storage.
        try (Response served = new OkHttpClient().newCall(new Request.Builder().url(Url.dynamicPicStar + avatar).build()).execute()) {
            assertEquals(img.length(), served.body().bytes().length);
        }
        // The nickname is unchanged, so the avatar update leaves the other profile fields as they
        // were.
        assertEquals("王老师", profile().getNickname());
    }

    @Test
    public void uploadTakesAPhotoOnceTheCameraIsAllowed() {
        UploadActivity up = open(UploadActivity.class, new Intent());
        // Without the permission the first tap only requests CAMERA. Granting it on the shadow
        // application lets the second tap start ACTION_IMAGE_CAPTURE.
        click(up, R.id.upload_camera);
        assertEquals(Manifest.permission.CAMERA, shadowOf(up).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(up, R.id.upload_camera);
        ShadowActivity.IntentForResult camera = shadowOf(up).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera answers with no intent data, yet the activity still returns code 3 with a
        // file-scheme Uri under "key".
        shadowOf(up).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(3, shadowOf(up).getResultCode());
        Uri photo = shadowOf(up).getResultIntent().getParcelableExtra("key");
        assertEquals("file", photo.getScheme());
    }

    @Test
    public void failedAvatarUploadOrProfileUpdateSaysSoAndHidesTheBar() throws Exception {
        MyInfoActivity a = myInfo();
        ShadowActivity.IntentForResult asked = asked(a, R.id.my_info_my_head);
        // The three bytes need not form an image; only the failure path is driven.
        File img = new File(a.getCacheDir(), "head.jpg");
        Files.write(img.toPath(), new byte[]{1, 2, 3});
        // With the server stopped the avatar upload fails. Result code 3 and the "key" extra
        // reproduce UploadActivity's answer without building that screen.
        server.stop();
        shadowOf(a).receiveResult(asked.intent, 3, new Intent().putExtra("key", Uri.fromFile(img)));
        until(() -> "头像设置失败".equals(toast()));
        assertEquals(View.GONE, a.loadingStateBar.getVisibility());
        ShadowToast.reset();
        // Code 150 with a "nickName" extra is the result ModifyNickNameActivity returns (see
        // nicknameChangedAndEmptyRefused). It drives a profile update that fails with "连接失败".
        shadowOf(a).receiveResult(asked(a, R.id.my_info_my_nick_name).intent, 150, new Intent().putExtra("nickName", "小王"));
        until(() -> toast() != null);
        assertEquals("连接失败", toast());
        // A fresh server is assigned so tearDown has a running one to stop.
        server = new StubServer(null).start(0);
    }

    @Test
    public void nicknameChangedAndEmptyRefused() throws Exception {
        MyInfoActivity a = myInfo();
        ShadowActivity.IntentForResult asked = asked(a, R.id.my_info_my_nick_name);
        // The current nickname reaches the edit screen as "original_nickname".
        assertEquals("王老师", asked.intent.getStringExtra("original_nickname"));
        ModifyNickNameActivity n = open(ModifyNickNameActivity.class, asked.intent);
        // An empty entry is refused with "请填写内容" and the screen stays open. A non-empty one
        // finishes with result 150.
        n.modifyNickName.setText("");
        click(n, R.id.right_btn);
        assertEquals("请填写内容", toast());
        assertFalse(n.isFinishing());

        n.modifyNickName.setText("小王老师");
        click(n, R.id.right_btn);
        assertEquals(150, shadowOf(n).getResultCode());
        answer(a, asked, n);
        // Both the screen and the server end up with the new nickname.
        until(() -> "小王老师".equals(text(a.tvMyInfoNick)));
        assertEquals("小王老师", profile().getNickname());
    }

    @Test
    public void sexChanged() throws Exception {
        MyInfoActivity a = myInfo();
        ShadowActivity.IntentForResult asked = asked(a, R.id.my_info_my_sex);
        ModifySexActivity s = open(ModifySexActivity.class, asked.intent);
        // Choosing R.id.man finishes the screen at once with 601. The profile then shows "男" and
        // the server stores sex 0.
        click(s, R.id.man);
        assertEquals(601, shadowOf(s).getResultCode());
        answer(a, asked, s);
        until(() -> "男".equals(text(a.tvMyInfoSex)));
        assertEquals(0, profile().getSex());
    }

    @Test
    public void birthdayPickedWithTheDatePicker() throws Exception {
        MyInfoActivity a = myInfo();
        click(a, R.id.my_info_my_birthday);
        Dialog picker = ShadowDialog.getLatestDialog();
        View root = picker.getWindow().getDecorView();
        // DatePicker months are zero-based, so updateDate(2001, 2, 4) means 4 March 2001, and both
        // the field and the server read "2001-03-04".
        find(root, DatePicker.class, null).updateDate(2001, 2, 4);
        ShadowToast.reset();
        // The confirm button is found by its text in the dialog's view tree; the toast was reset
        // so only this save's confirmation counts.
        find(root, TextView.class, "确定").performClick();
        until(() -> "修改成功".equals(toast()));
        until(() -> "2001-03-04".equals(text(a.tvMyInfoBirthday)));
        assertEquals("2001-03-04", profile().getBirthday());
    }

    @Test
    public void myPostsListedOpenedAndRefreshedAfterADelete() throws Exception {
        MyPublishActivity p = open(MyPublishActivity.class, new Intent());
        // The list counts as loaded once it holds ten posts.
        until(() -> p.adapter.getItemCount() == 10);
        layout(p.mMyPublishRv);
        p.mMyPublishRv.getChildAt(0).performClick();
        Application app = RuntimeEnvironment.getApplication();
        // A row's tap starts StateDetailActivity through the application context, so the started
        // intent is read from the application's shadow, not the activity's.
        assertEquals(StateDetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The delete icon also opens StateDetailActivity, which starts its delete confirmation for
        // a result. Answering 4002 deletes the post, and the list reloads with nine.
        p.mMyPublishRv.getChildAt(0).findViewById(R.id.my_publish_delete).performClick();
        StateDetailActivity detail = open(StateDetailActivity.class, shadowOf(app).getNextStartedActivity());
        ShadowActivity.IntentForResult confirm = shadowOf(detail).getNextStartedActivityForResult();
        shadowOf(detail).receiveResult(confirm.intent, 4002, new Intent());
        until(() -> p.adapter.getItemCount() == 9);
    }

    @Test
    public void messagesByTypeWithBadges() throws Exception {
        InfoCenterActivity c = open(InfoCenterActivity.class, new Intent());
        // Three messages are listed, with badges of 2 for feedback, 1 for topics and 1 for
        // notices.
        until(() -> c.adapter.getItemCount() == 3 && c.infoCenterNumFeedback.getVisibility() == View.VISIBLE);
        assertEquals("2", text(c.infoCenterNumFeedback));
        assertEquals("1", text(c.infoCenterNumTopic));
        assertEquals("1", text(c.infoCenterNumNotice));

        click(c, R.id.info_center_rb_notice);
        // The notice filter narrows the list to two; tapping the second of them starts nothing.
        until(() -> c.adapter.getItemCount() == 2);
        layout(c.mInfoCenterRv);
        assertEquals("秋季运动会报名", text(c.mInfoCenterRv.getChildAt(0).findViewById(R.id.item_info_center_topic_who)));
        c.mInfoCenterRv.getChildAt(1).performClick();
        assertNull(shadowOf(c).getNextStartedActivity());
    }

    @Test
    public void openingAMessageMarksItReadAndOpensItsScreen() throws Exception {
        InfoCenterActivity c = open(InfoCenterActivity.class, new Intent());
        until(() -> c.adapter.getItemCount() == 3 && "2".equals(text(c.infoCenterNumFeedback)));
        layout(c.mInfoCenterRv);
        View first = c.mInfoCenterRv.getChildAt(0);
        // info_center_topic_not is the unread marker of a row.
        assertEquals(View.VISIBLE, first.findViewById(R.id.info_center_topic_not).getVisibility());
        first.performClick();

        Intent sent = shadowOf(c).getNextStartedActivity();
        // The message opens through an implicit intent with a "Jpush" extra. Resolving it against
        // the manifest shows it lands on FeedBackDetailActivity.
        assertEquals("://feedback?id=803", sent.getStringExtra("Jpush"));
        assertEquals(FeedBackDetailActivity.class.getName(),
                c.getPackageManager().resolveActivity(sent, 0).activityInfo.name);
        // Opening marks the message read: the feedback badge drops from 2 to 1 and the row's
        // unread marker hides.
        until(() -> "1".equals(text(c.infoCenterNumFeedback)));
        until(() -> {
            // Layout is redone inside the poll because the list reloads and the first row's view
            // is bound again.
            layout(c.mInfoCenterRv);
            return c.mInfoCenterRv.getChildAt(0).findViewById(R.id.info_center_topic_not).getVisibility() == View.GONE;
        });

        Intent notice = new Intent(Intent.ACTION_SEND, Uri.parse("teacher://notice?id=503"));
        assertEquals(ClassNoticeDetailActivity.class.getName(), c.getPackageManager().resolveActivity(notice, 0).activityInfo.name);
        Intent topic = new Intent(Intent.ACTION_SEND, Uri.parse("teacher://topic?id=601"));
        assertEquals(StateDetailActivity.class.getName(), c.getPackageManager().resolveActivity(topic, 0).activityInfo.name);
    }

    @Test
    public void deletingAMessageAsksFirst() throws Exception {
        InfoCenterActivity c = open(InfoCenterActivity.class, new Intent());
        until(() -> c.adapter.getItemCount() == 3);
        layout(c.mInfoCenterRv);
        // A long press opens a confirm sheet whose question must be visible; confirming deletes
        // the message with "删除成功".
        c.mInfoCenterRv.getChildAt(1).performLongClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        TextView question = find(ask.getWindow().getDecorView(), TextView.class, "是否确认删除");
        assertTrue(question != null && question.isShown());
        ask.findViewById(R.id.action_sheet_confirm).performClick();
        until(() -> "删除成功".equals(toast()));
        assertEquals(2, c.adapter.getItemCount());
        // The server's own list, read with the app's request, agrees that two messages remain.
        InfoCenterModule left = call(new GetNormalRequest(Url.getInfoCenter(2, 0, 16), InfoCenterModule.class));
        assertEquals(2, left.getMessage().size());
    }

    @Test
    public void messagesPagedAndReloadAfterReadHasNoDuplicates() throws Exception {
        server.stop();
        // With 20 extra unread feedback messages there are 23 in all: 16 on the first page and 7
        // on the second.
        start(seedWithMore(20));
        InfoCenterActivity c = open(InfoCenterActivity.class, new Intent());
        until(() -> c.adapter.getItemCount() == 16);
        loadMore(c.mSwipeRefresh);
        until(() -> c.adapter.getItemCount() == 23);
        // A further load asks past the end and must add nothing.
        loadMore(c.mSwipeRefresh);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(23, c.adapter.getItemCount());

        layout(c.mInfoCenterRv);
        // Opening a message reloads from the first page, so the list returns to 16 rows instead of
        // appending a duplicate page.
        c.mInfoCenterRv.getChildAt(0).performClick();
        until(() -> c.adapter.getItemCount() == 16);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(16, c.adapter.getItemCount());

        for (int id = 5000; id < 5007; id++) { // deleted elsewhere: the second page is now empty
            call(new PostNormalRequest<>(Url.getDeleteInfo(id), null, CommonModule.class));
        }
        // Removing ids 5000 to 5006 (seven) leaves 16, exactly one page, so this load finds
        // nothing. The footer spinner must hide while the list stays visible with its 16 rows.
        loadMore(c.mSwipeRefresh);
        View footer = c.mSwipeRefresh.findViewById(R.id.footer_pb_view);
        until(() -> footer.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, c.mInfoCenterRv.getVisibility());
        assertEquals(16, c.adapter.getItemCount());
    }

    @Test
    public void myPostsPaged() throws Exception {
        server.stop();
        start(seedWithMore(20));
        MyPublishActivity p = open(MyPublishActivity.class, new Intent());
        // With 20 extra posts of this user the own list holds 30: 16 on page one and 14 on page
        // two, after which a further load adds nothing.
        until(() -> p.adapter.getItemCount() == 16);
        loadMore(p.mSwipeRefresh);
        until(() -> p.adapter.getItemCount() == 30);
        loadMore(p.mSwipeRefresh);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(30, p.adapter.getItemCount());
    }

    private String seedWithMore(int n) throws Exception {
        // Reads the default seed from stubs/server/seed.json, relative to the working directory.
        // It appends n messages and n topics with ids from 5000 to 5000+n-1, all owned by user 11,
        // the messages unread. The JSON goes to a temporary file deleted when the JVM exits, and
        // its path is what StubServer takes as a seed.
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
        JSONArray messages = seed.getJSONArray("messages");
        JSONArray topics = seed.getJSONArray("topics");
        for (int i = 0; i < n; i++) {
            messages.put(new JSONObject().put("id", 5000 + i).put("userId", 11).put("type", 2).put("title", "反馈" + i)
                    .put("content", "").put("crts", "@-2d 10:00").put("read", 0));
            topics.put(new JSONObject().put("id", 5000 + i).put("uid", 11).put("uidType", 1).put("content", "动态" + i)
                    .put("images", "").put("classIds", new JSONArray()).put("crts", "@-2d 10:00").put("likes", new JSONArray()));
        }
        File f = File.createTempFile("seed", ".json");
        f.deleteOnExit();
        Files.write(f.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        return f.getPath();
    }

    @Test
    public void settingsCachePushSwitchAndLogout() throws Exception {
        // A 4096-byte file in the cache directory makes the shown cache size non-zero until
        // clear_cache deletes it.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached");
        Files.write(cached.toPath(), new byte[4096]);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        myTab(main); // and not the posts tab
        click(main, R.id.my_row_setting);
        SettingActivity s = open(SettingActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals(R.drawable.switch_on, shadowOf(s.mSetNotifyImg.getDrawable()).getCreatedFromResId()); // the server's 1
        assertNotEquals("0K", text(s.sizeCache));
        click(s, R.id.clear_cache);
        assertEquals("0K", text(s.sizeCache));
        assertFalse(cached.exists());

        // Each tap flips push messages and stores the choice both in the "baby_id" preferences and
        // on the server. 2 means off and 1 means on, matching the toasts and the profile's notify
        // value.
        click(s, R.id.set_notify);
        until(() -> "消息已关闭".equals(toast()));
        assertEquals(2, s.getSharedPreferences("baby_id", Context.MODE_PRIVATE).getInt("notify", 0));
        assertEquals(2, profile().getNotify());
        click(s, R.id.set_notify);
        until(() -> "消息已打开".equals(toast()));
        assertEquals(1, profile().getNotify());

        // Logout asks first; confirming starts LoginActivity and finishes the settings screen.
        click(s, R.id.login_exit);
        ShadowDialog.getLatestDialog().findViewById(R.id.action_sheet_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertTrue(s.isFinishing());
    }

    @Test
    public void screensClosedBeforeTheirRepliesStayQuiet() throws Exception {
        // Requests started by these two screens are left in flight while the screens are
        // destroyed. The test passes if their late replies do not crash and the profile stays
        // unchanged.
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        click(settings.get(), R.id.set_notify);
        settings.destroy();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyFragment()).commitNow();
        host.destroy();
        for (int i = 0; i < 40; i++) { // the replies land with no screen to show them
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals("王老师", profile().getNickname());
    }

    @Test
    public void passwordChecksInOrderThenChangedAndUsedToLogIn() throws Exception {
        ModifyPasswordActivity m = open(ModifyPasswordActivity.class, new Intent());
        // Each row holds the old, new and confirm entries and the expected toast. Together the
        // rows fix the order of the checks: old password, then new, then length, then match.
        String[][] steps = {
                {"", "", "", "请输入旧密码"},
                {"123456", "", "abcdef", "请输入密码"},
                {"123456", "12345", "12345", "密码应大于6位"},
                {"123456", "abcdef", "abcdeg", "请检查新密码与确认密码是否相同"},
        };
        for (String[] step : steps) {
            m.pwdOld.setText(step[0]);
            m.pwdNew.setText(step[1]);
            m.pwdConfirm.setText(step[2]);
            click(m, R.id.pwd_submit);
            assertEquals(step[3], toast());
        }
        // pwdNew still holds "abcdef" from the last row, so only the confirm entry needs setting;
        // the server then rejects the wrong old password.
        m.pwdOld.setText("000000");
        m.pwdConfirm.setText("abcdef");
        click(m, R.id.pwd_submit);
        until(() -> "原密码错误".equals(toast()));

        m.pwdOld.setText("123456");
        click(m, R.id.pwd_submit);
        until(() -> "密码已修改，请重新登录".equals(toast()));
        assertEquals(LoginActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        assertTrue(m.isFinishing());
        // After the change the old password no longer logs in and the new one does.
        assertFalse(login("123456"));
        assertTrue(login("abcdef"));
    }

    @Test
    public void aboutShowsVersionDialsAndOpensTheProtocol() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // CALL_PHONE is granted before the screen exists, so the phone row is tested with the
        // permission in place.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        AboutActivity a = open(AboutActivity.class, new Intent());
        assertEquals("v1.0.0", text(a.versionTv));
        click(a, R.id.ll_about);
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the number shown in tvAbout as a tel: URI.
        assertEquals("tel:" + text(a.tvAbout), dial.getDataString());

        click(a, R.id.service_protocol);
        Intent protocol = shadowOf(a).getNextStartedActivity();
        // the start-up settings give the address; SplashActivity keeps it in "guide"
        UpdateModule start = call(new GetNormalRequest(Url.getUpdate(2, 1, "1.0.0"), UpdateModule.class));
        String url = start.getSettings().getProtocol_url();
        app.getSharedPreferences("guide", Context.MODE_PRIVATE).edit().putString("protocol_url", url).commit();
        ServiceProtocolActivity p = open(ServiceProtocolActivity.class, protocol);
        // The protocol screen loads the stored URL into its WebView, which must refuse mixed
        // content.
        assertEquals(url, shadowOf(p.webView).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, p.webView.getSettings().getMixedContentMode());
    }
}
