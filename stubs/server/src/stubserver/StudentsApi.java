// Part of the stand-in backend for the teacher app: classes, students, parents, health, enrolment and points.
package stubserver;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class StudentsApi {

    private StudentsApi() {
    }

    static void register(Http.Router r, Store s) {
        r.on("GET", "teacher/class", req -> classes(s, req.user));
        r.on("GET", "teacher/{#classId}/student", req -> students(s, req, "details"));
        r.on("GET", "teacher/{#classId}/healthy/student", req -> students(s, req, "health"));
        r.on("GET", "teacher/{#classId}/feedback/student", req -> students(s, req, "feedback"));
        r.on("GET", "user/student/healthy", req -> temperatures(s, req));
        r.on("GET", "user/student/{#id}", req -> baby(s, req));
        r.on("GET", "student/school", req -> school(s, req.user));
        r.on("GET", "enroll/message/{#id}", req -> enrolment(s, req));
        r.on("GET", "student/bonuspoints/list/{#id}", req -> pointsList(s, req));
        r.on("POST", "teacher/bonuspoints", req -> givePoints(s, req));
        r.on("GET", "teacher/org/{#id}", req -> org(s, req));
    }

    private static Object classes(Store s, Store.Teacher t) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int id : t.classIds) {
            Store.Clazz c = s.clazz(id);
            if (c != null) {
                rows.add(Http.map("id", c.id, "name", c.name));
            }
        }
        return Http.map("class", rows);
    }

    /** Today's reading, or "0" when none was taken today. */
    static String temperatureToday(Store s, int studentId) {
        String today = Store.today();
        String best = null;
        String value = "0";
        for (Store.Temperature t : s.temperatures) {
            if (t.studentId == studentId && t.crts.startsWith(today) && (best == null || t.crts.compareTo(best) > 0)) {
                best = t.crts;
                value = t.temperature;
            }
        }
        return value;
    }

    static boolean feedbackToday(Store s, int studentId) {
        String today = Store.today();
        for (Store.Feedback f : s.feedback) {
            if (f.studentId == studentId && f.crts.startsWith(today)) {
                return true;
            }
        }
        return false;
    }

    private static Object students(Store s, Http.Req req, String kind) {
        Store.Clazz c = s.ownClass(req.user, req.param("classId"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Student st : s.studentsOf(c.id)) {
            Map<String, Object> m = Http.map("id", st.id, "name", st.name, "sex", st.sex, "avatar", st.avatar,
                    "gradeStr", s.gradeOf(st));
            if (kind.equals("details")) {
                List<Map<String, Object>> parents = new ArrayList<>();
                for (Store.Parent p : s.parentsOf(st.id)) {
                    parents.add(Http.map("id", p.id, "realname", p.realname, "username", p.username,
                            "relation", p.relation));
                }
                m.put("bonusPoints", st.bonusPoints);
                m.put("parents", parents);
            } else if (kind.equals("health")) {
                m.put("temperature", temperatureToday(s, st.id));
            } else {
                m.put("finished", feedbackToday(s, st.id) ? 1 : 0);
            }
            rows.add(m);
        }
        return Http.page(rows, req.qi("pageNo", 0), req.qi("pageSize", 16), "student");
    }

    private static Object temperatures(Store s, Http.Req req) {
        Store.Student st = s.ownStudent(req.user, req.qi("student", 0));
        List<Store.Temperature> found = new ArrayList<>();
        for (Store.Temperature t : s.temperatures) {
            if (t.studentId == st.id) {
                found.add(t);
            }
        }
        found.sort(Comparator.comparing((Store.Temperature t) -> t.crts).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Temperature t : found) {
            rows.add(Http.map("crts", t.crts, "temperature", t.temperature));
        }
        return Http.page(rows, req.qi("pageNo", 0), req.qi("pageSize", 7), "healthy");
    }

    private static Object baby(Store s, Http.Req req) {
        Store.Student st = s.ownStudent(req.user, req.param("id"));
        Store.Clazz c = s.clazz(st.classId);
        return Http.map("student", Http.map(
                "id", st.id,
                "name", st.name,
                "sex", st.sex,
                "avatar", st.avatar,
                "birthday", st.birthday == null ? "" : st.birthday,
                "school_name", c == null ? "" : s.orgName(c.orgId),
                "gradeStr", s.gradeOf(st),
                "diet", st.diet == null ? "" : st.diet,
                "illness", st.illness == null ? "" : st.illness,
                "temperature", temperatureToday(s, st.id)));
    }

    private static Object school(Store s, Store.Teacher t) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Clazz c : s.classes) {
            if (c.orgId != t.orgId) {
                continue;
            }
            List<Map<String, Object>> kids = new ArrayList<>();
            for (Store.Student st : s.studentsOf(c.id)) {
                kids.add(Http.map("id", st.id, "name", st.name));
            }
            rows.add(Http.map("id", c.id, "name", c.name, "student", kids));
        }
        return Http.map("class", rows);
    }

    private static Object enrolment(Store s, Http.Req req) {
        Store.Student st = s.ownStudent(req.user, req.param("id"));
        LocalDate today = LocalDate.now();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Enroll en : s.enrolls) {
            if (en.studentId != st.id) {
                continue;
            }
            LocalDate start = Store.day(en.start);
            LocalDate end = Store.day(en.end);
            long remainingDays = Math.max(0, ChronoUnit.DAYS.between(today, end));
            double total = en.hoursTotal;
            double used = en.useHours;
            if (en.type == 2) {
                total = ChronoUnit.DAYS.between(start, end);
                used = Math.max(0, Math.min(total, ChronoUnit.DAYS.between(start, today)));
            }
            rows.add(Http.map("id", en.id, "name", en.name, "type", en.type, "upts", en.start, "closeDate", en.end,
                    "remainingTime", remainingDays, "hoursTotal", total, "useHours", used,
                    "remainingHours", Math.max(0, total - used)));
        }
        return Http.map("enrollMessage", rows);
    }

    private static Object pointsList(Store s, Http.Req req) {
        Store.Student st = s.ownStudent(req.user, req.param("id"));
        List<Store.Points> found = new ArrayList<>();
        for (Store.Points p : s.points) {
            if (p.studentId == st.id) {
                found.add(p);
            }
        }
        found.sort(Comparator.comparing((Store.Points p) -> p.createdAt).thenComparingInt(p -> p.id).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Points p : found) {
            rows.add(Http.map("id", p.id, "type", p.type, "count", p.count, "remark", p.remark,
                    "createdAt", p.createdAt));
        }
        return Http.map("bonusPoints", st.bonusPoints, "bonuspoints", rows);
    }

    /** type 1 rewards (listed as history type 0), type 2 exchanges (history type 1). */
    private static Object givePoints(Store s, Http.Req req) {
        Store.Student st = s.ownStudent(req.user, req.num("studentId"));
        int type = req.num("type");
        int count = req.num("count");
        String remark = req.str("remark");
        if (type != 1 && type != 2) {
            throw new Http.Fail(1, "类型错误");
        }
        if (count <= 0) {
            throw new Http.Fail(1, "请输入有效的数字");
        }
        if (remark == null || remark.trim().isEmpty()) {
            throw new Http.Fail(1, type == 1 ? "请先输入奖励原因" : "请先输入兑换物品");
        }
        if (type == 2 && count > st.bonusPoints) {
            throw new Http.Fail(1, "积分不足");
        }
        st.bonusPoints += type == 1 ? count : -count;
        Store.Points p = new Store.Points();
        p.id = s.newId();
        p.studentId = st.id;
        p.type = type == 1 ? 0 : 1;
        p.count = count;
        p.remark = remark.trim();
        p.createdAt = Store.now();
        s.points.add(p);
        return null;
    }

    /**
     * The app passes the teacher's user id here (0 before it knows it); an organisation id works
     * too, and any other number names the signed-in teacher's organisation.
     */
    private static Object org(Store s, Http.Req req) {
        int id = req.param("id");
        Store.Teacher t = s.teacher(id);
        Store.Org o = t != null ? s.org(t.orgId) : s.org(id);
        if (o == null) {
            o = s.org(req.user.orgId);
        }
        if (o == null) {
            throw new Http.Fail(1, "机构不存在");
        }
        return Http.map("agent", o.name);
    }
}
