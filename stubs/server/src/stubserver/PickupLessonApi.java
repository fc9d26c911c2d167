// Part of the stand-in backend for the teacher app: pick-up roll call and lessons with their sign-in.
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class PickupLessonApi {

    private PickupLessonApi() {
    }

    static void register(Http.Router r, Store s) {
        r.on("GET", "teacher/classes", req -> lessons(s, req));
        r.on("GET", "teacher/class/sign", req -> signList(s, req));
        r.on("POST", "teacher/save/addstudent", req -> saveSign(s, req));
        r.on("GET", "teacher/addstudent/list/{#classId}/{date}", req -> candidates(s, req));
        r.on("POST", "teacher/addstudent", req -> addMakeUps(s, req));
        r.on("PUT", "teacher/deleteaddstudent", req -> removeMakeUp(s, req));
        r.on("GET", "teacher/rollcallarrange/{date}", req -> arrangements(s, req));
        r.on("GET", "teacher/rollcall/{#arrangeId}/{date}", req -> rollcall(s, req));
        r.on("PUT", "teacher/rollcall/{#status}/{#arrangeId}/{#studentId}/{date}", req -> mark(s, req));
    }

    // ---- lessons ----

    private static Object lessons(Store s, Http.Req req) {
        String date = req.q("date");
        LocalDate day = Store.day(date == null ? Store.today() : date);
        List<Store.Lesson> found = new ArrayList<>();
        for (Store.Lesson l : s.lessons) {
            if (req.user.classIds.contains(l.classId) && Store.runsOn(l.weekdays, day)) {
                found.add(l);
            }
        }
        found.sort(Comparator.comparing(l -> l.startTime));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Lesson l : found) {
            Store.Clazz c = s.clazz(l.classId);
            rows.add(Http.map("name", c.name, "org_area_name", l.room, "courseMode", c.courseMode,
                    "classTime", Http.map("id", l.id, "class_id", l.classId,
                            "start_time", l.startTime, "end_time", l.endTime)));
        }
        return Http.map("class", rows);
    }

    private static Store.Lesson lesson(Store s, int classId, int lessonId) {
        for (Store.Lesson l : s.lessons) {
            if (l.id == lessonId && l.classId == classId) {
                return l;
            }
        }
        throw new Http.Fail(1, "课程不存在");
    }

    private static Store.SignRecord record(Store s, int lessonId, String date) {
        for (Store.SignRecord rec : s.signRecords) {
            if (rec.classTimeId == lessonId && rec.date.equals(date)) {
                return rec;
            }
        }
        return null;
    }

    private static List<Integer> makeUps(Store s, int classId, String date) {
        List<Integer> ids = new ArrayList<>();
        for (Store.MakeUp m : s.makeUps) {
            if (m.classId == classId && m.date.equals(date)) {
                ids.add(m.studentId);
            }
        }
        return ids;
    }

    private static Map<String, Object> brief(Store s, Store.Student st) {
        return Http.map("id", st.id, "name", st.name, "gradeStr", s.gradeOf(st), "sex", st.sex, "avatar", st.avatar);
    }

    private static Object signList(Store s, Http.Req req) {
        String date = Store.day(require(req.q("date"), "date")).format(Store.DAY);
        Store.Clazz c = s.ownClass(req.user, req.qi("class_id", 0));
        Store.Lesson l = lesson(s, c.id, req.qi("classtime_id", 0));
        LocalDate day = Store.day(date);
        Store.SignRecord rec = record(s, l.id, date);
        List<Integer> added = makeUps(s, c.id, date);
        List<Store.Student> list = new ArrayList<>(s.studentsOf(c.id));
        for (int id : added) {
            list.add(s.student(id));
        }
        if (rec != null) {
            for (int id : rec.states.keySet()) {
                Store.Student st = s.student(id);
                if (st != null && !list.contains(st)) {
                    list.add(st);
                }
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        int signed = 0;
        int absent = 0;
        int leave = 0;
        for (Store.Student st : list) {
            int status = rec == null ? 0 : rec.states.getOrDefault(st.id, 0);
            signed += status == 1 ? 1 : 0;
            absent += status == 2 ? 1 : 0;
            leave += status == 3 ? 1 : 0;
            rows.add(Http.map("status", status, "isAdd", added.contains(st.id) ? 1 : 0, "student", brief(s, st)));
        }
        if (rec != null && rec.signNumber != null) {
            signed = rec.signNumber;
            leave = rec.leaveNumber;
            absent = rec.absentNumber;
        }
        boolean enable = rec == null && Store.runsOn(l.weekdays, day) && !day.isAfter(LocalDate.now());
        return Http.map(
                "exist_sign", rec != null,
                "enable_sign", enable,
                "classHour", Store.hours(rec != null ? rec.classHour : c.classHour),
                "sign_number", signed,
                "leaveCount", leave,
                "absent_number", absent,
                "student", rows);
    }

    private static Object saveSign(Store s, Http.Req req) {
        Store.Clazz c = s.ownClass(req.user, req.num("classId"));
        Store.Lesson l = lesson(s, c.id, req.num("classTimeId"));
        LocalDate day = Store.day(require(req.str("date"), "date"));
        String date = day.format(Store.DAY);
        if (record(s, l.id, date) != null) {
            throw new Http.Fail(1, "该课程已经点过名了");
        }
        if (!Store.runsOn(l.weekdays, day) || day.isAfter(LocalDate.now())) {
            throw new Http.Fail(1, "当前不能点名");
        }
        String[] ids = require(req.str("studentId"), "studentId").split(",");
        String[] states = require(req.str("states"), "states").split(",");
        if (ids.length != states.length) {
            throw new Http.Fail(1, "学生与状态数量不一致");
        }
        List<Integer> allowed = makeUps(s, c.id, date);
        for (Store.Student st : s.studentsOf(c.id)) {
            allowed.add(st.id);
        }
        Store.SignRecord rec = new Store.SignRecord();
        for (int i = 0; i < ids.length; i++) {
            int id;
            int state;
            try {
                id = Integer.parseInt(ids[i].trim());
                state = Integer.parseInt(states[i].trim());
            } catch (NumberFormatException e) {
                throw new Http.Fail(1, "参数错误");
            }
            if (!allowed.contains(id)) {
                throw new Http.Fail(1, "学生不在该课程中: " + id);
            }
            if (state < 1 || state > 3) {
                throw new Http.Fail(1, "状态错误: " + state);
            }
            rec.states.put(id, state);
        }
        double hour = req.has("classHour") ? req.dbl("classHour") : c.classHour;
        rec.classTimeId = l.id;
        rec.classId = c.id;
        rec.date = date;
        rec.classHour = hour > 0 ? hour : c.classHour;
        rec.courseMode = c.courseMode;
        rec.teacherId = req.user.id;
        rec.crts = Store.now();
        rec.signNumber = req.num("signNumber");
        rec.leaveNumber = req.num("leaveNumber");
        rec.absentNumber = req.num("absentNumber");
        s.signRecords.add(rec);
        if (c.courseMode == 1) {
            for (Map.Entry<Integer, Integer> e : rec.states.entrySet()) {
                if (e.getValue() == 1) {
                    chargeHours(s, e.getKey(), rec.classHour);
                }
            }
        }
        return null;
    }

    /** An attended class-hour lesson uses hours of the student's class-hour enrolment. */
    private static void chargeHours(Store s, int studentId, double hours) {
        for (Store.Enroll en : s.enrolls) {
            if (en.studentId == studentId && en.type == 1) {
                en.useHours += hours;
                return;
            }
        }
    }

    private static Object candidates(Store s, Http.Req req) {
        Store.Clazz c = s.ownClass(req.user, req.param("classId"));
        String date = Store.day(req.params.get("date")).format(Store.DAY);
        List<Integer> added = makeUps(s, c.id, date);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Student st : s.students) {
            Store.Clazz own = s.clazz(st.classId);
            if (st.classId != c.id && own != null && own.orgId == c.orgId && !added.contains(st.id)) {
                rows.add(Http.map("status", 0, "isAdd", 0, "student", brief(s, st)));
            }
        }
        return Http.map("exist_sign", false, "enable_sign", true, "student", rows);
    }

    private static Object addMakeUps(Store s, Http.Req req) {
        Store.Clazz c = s.ownClass(req.user, req.num("classId"));
        String date = Store.day(require(req.str("date"), "date")).format(Store.DAY);
        for (Store.SignRecord rec : s.signRecords) {
            if (rec.classId == c.id && rec.date.equals(date)) {
                throw new Http.Fail(1, "已经点过名，不能再添加学生");
            }
        }
        String ids = require(req.any("studentsId", "studentId"), "studentsId");
        List<Integer> added = makeUps(s, c.id, date);
        List<Store.MakeUp> fresh = new ArrayList<>();
        for (String part : ids.split(",")) {
            if (part.trim().isEmpty()) {
                continue;
            }
            Store.Student st = s.student(Integer.parseInt(part.trim()));
            Store.Clazz own = st == null ? null : s.clazz(st.classId);
            if (st == null || own == null || own.orgId != c.orgId || st.classId == c.id) {
                throw new Http.Fail(1, "不能添加该学生: " + part.trim());
            }
            if (!added.contains(st.id)) {
                Store.MakeUp m = new Store.MakeUp();
                m.classId = c.id;
                m.date = date;
                m.studentId = st.id;
                fresh.add(m);
                added.add(st.id);
            }
        }
        if (fresh.isEmpty()) {
            throw new Http.Fail(1, "请至少添加一个学生");
        }
        s.makeUps.addAll(fresh);
        return null;
    }

    private static Object removeMakeUp(Store s, Http.Req req) {
        Store.Clazz c = s.ownClass(req.user, req.num("classId"));
        String date = Store.day(require(req.str("date"), "date")).format(Store.DAY);
        int studentId = req.num("studentId");
        for (Store.SignRecord rec : s.signRecords) {
            if (rec.classId == c.id && rec.date.equals(date)) {
                throw new Http.Fail(1, "已经点过名，不能删除");
            }
        }
        for (Store.MakeUp m : s.makeUps) {
            if (m.classId == c.id && m.date.equals(date) && m.studentId == studentId) {
                s.makeUps.remove(m);
                return null;
            }
        }
        throw new Http.Fail(1, "该学生不是补课学生");
    }

    // ---- pick-up ----

    private static Store.RollMark findMark(Store s, int arrangeId, String date, int studentId) {
        for (Store.RollMark m : s.rollMarks) {
            if (m.arrangeId == arrangeId && m.date.equals(date) && m.studentId == studentId) {
                return m;
            }
        }
        return null;
    }

    private static Store.Arrange ownArrange(Store s, Http.Req req) {
        int id = req.param("arrangeId");
        for (Store.Arrange a : s.arranges) {
            if (a.id == id && a.teacherId == req.user.id) {
                return a;
            }
        }
        throw new Http.Fail(1, "没有该接送安排");
    }

    private static Object arrangements(Store s, Http.Req req) {
        LocalDate day = Store.day(req.params.get("date"));
        String date = day.format(Store.DAY);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Arrange a : s.arranges) {
            if (a.teacherId != req.user.id || !Store.runsOn(a.weekdays, day)) {
                continue;
            }
            int reached = 0;
            int leave = 0;
            String upts = "";
            for (int id : a.studentIds) {
                Store.RollMark m = findMark(s, a.id, date, id);
                if (m == null) {
                    continue;
                }
                reached += m.status == 1 ? 1 : 0;
                leave += m.status == 2 ? 1 : 0;
                if (m.upts != null && m.upts.compareTo(upts) > 0) {
                    upts = m.upts;
                }
            }
            rows.add(Http.map("arrange_id", a.id, "type", a.type, "schoolName", a.schoolName, "place", a.place,
                    "time", a.time, "count", a.studentIds.size(), "reached", reached, "leave_count", leave,
                    "upts", upts));
        }
        return Http.map("rollcall", rows);
    }

    private static Object rollcall(Store s, Http.Req req) {
        Store.Arrange a = ownArrange(s, req);
        String date = Store.day(req.params.get("date")).format(Store.DAY);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int id : a.studentIds) {
            Store.Student st = s.student(id);
            if (st == null) {
                continue;
            }
            Store.RollMark m = findMark(s, a.id, date, id);
            Map<String, Object> student = brief(s, st);
            student.put("cardno", st.cardno == null ? "" : st.cardno);
            rows.add(Http.map("student_id", id, "status", m == null ? 0 : m.status,
                    "upts", m == null ? "" : m.upts, "student", student));
        }
        return Http.page(rows, req.qi("pageNo", 0), req.qi("pageSize", 16), "rollcall_student");
    }

    private static Object mark(Store s, Http.Req req) {
        int status = req.param("status");
        Store.Arrange a = ownArrange(s, req);
        int studentId = req.param("studentId");
        LocalDate day = Store.day(req.params.get("date"));
        String date = day.format(Store.DAY);
        if (status != 1 && status != 2) {
            throw new Http.Fail(1, "状态错误");
        }
        if (!a.studentIds.contains(studentId)) {
            throw new Http.Fail(1, "该学生不在本次接送中");
        }
        if (!Store.runsOn(a.weekdays, day) || day.isAfter(LocalDate.now())) {
            throw new Http.Fail(1, "当天没有该接送安排");
        }
        Store.RollMark m = findMark(s, a.id, date, studentId);
        if (m != null && m.status != 0) {
            throw new Http.Fail(1, m.status == 1 ? "已经点过名了" : "已经请假了");
        }
        if (m == null) {
            m = new Store.RollMark();
            m.arrangeId = a.id;
            m.date = date;
            m.studentId = studentId;
            s.rollMarks.add(m);
        }
        m.status = status;
        m.upts = Store.now();
        return null;
    }

    static String require(String value, String name) {
        if (value == null || value.trim().isEmpty()) {
            throw new Http.Fail(1, "缺少参数 " + name);
        }
        return value.trim();
    }
}
