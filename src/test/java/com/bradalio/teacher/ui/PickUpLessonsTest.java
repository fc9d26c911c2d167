/*
 * Robolectric tests of the pick-up roll call on the main screen and of lesson sign-in, driven
 * through the screens against a StubServer. The @Before method rewrites the seed JSON before
 * starting the server, so each test sees the same reshaped data: all arrangements on today's
 * weekday, twelve copied students added to the first arrangement with yesterday's marks, and one
 * saved sign record. Tests open screens, wait with Screens.waitUntil for loads, tap rows and
 * assert counts, toasts and visibility, at times reading or changing the server's state directly
 * through ApiClient. Helpers pick a day in the calendar popup, scroll while checking each row, and
 * read the card reply toast.
 */
package com.bradalio.teacher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bradalio.teacher.R;
import com.bradalio.teacher.app.BaseApplication;
import com.bradalio.teacher.module.Iml.SignClassStudentListModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.GetNormalRequest;
import com.bradalio.teacher.module.http.PutNormalRequest;
import com.bradalio.teacher.ui.main.MainActivity;
import com.bradalio.teacher.ui.my_lesson.AddStudentActivity;
import com.bradalio.teacher.ui.my_lesson.MyLessonActivity;
import com.bradalio.teacher.ui.my_lesson.SignActivity;
import com.bradalio.teacher.ui.pickup.AttendanceActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.function.Consumer;

import stubserver.StubServer;

import static com.bradalio.teacher.ui.Screens.idle;
import static com.bradalio.teacher.ui.Screens.push;
import static com.bradalio.teacher.ui.Screens.text;
import static com.bradalio.teacher.ui.Screens.waitUntil;

/**
 * Pick-up roll call and lessons, as a teacher reaches them: the main screen's pick-up tab, and the lessons
 * screen, against the stub server. The seed's arrangements run on today's weekday only, and arrangement 401
 * gets twelve more students (two pages of 16). Yesterday they all arrived there, half without a time, and
 * class 21's second lesson was saved with the class on leave and the twelve in state 4.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h640dp")
public class PickUpLessonsTest {

    /**
     * Fixed once when the class loads; the seed's weekday, the dates sent to the server and the
     * expected titles all use it.
     */
    private static final LocalDate TODAY = LocalDate.now();
    private StubServer server;

    @Before
    public void start() throws Exception {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // Each arrangement gets a weekdays list holding only today's ISO day number, 1 for Monday
        // to 7 for Sunday, so all run today and none on any other day of the week.
        for (JsonElement a : seed.getAsJsonArray("arranges")) {
            JsonArray days = new JsonArray();
            days.add(TODAY.getDayOfWeek().getValue());
            a.getAsJsonObject().add("weekdays", days);
        }
        // The student at index 18 of the seed is the template for the twelve new students.
        JsonObject model = seed.getAsJsonArray("students").get(18).getAsJsonObject();
        JsonObject states = new JsonObject(); // yesterday's second lesson: class 21 on leave, the twelve in state 4
        // Students 101 to 108 get state 3 in the record built below.
        for (int id = 101; id <= 108; id++) {
            states.addProperty(String.valueOf(id), 3);
        }
        // Ids 901 to 912. Each is a deep copy of the template, so neither the template nor the
        // other copies change, given its own id, name and card number: for id 912 the card is
        // "40000" + "912" + "00" = "4000091200", the number the card-swipe test enters.
        for (int id = 901; id <= 912; id++) {
            states.addProperty(String.valueOf(id), 4);
            JsonObject st = model.deepCopy();
            st.addProperty("id", id);
            st.addProperty("name", "学生" + id);
            st.addProperty("cardno", "40000" + id + "00");
            seed.getAsJsonArray("students").add(st);
            // The new ids join the first arrangement in the seed's list.
            seed.getAsJsonArray("arranges").get(0).getAsJsonObject().getAsJsonArray("studentIds").add(id);
            // Each new student gets a status-1 mark yesterday on arrangement 401; only even ids
            // get an upts time, so the odd ids are the arrivals without a time.
            seed.getAsJsonArray("rollMarks").add(JsonParser.parseString("{arrangeId: 401, date: '@-1d', studentId: "
                    + id + ", status: 1" + (id % 2 == 0 ? ", upts: '@-1d 16:20'}" : "}")));
        }
        // A saved sign record for yesterday's class time 202 of class 21, with two class hours and
        // the states built above.
        JsonObject record = JsonParser.parseString("{classTimeId: 202, classId: 21, date: '@-1d', classHour: 2,"
                + " courseMode: 1, teacherId: 11}").getAsJsonObject();
        record.add("states", states);
        seed.getAsJsonArray("signRecords").add(record);
        // Written to a temporary file that is removed when the JVM exits, and passed to the server
        // as its seed path.
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        server = Screens.serveLoggedIn(file.getPath());
    }

    @After
    public void stop() {
        server.stop();
    }

    // ---- pick-up ----

    @Test
    public void pickUpTabListsTheDayAndAnEmptyDayShowsNoData() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup().destroy(); // closed at once: its first load is not started
        // Lets the looper run so the destroyed instance's pending work is over before the second
        // instance is built.
        idle(300);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rows = main.findViewById(R.id.rv_pick_up);
        // Today's two arrangements; the first is checked field by field.
        waitUntil(() -> rows.getChildCount() == 2);
        View first = rows.getChildAt(0);
        assertEquals("放学接送", text(first, R.id.type));
        assertEquals("实验小学", text(first, R.id.item_pick_rv_school));
        assertEquals("实验小学东门", text(first, R.id.item_pick_rv_adress));
        assertEquals("16:00", text(first, R.id.item_pick_rv_time));
        // 18 students: the twelve added plus the six the seed already gives this arrangement.
        assertEquals("总数\n18人", text(first, R.id.item_pick_rv_school_all));
        assertEquals("已到\n1人", text(first, R.id.item_pick_rv_yidao));
        assertEquals("请假\n1人", text(first, R.id.item_pick_rv_qingjia));

        // No other day has an arrangement, since all run only on today's weekday; yesterday is
        // used unless today is the 1st, then tomorrow, so the day stays in the month the calendar
        // opens on.
        LocalDate other = TODAY.getDayOfMonth() > 1 ? TODAY.minusDays(1) : TODAY.plusDays(1);
        pickDay(main, R.id.fm_title, other);
        View noData = main.findViewById(R.id.no_data);
        waitUntil(() -> noData.getVisibility() == View.VISIBLE);
        // The title is the two-digit month and day followed by the weekday character from week.
        assertEquals(String.format("%02d月%02d日(%s)", other.getMonthValue(), other.getDayOfMonth(),
                week(other)), text(main, R.id.fm_title));
        assertEquals(0, rows.getAdapter().getItemCount());

        // Reload hides the no-data view at once; it comes back when the reloaded day is empty
        // again.
        noData.findViewById(R.id.reload).performClick();
        assertEquals(View.GONE, noData.getVisibility());
        waitUntil(() -> noData.getVisibility() == View.VISIBLE);
    }

    @Test
    public void rollCallByTapChangesStateAndCountsAndPagesToTheLast() throws Exception {
        AttendanceActivity att = openArrangement();
        RecyclerView rows = att.findViewById(R.id.rv_attendance);
        // Counts before any tap: 18 in total, one arrived, one on leave.
        assertEquals("18人", text(att, R.id.tv_attendance_all));
        assertEquals("1人", text(att, R.id.tv_attendance_arrive));
        assertEquals("1人", text(att, R.id.tv_attendance_holiday));

        // Marking the third row arrived raises arrived from 1 to 2 and shows a toast with that
        // student's name.
        rows.getChildAt(2).findViewById(R.id.attendance_arrive).performClick();
        waitUntil(() -> "2人".equals(text(att, R.id.tv_attendance_arrive)));
        assertEquals("张三 已到".replace("张三", text(rows.getChildAt(2), R.id.attendance_name)),
                ShadowToast.getTextOfLatestToast());
        // Once marked, the row hides its buttons and shows the arrival time.
        waitUntil(() -> rows.getChildAt(2).findViewById(R.id.attendance_ll).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, rows.getChildAt(2).findViewById(R.id.attendance_arrive_time).getVisibility());

        // Marking the fourth row on leave raises leave from 1 to 2 and shows the row's leave
        // label.
        rows.getChildAt(3).findViewById(R.id.attendance_leave).performClick();
        waitUntil(() -> "2人".equals(text(att, R.id.tv_attendance_holiday)));
        waitUntil(() -> rows.getChildAt(3).findViewById(R.id.attendance_arrive_holiday).getVisibility()
                == View.VISIBLE);

        // 18 students load in pages of 16: the first push loads the last 2, the second finds
        // nothing more, the footer says so and the count stays 18.
        assertEquals(16, rows.getAdapter().getItemCount());
        push(att.findViewById(R.id.swipe_refresh_attendance), rows);
        waitUntil(() -> rows.getAdapter().getItemCount() == 18);
        push(att.findViewById(R.id.swipe_refresh_attendance), rows);
        TextView footer = att.findViewById(R.id.footer_text_view);
        assertEquals("没有更多数据...", footer.getText().toString());
        idle(500);
        assertEquals(18, rows.getAdapter().getItemCount());
    }

    @Test
    public void rowsOfArrivalsWithoutATimeShowNoneWhileScrolling() throws Exception {
        // Opens yesterday's roll call of arrangement 401 directly through its date and arrangement
        // extras.
        Intent yesterday = new Intent(RuntimeEnvironment.getApplication(), AttendanceActivity.class)
                .putExtra("AttendanceActivity_date", TODAY.minusDays(1).toString())
                .putExtra("AttendanceActivity_arrangeId", 401);
        AttendanceActivity att = Robolectric.buildActivity(AttendanceActivity.class, yesterday).setup().get();
        RecyclerView rows = att.findViewById(R.id.rv_attendance);
        waitUntil(() -> rows.getChildCount() > 3);
        // Rows are recycled while scrolling, so a row rebound for a student without a time must
        // not keep an earlier student's time. The pattern matches the odd ids 901 to 911 by name;
        // the name is the assertion message.
        scrollChecking(rows, row -> {
            if (text(row, R.id.attendance_name).matches("学生9\\d[13579]")) { // arrived, no time
                assertEquals(text(row, R.id.attendance_name), "", text(row, R.id.attendance_arrive_time));
            }
        });
    }

    @Test
    public void aFailedMarkShowsTheServerMessageAndLeavesTheNextTapWorking() throws Exception {
        AttendanceActivity att = openArrangement();
        RecyclerView rows = att.findViewById(R.id.rv_attendance);
        // someone else marks the third student meanwhile
        boolean[] done = new boolean[1];
        // Marks student 103 of arrangement 401 for today through ApiClient, with no body, while
        // the screen still shows that student unmarked.
        ApiClient.getInstance().execute(new PutNormalRequest(Url.ATTENDANCE_STATUS(1, 401, 103, TODAY.toString()),
                null, null), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data, String message) {
                done[0] = true;
            }
        });
        waitUntil(() -> done[0]);
        rows.getChildAt(2).findViewById(R.id.attendance_arrive).performClick();
        // The rejected tap shows the server's message as a toast.
        waitUntil(() -> "已经点过名了".equals(ShadowToast.getTextOfLatestToast()));
        rows.getChildAt(3).findViewById(R.id.attendance_arrive).performClick();
        // Arrived goes from 1 to 2: the next row's mark works and the rejected one was not
        // counted.
        waitUntil(() -> "2人".equals(text(att, R.id.tv_attendance_arrive)));
    }

    @Test
    public void cardSwipeSignsFindsSignedAndLeaveAndUnknownCards() throws Exception {
        AttendanceActivity att = openArrangement();
        RecyclerView rows = att.findViewById(R.id.rv_attendance);
        // The card entry field is hidden until this label is tapped.
        att.findViewById(R.id.hardware_swing_card_tv).performClick();
        EditText card = att.findViewById(R.id.hardware_swing_card);
        assertEquals(View.VISIBLE, card.getVisibility());

        // Nine characters start nothing and stay in the field; appending the tenth starts the
        // lookup, which marks the third row arrived and clears the field.
        card.setText("300000381");
        assertEquals("300000381", card.getText().toString());
        card.append("1");
        waitUntil(() -> "2人".equals(text(att, R.id.tv_attendance_arrive)));
        assertEquals(text(rows.getChildAt(2), R.id.attendance_name) + " 已到", cardToast(att));
        assertEquals("", card.getText().toString());
        waitUntil(() -> rows.getChildAt(2).findViewById(R.id.attendance_ll).getVisibility() == View.GONE);

        // The same card again is already marked, 3000003774 belongs to a student on leave today,
        // and an unknown ten-digit number finds no student; each reply shows in the card toast and
        // the field is cleared.
        card.setText("3000003811");
        assertEquals("已经点过名了哦", cardToast(att));
        card.setText("3000003774");
        assertEquals("今天请假了哦", cardToast(att));
        card.setText("1234567890");
        assertEquals("没有找到该学生哦", cardToast(att));
        assertEquals("", card.getText().toString());

        push(att.findViewById(R.id.swipe_refresh_attendance), rows); // a student of the second page, twice
        waitUntil(() -> rows.getAdapter().getItemCount() == 18);
        // 4000091200 is student 912's card from the seed setup, on the second page; the first
        // entry raises arrived to 3 and the second is refused as already marked.
        card.setText("4000091200");
        waitUntil(() -> "3人".equals(text(att, R.id.tv_attendance_arrive)));
        card.setText("4000091200");
        assertEquals("已经点过名了哦", cardToast(att));
    }

    // ---- lessons ----

    @Test
    public void myLessonsForTodayAndAnotherDay() throws Exception {
        Activity lessons = Robolectric.buildActivity(MyLessonActivity.class).setup().get();
        RecyclerView rows = lessons.findViewById(R.id.rv_my_lesson);
        // ISO values 6 and 7 are Saturday and Sunday; on those days one more lesson is expected, 4
        // instead of 3.
        int weekend = TODAY.getDayOfWeek().getValue() >= 6 ? 1 : 0;
        waitUntil(() -> rows.getAdapter().getItemCount() == 3 + weekend);
        assertEquals("一年级一班", text(rows.getChildAt(0), R.id.my_lesson_id));
        assertEquals("时间 ：08:30-10:30", text(rows.getChildAt(0), R.id.my_lesson_time));
        assertEquals("教室 ：A101教室", text(rows.getChildAt(0), R.id.my_lesson_classroom));

        // Starting at the 1st, steps to the month's first Saturday, or the next one when that is
        // today, so the day is in the current month and is not today; a Saturday lists 4 lessons.
        LocalDate saturday = TODAY.withDayOfMonth(1);
        while (saturday.getDayOfWeek() != DayOfWeek.SATURDAY || saturday.equals(TODAY)) {
            saturday = saturday.plusDays(1);
        }
        pickDay(lessons, R.id.fm_change, saturday);
        waitUntil(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals(String.format("%02d月%02d日(周六)", saturday.getMonthValue(), saturday.getDayOfMonth()),
                text(lessons, R.id.fm_title));
    }

    @Test
    public void attendanceWithClassHoursIsSavedAndThenShownReadOnly() throws Exception {
        // Row 0 is the lesson under class time 201, as signList(201) confirms below.
        SignActivity sign = openLesson(0);
        assertEquals(View.VISIBLE, sign.findViewById(R.id.my_head_plan).getVisibility());
        assertEquals("已到:0人", text(sign, R.id.tv_sign_student_arrive)); // the rows' binding reports no taps
        TextView hour = sign.findViewById(R.id.class_hour);
        for (boolean back : new boolean[] {false, true}) { // 取消, then the back key
            hour.performClick();
            Dialog steps = ShadowDialog.getLatestDialog();
            // Two taps raise the value, but leaving by cancel or by back must keep the label at
            // 1.0.
            steps.findViewById(R.id.modify_class_hour_add).performClick();
            steps.findViewById(R.id.modify_class_hour_add).performClick();
            if (back) {
                steps.onBackPressed();
            } else {
                steps.findViewById(R.id.modify_class_hour_cancel).performClick();
            }
            idle(100);
            assertEquals("1.0课时", hour.getText().toString());
        }
        hour.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView value = dialog.findViewById(R.id.modify_class_hour_text);
        // Steps are 0.5 and the value stays at 1.0 when lowered from 1.0; then 1.0 → 1.5 → 2.0 →
        // 1.5.
        dialog.findViewById(R.id.modify_class_hour_subtraction).performClick();
        assertEquals("1.0", value.getText().toString());
        dialog.findViewById(R.id.modify_class_hour_add).performClick();
        dialog.findViewById(R.id.modify_class_hour_add).performClick();
        dialog.findViewById(R.id.modify_class_hour_subtraction).performClick();
        assertEquals("1.5", value.getText().toString());
        // Confirming copies the dialog's value into the label.
        dialog.findViewById(R.id.modify_class_hour_confirm).performClick();
        assertEquals("1.5课时", hour.getText().toString());

        // Starting the roll call shows the sign controls.
        sign.findViewById(R.id.my_head_plan).performClick();
        assertEquals(View.VISIBLE, sign.findViewById(R.id.sign_ll).getVisibility());
        RecyclerView rows = sign.findViewById(R.id.rc_sign);
        idle(100);
        // Two rows are moved off the default; 8 − 2 = 6 count as arrived, one absent and one on
        // leave.
        rows.getChildAt(0).findViewById(R.id.sign_student_leave).performClick();
        rows.getChildAt(1).findViewById(R.id.sign_student_go_home).performClick();
        assertEquals("已到:6人", text(sign, R.id.tv_sign_student_arrive));
        assertEquals("缺勤:1人", text(sign, R.id.tv_sign_student_absent));
        assertEquals("请假:1人", text(sign, R.id.tv_sign_student_go_home));

        // Saving binds the saved states into the rows, hides the start and sign controls and locks
        // the class-hour label at its value.
        sign.findViewById(R.id.sign_confirm).performClick();
        waitUntil(() -> "已到".equals(text(rows.getChildAt(0), R.id.item_sign_sign)));
        assertEquals(View.GONE, sign.findViewById(R.id.my_head_plan).getVisibility());
        assertEquals(View.GONE, sign.findViewById(R.id.sign_ll).getVisibility());
        assertFalse(hour.isClickable());
        assertEquals("1.5课时", hour.getText().toString());
        assertEquals("缺勤:1人", text(sign, R.id.tv_sign_student_absent));
        assertEquals("请假:1人", text(sign, R.id.tv_sign_student_go_home));
        // Reads the server's sign list for class time 201 directly: it holds the sign, the 1.5
        // hours and the six arrivals.
        SignClassStudentListModule saved = signList(201);
        assertTrue(saved.isExist_sign());
        assertEquals("1.5", saved.getClassHour());
        assertEquals(6, saved.getSign_number());

        SignActivity again = openLesson(0); // opened again from My lessons: the saved counts
        assertEquals(View.GONE, again.findViewById(R.id.my_head_plan).getVisibility());
        assertEquals("已到:6人", text(again, R.id.tv_sign_student_arrive));
        assertEquals("缺勤:1人", text(again, R.id.tv_sign_student_absent));
        assertEquals("请假:1人", text(again, R.id.tv_sign_student_go_home));
    }

    @Test
    public void makeUpStudentsAreAddedOneIsRemovedAndARestartedRollCallSavesAllArrived() throws Exception {
        // Row 1 is class time 202 of class 21.
        SignActivity sign = openLesson(1);
        assertEquals(View.VISIBLE, sign.findViewById(R.id.my_head_plan).getVisibility());
        TextView makeUp = sign.findViewById(R.id.right_btn_text);
        assertEquals("补课", makeUp.getText().toString());
        // The make-up button opens the student picker; confirming with none ticked is refused.
        makeUp.performClick();
        AddStudentActivity add = next(sign, AddStudentActivity.class);
        RecyclerView candidates = add.findViewById(R.id.rv_add_student);
        waitUntil(() -> candidates.getChildCount() > 2);
        add.findViewById(R.id.right_btn).performClick();
        assertEquals("请至少添加一个学生哦", ShadowToast.getTextOfLatestToast());
        // Two students ticked and added; the picker finishes.
        candidates.getChildAt(0).findViewById(R.id.add_student_cb).performClick();
        candidates.getChildAt(1).findViewById(R.id.add_student_cb).performClick();
        add.findViewById(R.id.right_btn).performClick();
        waitUntil(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        RecyclerView rows = sign.findViewById(R.id.rc_sign);
        // 8 + 2 = 10 students on the sign screen, which refreshes without being rebuilt.
        waitUntil(() -> "总数:10 人".equals(text(sign, R.id.tv_sign_student_all)));
        // Scrolled first so that position 9 has a laid-out holder.
        rows.scrollToPosition(9);
        idle(100);
        View last = rows.findViewHolderForAdapterPosition(9).itemView;
        // The tenth row shows a delete control; deleting leaves 9 on the screen, and the server's
        // list for class time 202 also has 9.
        assertEquals(View.VISIBLE, last.findViewById(R.id.is_temporary_delete).getVisibility());
        last.findViewById(R.id.is_temporary_delete).performClick();
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("总数 :9 人", text(sign, R.id.tv_sign_student_all));
        assertEquals(9, rows.getAdapter().getItemCount());
        assertEquals(9, signList(202).getStudent().size());

        sign.findViewById(R.id.my_head_plan).performClick(); // started, cancelled, started again: all arrived
        sign.findViewById(R.id.sign_cancel).performClick();
        sign.findViewById(R.id.my_head_plan).performClick();
        sign.findViewById(R.id.sign_confirm).performClick();
        waitUntil(() -> "已到".equals(text(rows.getChildAt(0), R.id.item_sign_sign)));
        assertEquals("已到:9人", text(sign, R.id.tv_sign_student_arrive));
    }

    @Test
    public void aSavedRollCallShowsLeaveOnlyOnTheRowsOnLeave() throws Exception {
        // Runs once for each sign-class mode value, 1 and 0, against the same saved record.
        for (int mode : new int[] {1, 0}) {
            Intent yesterday = new Intent(RuntimeEnvironment.getApplication(), SignActivity.class)
                    .putExtra("extra_date", TODAY.minusDays(1).toString()).putExtra("extra_class_id", 21)
                    .putExtra("extra_class_time_id", 202).putExtra("extra_sign_class_mode", mode);
            SignActivity sign = Robolectric.buildActivity(SignActivity.class, yesterday).setup().get();
            // 20 = class 21's 8 students plus the twelve in the record.
            waitUntil(() -> "总数:20 人".equals(text(sign, R.id.tv_sign_student_all)));
            idle(100); // the rows are bound
            scrollChecking(sign.findViewById(R.id.rc_sign), row -> {
                String name = text(row, R.id.sign_student_name);
                TextView leave = row.findViewById(R.id.item_sign_go_home);
                boolean shown = leave.getVisibility() == View.VISIBLE && leave.length() > 0;
                assertEquals(name, !name.startsWith("学生"), shown); // class 21 on leave, the twelve in state 4
            });
        }
    }

    // ---- helpers ----

    private AttendanceActivity openArrangement() throws Exception {
        // A new main screen on each call, with today's two arrangements; the first is opened.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView arranges = main.findViewById(R.id.rv_pick_up);
        waitUntil(() -> arranges.getChildCount() == 2);
        arranges.getChildAt(0).performClick();
        AttendanceActivity att = next(main, AttendanceActivity.class);
        RecyclerView rows = att.findViewById(R.id.rv_attendance);
        // The tests tap rows 2 and 3, so at least four rows must be bound.
        waitUntil(() -> rows.getChildCount() > 3);
        return att;
    }

    /** Opens the day's lessons and taps the lesson at the row. */
    private SignActivity openLesson(int row) throws Exception {
        Activity lessons = Robolectric.buildActivity(MyLessonActivity.class).setup().get();
        RecyclerView rows = lessons.findViewById(R.id.rv_my_lesson);
        // At least three lessons, on any weekday, before a row is tapped.
        waitUntil(() -> rows.getChildCount() >= 3);
        rows.getChildAt(row).performClick();
        SignActivity sign = next(lessons, SignActivity.class);
        // Every lesson opened this way is expected to have 8 students.
        waitUntil(() -> "总数:8 人".equals(text(sign, R.id.tv_sign_student_all)));
        idle(100); // the rows are bound
        return sign;
    }

    private SignClassStudentListModule signList(int classTimeId) throws Exception {
        // A one-element array so the callback can hand the result to the waiting lambda.
        SignClassStudentListModule[] out = new SignClassStudentListModule[1];
        // GETs the sign list of class 21 for today and the given class time through ApiClient and
        // waits for the result.
        ApiClient.getInstance().execute(new GetNormalRequest(Url.getClassStudentSignList(TODAY.toString(), 21,
                classTimeId), SignClassStudentListModule.class), new ApiCallback<SignClassStudentListModule>() {
            @Override
            public void onSuccess(SignClassStudentListModule data, String message) {
                out[0] = data;
            }
        });
        waitUntil(() -> out[0] != null);
        return out[0];
    }

    /** Scrolls the list down in small steps, checking every row on screen before each step. */
    private static void scrollChecking(RecyclerView rows, Consumer<View> check) {
        // 20 steps of 60 pixels, up to 1200 pixels; the rows on screen are checked before each
        // step, so rows rebound by one scroll are checked before the next, while the last step is
        // followed by no check.
        for (int step = 0; step < 20; step++) {
            for (int i = 0; i < rows.getChildCount(); i++) {
                check.accept(rows.getChildAt(i));
            }
            rows.scrollBy(0, 60);
        }
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // from must be an activity here; the intent it started is read and removed from its queue.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the calendar popup with the view at toggle and taps the day. */
    private static void pickDay(Activity activity, int toggle, LocalDate day) throws Exception {
        // The toggle view opens the calendar as a popup window; the looper runs so it is shown
        // before its content is searched.
        activity.findViewById(toggle).performClick();
        idle(100);
        View calendar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View dayView = find(calendar, day);
        assertNotNull("no day view for " + day, dayView);
        dayView.performClick();
        // Picking a day must close the popup.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /**
     * Depth-first search for the calendar's DayView of the given date, read through its getDate
     * method by reflection; CalendarDay's month counts from 0, hence + 1. A DayView that does not
     * match returns null without its children being searched, and only a shown view counts.
     */
    private static View find(View v, LocalDate day) throws Exception {
        if (v.getClass().getSimpleName().equals("DayView")) {
            Method m = v.getClass().getMethod("getDate");
            m.setAccessible(true);
            CalendarDay d = (CalendarDay) m.invoke(v);
            return d.getYear() == day.getYear() && d.getMonth() + 1 == day.getMonthValue()
                    && d.getDay() == day.getDayOfMonth() && v.isShown() ? v : null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String cardToast(AttendanceActivity att) {
        // The card replies are read from the view of the application's longToast, by its text view
        // id.
        BaseApplication app = (BaseApplication) att.getApplication();
        return text(app.longToast.getView(), R.id.toast_hard_sign);
    }

    private static String week(LocalDate day) {
        // The ISO day value 1 to 7 indexes the seven-character string: Monday 1 gives index 0,
        // Sunday 7 gives index 6.
        return "周" + "一二三四五六日".charAt(day.getDayOfWeek().getValue() - 1);
    }




}
