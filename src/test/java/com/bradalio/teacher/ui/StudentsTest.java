/*
 * Drives the app's student screens under Robolectric against a local stub server and checks what
 * each screen shows and which screen, with which extras, each tap starts. Every test gets a fresh
 * server with teacher 13800000000 logged in before it runs, and that server is stopped afterwards;
 * one test swaps in a server with a larger seed. Screens open in two steps: a tap or start call
 * records an Intent on the application's shadow, next() takes it off that queue, and open() builds
 * the activity from it, so intents must be consumed in the order they were started. Server replies
 * land only while the main looper is idled, which waitUntil, idle, settle, row and waitRows all
 * do.
 */
package com.bradalio.teacher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradalio.teacher.R;
import com.bradalio.teacher.ui.class_notice.ClassNoticeActivity;
import com.bradalio.teacher.ui.error_manager.PublishErrorActivity;
import com.bradalio.teacher.ui.error_manager.WrongTopicActivity;
import com.bradalio.teacher.ui.feedback.NeedCareActivity;
import com.bradalio.teacher.ui.feedback.TeacherFeedBackActivity;
import com.bradalio.teacher.ui.health.HealthManageActivity;
import com.bradalio.teacher.ui.health.HistoryTemperatureActivity;
import com.bradalio.teacher.ui.homework.BabyHomeWorkActivity;
import com.bradalio.teacher.ui.homework.PublishHomeWorkActivity;
import com.bradalio.teacher.ui.integral.IntegralDetailActivity;
import com.bradalio.teacher.ui.main.MainActivity;
import com.bradalio.teacher.ui.my_lesson.MyLessonActivity;
import com.bradalio.teacher.ui.my_student.BabyDetailSignInfoActivity;
import com.bradalio.teacher.ui.my_student.BabyDetailsActivity;
import com.bradalio.teacher.ui.student_manage.MyStudentActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubserver.StubServer;

import static com.bradalio.teacher.ui.Screens.idle;
import static com.bradalio.teacher.ui.Screens.text;
import static com.bradalio.teacher.ui.Screens.waitUntil;

/**
 * The students tab's jobs against the stub server: the student list in each mode, parents, details and
 * enrolment, health, points, and the entries into other areas. Seed: teacher 13800000000, class 21 (8 students,
 * the first 张子涵, id 101) and class 22 (7 students).
 */
@RunWith(RobolectricTestRunner.class)
public class StudentsTest {

    /**
     * The server for the current test; serve overwrites it without stopping the old one, so a
     * caller must stop the running server first.
     */
    private StubServer server;

    @Before
    public void start() throws Exception {
        // Runs before every test, so each test starts from the default seed with the teacher
        // already logged in.
        serve(null);
    }

    private void serve(String seed) throws Exception {
        server = Screens.serveLoggedIn(seed);
    }

    @After
    public void stop() {
        // Stops whichever server the test ended with, including one swapped in by serve.
        server.stop();
    }

    @Test
    public void studentsTabShowsTheSchoolAndOpensEachEntry() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_home).performClick();
        // The fragment's view exists only after the looper has run the tab switch, so the lookup
        // repeats until it does.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("mStudentFragment").getView() != null);
        View tab = main.getSupportFragmentManager().findFragmentByTag("mStudentFragment").getView();
        // The title comes from a server reply, so the test waits for it rather than reading it at
        // once.
        waitUntil(() -> text(tab, R.id.fm_title).equals("启明星托管中心"));
        RecyclerView grid = tab.findViewById(R.id.rv_student);
        waitRows(grid, 8);
        assertEquals("我的学生", text(row(grid, 6), R.id.tv_baby));
        // One tag per grid row; rows 3 and 5 open other screens and carry no tag, so they hold 0.
        // For example, row 0 should start MyStudentActivity with tag 1004.
        int[] tags = {1004, 1000, 1003, 0, 1005, 0, 1001, 1002};
        // next() returns null once the queue is empty, so this drains it and each next() in the
        // loop below returns the intent from that loop's own tap.
        while (next() != null) {
            // drops what the main screen started before the tab was chosen
        }
        for (int i = 0; i < 8; i++) {
            row(grid, i).performClick();
            Intent intent = next();
            String screen = intent.getComponent().getClassName();
            if (i == 3) {
                assertEquals(MyLessonActivity.class.getName(), screen);
            } else if (i == 5) {
                assertEquals(ClassNoticeActivity.class.getName(), screen);
            } else {
                assertEquals(MyStudentActivity.class.getName(), screen);
                assertEquals(tags[i], intent.getIntExtra("student_class_tag", 0));
            }
        }
    }

    @Test
    public void eachModeListsTheClassAndTheClassSwitcherChangesIt() throws Exception {
        // Indexed by tag minus 1000: tag 1002 gives index 2, so the row must show today's
        // temperature, which the loop then expects to read 36.5℃.
        int[] shown = {R.id.student_feedback_yes, R.id.student_call_parent_btn, R.id.rv_my_student_temperature_today,
                R.id.student_add_error_no, R.id.student_add_home_work_btn, R.id.tv_integral};
        for (int tag = 1000; tag <= 1005; tag++) {
            MyStudentActivity list = list(tag);
            RecyclerView rows = list.findViewById(R.id.rv_my_student);
            assertEquals("一年级一班", text(list, R.id.student_class_name));
            assertEquals("(8人)", text(list, R.id.student_class_num));
            assertEquals("张子涵", text(row(rows, 0), R.id.student_name));
            View section = row(rows, 0).findViewById(shown[tag - 1000]);
            assertTrue(section.isShown());
            if (tag == 1002) {
                assertEquals("36.5℃", ((TextView) section).getText().toString());
            } else if (tag == 1005) {
                assertEquals("12", ((TextView) section).getText().toString());
            }
        }
        MyStudentActivity list = list(1002);
        // The switcher gets its click listener only later, so the test waits for one before
        // clicking.
        waitUntil(() -> list.findViewById(R.id.ll_switch_class).hasOnClickListeners());
        // Lets the screen's own delayed first refresh finish, so its reply cannot overwrite the
        // class chosen below.
        settle(list);
        list.findViewById(R.id.ll_switch_class).performClick();
        // Robolectric hands back the most recently shown popup, which here is the class list
        // opened by the click above.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView classes = popup.getContentView().findViewById(R.id.class_pop_recyclerview);
        waitRows(classes, 2);
        assertEquals("(7人)", text(row(classes, 1), R.id.class_pop_sum));
        row(classes, 1).performClick();
        assertEquals("二年级托管班", text(list, R.id.student_class_name));
        RecyclerView rows = list.findViewById(R.id.rv_my_student);
        // The old class's rows are cleared at once, before the second class's rows arrive.
        assertEquals(0, rows.getAdapter().getItemCount());
        waitRows(rows, 7);
        View noReading = row(rows, 3); // in a row the first class used
        assertEquals("朱天佑", text(noReading, R.id.student_name));
        // An empty reading here shows that a row without a temperature does not keep the text from
        // its earlier binding.
        assertEquals("", text(noReading, R.id.rv_my_student_temperature_today));
    }

    @Test
    public void callParentDialsTheChosenNumber() throws Exception {
        MyStudentActivity list = list(1001);
        RecyclerView rows = list.findViewById(R.id.rv_my_student);
        row(rows, 0).findViewById(R.id.student_call_parent_btn).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView parents = popup.getContentView().findViewById(R.id.rv_call_parent);
        waitRows(parents, 2);
        assertEquals("张磊", text(row(parents, 0), R.id.call_name));
        assertEquals("(爸爸)", text(row(parents, 0), R.id.call_relation));
        // Tapping a parent starts a dial intent with that parent's number as a tel: URI.
        row(parents, 0).performClick();
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13604559266", dial.getDataString());
        // Cancel dismisses the popup without starting anything else.
        popup.getContentView().findViewById(R.id.call_cancel).performClick();
        assertTrue(!popup.isShowing());
    }

    @Test
    public void studentDetailsAndEnrolment() throws Exception {
        RecyclerView rows = list(1001).findViewById(R.id.rv_my_student);
        row(rows, 0).performClick();
        Activity details = open(next(), BabyDetailsActivity.class);
        waitUntil(() -> text(details, R.id.student_name).equals("张子涵"));
        assertEquals("女", text(details, R.id.student_sex));
        assertEquals("2017-09-15", text(details, R.id.student_bir));
        assertEquals("启明星托管中心", text(details, R.id.school_be));
        assertEquals("一年级", text(details, R.id.school_time));
        details.findViewById(R.id.baby_detail_watch_info).performClick();
        Activity sign = open(next(), BabyDetailSignInfoActivity.class);
        RecyclerView enrols = sign.findViewById(R.id.baby_detail_rv);
        waitRows(enrols, 3);
        View hours = row(enrols, 0);
        assertEquals("一年级课时托管", text(hours, R.id.detail_sign_name));
        // An hours-based enrolment shows total and remaining hours; the time-based row below shows
        // its length in days, and row 2 hides the remaining field.
        assertEquals("80.0课时", text(hours, R.id.detail_sign_start_time));
        assertEquals("54.0课时", text(hours, R.id.detail_sign_odd_time));
        assertEquals("报名时长", text(row(enrols, 1), R.id.detail_sign_start_time_tv));
        assertEquals("60天", text(row(enrols, 1), R.id.detail_sign_start_time));
        assertEquals(View.GONE, row(enrols, 2).findViewById(R.id.detail_sign_odd_time).getVisibility());
    }

    @Test
    public void healthDetailAndWeekOfTemperatures() throws Exception {
        RecyclerView rows = list(1002).findViewById(R.id.rv_my_student);
        row(rows, 0).performClick();
        Activity health = open(next(), HealthManageActivity.class);
        // The detail screen writes °C, while list rows and the history write ℃, so the expected
        // strings differ by that symbol.
        waitUntil(() -> text(health, R.id.temperature_today).equals("36.5°C"));
        assertEquals("不吃海鲜", text(health, R.id.tv_diet));
        assertEquals("季节性鼻炎", text(health, R.id.tv_illness));
        assertEquals("历史体温", text(health, R.id.right_btn_text));
        health.findViewById(R.id.right_btn).performClick();
        // This intent is read from the health screen's own shadow, not from the application queue
        // that next() reads.
        Activity history = open(shadowOf(health).getNextStartedActivity(), HistoryTemperatureActivity.class);
        RecyclerView days = history.findViewById(R.id.history_temperature);
        waitRows(days, 7);
        assertEquals("36.5℃", text(row(days, 0), R.id.history_temperature_num));
        assertEquals("36.8℃", text(row(days, 6), R.id.history_temperature_num));
    }

    @Test
    public void rewardAndExchangeChangeTheTotalTheHistoryAndTheList() throws Exception {
        MyStudentActivity list = list(1005);
        RecyclerView rows = list.findViewById(R.id.rv_my_student);
        row(rows, 0).performClick();
        IntegralDetailActivity points = open(next(), IntegralDetailActivity.class);
        RecyclerView history = points.findViewById(R.id.rv_points);
        waitRows(history, 6);
        assertEquals("12", text(points, R.id.points_tv));
        assertEquals("每日奖励", text(row(history, 0), R.id.type_title));

        // An empty reason is refused with a toast, and no history row is added.
        dialog(points, R.id.integral_reward, "", "5");
        assertEquals("请先输入奖励原因", ShadowToast.getTextOfLatestToast());
        // Worked numbers: 12 + 5 = 17, and the history grows from 6 to 7 rows, with the new entry
        // first.
        dialog(points, R.id.integral_reward, "帮助同学", "5");
        waitRows(history, 7);
        assertEquals("17", text(points, R.id.points_tv));
        assertEquals("帮助同学", text(row(history, 0), R.id.type_title));
        assertEquals("+5", text(row(history, 0), R.id.num));
        // After the reload the list still has a single item decoration, so decorations do not pile
        // up on each refresh.
        assertEquals(1, history.getItemDecorationCount());

        // An exchange subtracts: 17 - 3 = 14, and its title is prefixed with 兑换.
        dialog(points, R.id.integral_change, "铅笔", "3");
        waitRows(history, 8);
        assertEquals("14", text(points, R.id.points_tv));
        assertEquals("兑换铅笔", text(row(history, 0), R.id.type_title));
        assertEquals("-3", text(row(history, 0), R.id.num));
        // The list screen behind this one shows the new total on the student's row.
        waitUntil(() -> text(rows.getChildAt(0), R.id.tv_integral).equals("14"));

        // 100 is more than the 14 points held, so the exchange is refused, the total stays 14 and
        // the dialog closes.
        dialog(points, R.id.integral_change, "书包", "100");
        waitUntil(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("14", text(points, R.id.points_tv));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void entriesOpenTheOtherAreasForTheChosenStudent() throws Exception {
        RecyclerView rows = list(1000).findViewById(R.id.rv_my_student);
        row(rows, 0).performClick();
        assertStarted(TeacherFeedBackActivity.class, "student_id", 101);
        row(rows, 1).findViewById(R.id.student_feedback_no).performClick();
        // Row 1 is the class's second student, id 102; each target screen reads the student id
        // under its own extra name.
        assertStarted(NeedCareActivity.class, "student_id", 102);
        rows = list(1003).findViewById(R.id.rv_my_student);
        row(rows, 0).performClick();
        assertStarted(WrongTopicActivity.class, "student_id", 101);
        row(rows, 0).findViewById(R.id.student_add_error_no).performClick();
        assertStarted(PublishErrorActivity.class, "error_student_id", 101);
        rows = list(1004).findViewById(R.id.rv_my_student);
        row(rows, 0).performClick();
        assertStarted(BabyHomeWorkActivity.class, "BabyHomeWorkActivity_studentId", 101);
        row(rows, 0).findViewById(R.id.student_add_home_work_btn).performClick();
        assertStarted(PublishHomeWorkActivity.class, "BabyHomeWorkActivity_studentId", 101);
    }

    /** Pages of 16 (page 0 is the first): the wrong-topic list loads the second page, then says it has no more. */
    @Test
    public void loadMoreFetchesTheNextPageUntilTheLast() throws Exception {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // Adds 12 copies of the first student with ids 951 to 962, so that student's class grows
        // from 8 to 20, one more than a 16-row page holds.
        JsonArray students = seed.getAsJsonArray("students");
        for (int id = 951; id <= 962; id++) {
            JsonObject st = students.get(0).getAsJsonObject().deepCopy();
            st.addProperty("id", id);
            students.add(st);
        }
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        // The old server is stopped first because serve replaces the field without stopping it.
        server.stop();
        serve(file.getPath());

        MyStudentActivity.start(RuntimeEnvironment.getApplication(), 1003);
        MyStudentActivity list = open(next(), MyStudentActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_my_student);
        // The first page holds 16 of the 20 students.
        waitRows(rows, 16);
        settle(list);
        assertEquals("(20人)", text(list, R.id.student_class_num));
        // Pushing past row 15 loads the second page, which holds the remaining 4 rows.
        push(list, rows, 15);
        waitRows(rows, 20);
        // A push past the last row finds no more pages, so the footer text changes and the count
        // stays 20.
        push(list, rows, 19);
        waitUntil(() -> text(list, R.id.footer_text_view).equals("没有更多数据..."));
        assertEquals(20, rows.getAdapter().getItemCount());
    }

    // ---- helpers ----

    /** Lets the list's own first refresh (200 ms after it opens) finish. */
    private static void settle(Activity list) throws InterruptedException {
        // Idles a full second of real time so the delayed refresh has started before the progress
        // check below.
        idle(1000); // a second load of the first page (the class list's) lands too
        // The progress bar disappears once the refresh reply has been handled.
        waitUntil(() -> list.findViewById(R.id.pb_view).getVisibility() == View.GONE);
    }

    /** Scrolls to the last row, then pushes the list up past its footer. */
    private static void push(Activity activity, RecyclerView rows, int last) throws Exception {
        // Called only for its scrolling, so the last row is laid out before the drag.
        row(rows, last);
        View layout = activity.findViewById(R.id.swipe_refresh_attendance);
        long t = SystemClock.uptimeMillis();
        // The drag runs from near the bottom edge up to y 10: one down, three moves and one up. In
        // a 600-pixel layout that is 590, 560, 200, 10, 10.
        float[] ys = {layout.getHeight() - 10, layout.getHeight() - 40, 200, 10, 10};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP
                    : MotionEvent.ACTION_MOVE;
            // Events are 10 ms apart at a fixed x of 50, inside the layout's width.
            MotionEvent event = MotionEvent.obtain(t, t + i * 10, action, 50, ys[i], 0);
            layout.dispatchTouchEvent(event);
            // Returns the event to the platform's pool once it has been dispatched.
            event.recycle();
        }
    }

    /** The list screen as StudentFragment starts it, once its first class's rows are shown. */
    private MyStudentActivity list(int tag) throws Exception {
        // Started from the application context, so the intent lands in the queue that next()
        // reads.
        MyStudentActivity.start(RuntimeEnvironment.getApplication(), tag);
        MyStudentActivity list = open(next(), MyStudentActivity.class);
        // The default seed's first class has 8 students, so this helper suits only that seed.
        waitRows(list.findViewById(R.id.rv_my_student), 8);
        settle(list);
        return list;
    }

    private static void dialog(Activity activity, int button, String text, String count) throws Exception {
        activity.findViewById(button).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The reward and exchange dialogs use different field ids; the button that was clicked
        // picks which pair is filled in.
        boolean reward = button == R.id.integral_reward;
        ((EditText) d.findViewById(reward ? R.id.reward_reason : R.id.change_content)).setText(text);
        ((EditText) d.findViewById(reward ? R.id.reward_num : R.id.change_num)).setText(count);
        // Whether the dialog closes and a request is sent depends on the screen's own checks,
        // which the callers then assert on.
        d.findViewById(R.id.confirm).performClick();
    }

    private static void assertStarted(Class<?> screen, String extra, int id) {
        Intent intent = next();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Defaults to -1, so a missing extra fails even where the expected id could be 0.
        assertEquals(id, intent.getIntExtra(extra, -1));
    }

    private static Intent next() {
        Application app = RuntimeEnvironment.getApplication();
        // Takes the oldest started intent not yet read, or null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Intent intent, Class<T> type) throws Exception {
        // Checks the target class before building, so a wrong tap fails here rather than inside
        // setup.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // The condition is already true, so this only idles the main looper once, letting work
        // posted during setup run.
        waitUntil(() -> true);
        return activity;
    }



    /** The row at an adapter position, scrolled into view. */
    private static View row(RecyclerView rows, int position) throws InterruptedException {
        // A holder exists only for a laid-out position, so the list is scrolled there first and
        // the looper idled until the holder appears.
        rows.scrollToPosition(position);
        waitUntil(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void waitRows(RecyclerView rows, int count) throws InterruptedException {
        // The adapter count alone can match before layout; requiring at least one child means the
        // rows have also been drawn.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == count
                && rows.getChildCount() > 0);
    }

}
