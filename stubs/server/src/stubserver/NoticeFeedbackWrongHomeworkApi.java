// Part of the stand-in backend for the teacher app: class notices, feedback with replies, wrong topics and homework.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class NoticeFeedbackWrongHomeworkApi {

    private NoticeFeedbackWrongHomeworkApi() {
    }

    static void register(Http.Router r, Store s) {
        r.on("GET", "user/notic/list/{#id}", req -> notices(s, req));
        r.on("GET", "user/notic/detail/{#id}", req -> Http.map("notic", noticeRow(visibleNotice(s, req))));
        r.on("GET", "user/notic/delete/{#id}", req -> deleteNotice(s, req));
        r.on("POST", "teacher/postnotic", req -> publishNotice(s, req));

        r.on("GET", "teacher/{#studentId}/feedback", req -> feedbackList(s, req));
        r.on("POST", "teacher/{#classId}/{#studentId}/feedback", req -> writeFeedback(s, req));
        r.on("PUT", "teacher/feedback/{#id}", req -> editFeedback(s, req));
        r.on("GET", "user/feedback/{#id}", req -> feedbackDetail(s, req));
        r.on("GET", "feedback/{#id}/comment", req -> replies(s, req));
        r.on("POST", "user/feedback", req -> reply(s, req));
        r.on("PUT", "feedbackcomment/delete/{#id}", req -> deleteReply(s, req));

        r.on("GET", "homework/subject", req -> subjects(s));
        r.on("GET", "homework/list", req -> wrongList(s, req));
        r.on("GET", "homework/{#id}/detail", req -> wrongDetail(s, req));
        r.on("POST", "homework/{#id}/delete", req -> deleteWrong(s, req));
        r.on("POST", "homework", req -> addWrong(s, req));

        r.on("GET", "teacher/class/homework/{#studentId}", req -> homeworkList(s, req));
        r.on("POST", "parent/tghomework", req -> addHomework(s, req));
        r.on("DELETE", "parent/tghomework/{#id}", req -> deleteHomework(s, req));
        r.on("POST", "parent/tghomework/{#id}", req -> deleteHomework(s, req));
        r.on("PUT", "parent/tghomework/{#id}", req -> deleteHomework(s, req));
    }

    // ---- notices ----

    private static boolean canSee(Store.Teacher t, Store.Notice n) {
        if (n.authorId == t.id) {
            return true;
        }
        for (int id : n.classIds) {
            if (t.classIds.contains(id)) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> noticeRow(Store.Notice n) {
        return Http.map("id", n.id, "title", n.title, "content", n.content, "createdAt", n.createdAt,
                "authorId", n.authorId);
    }

    private static Object notices(Store s, Http.Req req) {
        List<Store.Notice> found = new ArrayList<>();
        for (Store.Notice n : s.notices) {
            if (canSee(req.user, n)) {
                found.add(n);
            }
        }
        found.sort(Comparator.comparing((Store.Notice n) -> n.createdAt).thenComparingInt(n -> n.id).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Notice n : found) {
            rows.add(noticeRow(n));
        }
        return Http.map("notic", rows);
    }

    private static Store.Notice visibleNotice(Store s, Http.Req req) {
        int id = req.param("id");
        for (Store.Notice n : s.notices) {
            if (n.id == id && canSee(req.user, n)) {
                return n;
            }
        }
        throw new Http.Fail(1, "公告不存在");
    }

    private static Object deleteNotice(Store s, Http.Req req) {
        Store.Notice n = visibleNotice(s, req);
        if (n.authorId != req.user.id) {
            throw new Http.Fail(1, "只能删除自己发布的公告");
        }
        s.notices.remove(n);
        return null;
    }

    private static Object publishNotice(Store s, Http.Req req) {
        String title = req.str("title");
        String content = req.str("content");
        String classIds = req.str("classId");
        if (title == null || title.trim().isEmpty()) {
            throw new Http.Fail(1, "标题不能为空");
        }
        if (content == null || content.trim().isEmpty()) {
            throw new Http.Fail(1, "内容不能为空");
        }
        if (classIds == null || classIds.trim().isEmpty()) {
            throw new Http.Fail(1, "请选择班级");
        }
        Store.Notice n = new Store.Notice();
        for (String id : classIds.split(",")) {
            if (!id.trim().isEmpty()) {
                n.classIds.add(s.ownClass(req.user, Integer.parseInt(id.trim())).id);
            }
        }
        n.id = s.newId();
        n.authorId = req.user.id;
        n.title = title;
        n.content = content;
        n.createdAt = Store.now();
        s.notices.add(n);
        for (Store.Teacher other : s.teachers) {
            if (other.id != req.user.id && canSee(other, n)) {
                s.notify(other.id, PersonalApi.MSG_NOTICE, title, content, "://notice?id=" + n.id);
            }
        }
        return null;
    }

    // ---- feedback ----

    private static Store.Feedback feedback(Store s, Http.Req req, int id) {
        for (Store.Feedback f : s.feedback) {
            if (f.id == id) {
                s.ownStudent(req.user, f.studentId);
                return f;
            }
        }
        throw new Http.Fail(1, "反馈不存在");
    }

    private static Object feedbackList(Store s, Http.Req req) {
        Store.Student st = s.ownStudent(req.user, req.param("studentId"));
        List<Store.Feedback> found = new ArrayList<>();
        for (Store.Feedback f : s.feedback) {
            if (f.studentId == st.id) {
                found.add(f);
            }
        }
        found.sort(Comparator.comparing((Store.Feedback f) -> f.crts).thenComparingInt(f -> f.id).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Feedback f : found) {
            rows.add(Http.map("id", f.id, "studentId", f.studentId, "crts", f.crts,
                    "teacher_name", s.nameOf(Store.TEACHER, f.teacherId), "content", f.content,
                    "behavioralExpression", f.behavioralExpression, "jobPerformance", f.jobPerformance));
        }
        return Http.page(rows, req.qi("pageNo", 0), req.qi("pageSize", 16), "feedback");
    }

    private static double score(Http.Req req, String key) {
        double v = req.dbl(key);
        if (v < 0 || v > 5) {
            throw new Http.Fail(1, "评分应在0到5之间");
        }
        return v;
    }

    private static Object writeFeedback(Store s, Http.Req req) {
        Store.Clazz c = s.ownClass(req.user, req.param("classId"));
        Store.Student st = s.ownStudent(req.user, req.param("studentId"));
        if (st.classId != c.id) {
            throw new Http.Fail(1, "该学生不在此班级");
        }
        String content = req.str("content");
        if (content == null || content.trim().isEmpty()) {
            throw new Http.Fail(1, "请输入内容");
        }
        Store.Feedback f = new Store.Feedback();
        f.id = s.newId();
        f.studentId = st.id;
        f.teacherId = req.user.id;
        f.content = content;
        f.behavioralExpression = score(req, "behavioralExpression");
        f.jobPerformance = score(req, "jobPerformance");
        f.crts = Store.now();
        s.feedback.add(f);
        return null;
    }

    private static Object editFeedback(Store s, Http.Req req) {
        Store.Feedback f = feedback(s, req, req.param("id"));
        if (f.teacherId != req.user.id) {
            throw new Http.Fail(1, "只能修改自己的反馈");
        }
        if (req.has("content")) {
            if (req.str("content").trim().isEmpty()) {
                throw new Http.Fail(1, "请输入内容");
            }
            f.content = req.str("content");
        }
        if (req.has("behavioralExpression")) {
            f.behavioralExpression = score(req, "behavioralExpression");
        }
        if (req.has("jobPerformance")) {
            f.jobPerformance = score(req, "jobPerformance");
        }
        return null;
    }

    private static Object feedbackDetail(Store s, Http.Req req) {
        Store.Feedback f = feedback(s, req, req.param("id"));
        Store.Student st = s.student(f.studentId);
        return Http.map("feedback", Http.map(
                "id", f.id,
                "studentId", st.id,
                "content", f.content,
                "studentName", st.name,
                "gradeStr", s.gradeOf(st),
                "studentAvatar", st.avatar,
                "behavioralExpression", f.behavioralExpression,
                "jobPerformance", f.jobPerformance,
                "teacher_name", s.nameOf(Store.TEACHER, f.teacherId),
                "crts", f.crts));
    }

    private static Store.FeedbackComment findReply(Store s, int id) {
        for (Store.FeedbackComment c : s.feedbackComments) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    private static Object replies(Store s, Http.Req req) {
        Store.Feedback f = feedback(s, req, req.param("id"));
        List<Store.FeedbackComment> found = new ArrayList<>();
        for (Store.FeedbackComment c : s.feedbackComments) {
            if (c.fid == f.id) {
                found.add(c);
            }
        }
        found.sort(Comparator.comparing((Store.FeedbackComment c) -> c.crts).thenComparingInt(c -> c.id).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.FeedbackComment c : found) {
            Store.FeedbackComment ref = c.refCid == 0 ? null : findReply(s, c.refCid);
            rows.add(Http.map("id", c.id, "fid", c.fid, "commentUidType", c.uidType, "commentUid", c.uid,
                    "commentAvatar", s.avatarOf(c.uidType, c.uid), "commentUsername", s.nameOf(c.uidType, c.uid),
                    "comment", c.comment, "refCid", c.refCid,
                    "refUsername", ref == null ? "" : s.nameOf(ref.uidType, ref.uid), "crts", c.crts));
        }
        return Http.page(rows, req.qi("pageNo", 0), req.qi("pageSize", 16), "feedbackcomment");
    }

    private static Object reply(Store s, Http.Req req) {
        Store.Feedback f = feedback(s, req, req.num("fid"));
        String text = req.str("comment");
        if (text == null || text.trim().isEmpty()) {
            throw new Http.Fail(1, "还没有输入内容哦");
        }
        int ref = req.has("refCid") ? req.num("refCid") : 0;
        Store.FeedbackComment refReply = ref == 0 ? null : findReply(s, ref);
        if (ref != 0 && (refReply == null || refReply.fid != f.id)) {
            throw new Http.Fail(1, "回复的评论不存在");
        }
        Store.FeedbackComment c = new Store.FeedbackComment();
        c.id = s.newId();
        c.fid = f.id;
        c.uid = req.user.id;
        c.uidType = Store.TEACHER;
        c.comment = text;
        c.refCid = ref;
        c.crts = Store.now();
        s.feedbackComments.add(c);
        String url = "://feedback?id=" + f.id;
        if (f.teacherId != req.user.id) {
            s.notify(f.teacherId, PersonalApi.MSG_FEEDBACK, req.user.nickname + " 回复了反馈", text, url);
        }
        if (refReply != null && refReply.uidType == Store.TEACHER && refReply.uid != req.user.id
                && refReply.uid != f.teacherId) {
            s.notify(refReply.uid, PersonalApi.MSG_FEEDBACK, req.user.nickname + " 回复了你", text, url);
        }
        return null;
    }

    private static Object deleteReply(Store s, Http.Req req) {
        Store.FeedbackComment ref = findReply(s, req.param("id"));
        if (ref == null) {
            throw new Http.Fail(1, "评论不存在");
        }
        if (ref.uidType != Store.TEACHER || ref.uid != req.user.id) {
            throw new Http.Fail(1, "只能删除自己的评论");
        }
        s.feedbackComments.remove(ref);
        return null;
    }

    // ---- wrong topics ----

    private static Object subjects(Store s) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Subject sub : s.subjects) {
            rows.add(Http.map("id", sub.id, "name", sub.name));
        }
        return Http.map("subject", rows);
    }

    private static Store.Subject subject(Store s, int id) {
        for (Store.Subject sub : s.subjects) {
            if (sub.id == id) {
                return sub;
            }
        }
        return null;
    }

    private static Map<String, Object> wrongRow(Store s, Store.Wrong w, boolean detail) {
        Store.Subject sub = subject(s, w.sid);
        Map<String, Object> m = Http.map("id", w.id, "studentId", w.studentId, "sid", w.sid,
                "subjectName", sub == null ? "" : sub.name, "crts", w.crts);
        m.put(detail ? "content" : "desc", w.content);
        m.put("images", w.images);
        m.put("smallImages", StateApi.thumbs(w.images));
        m.put("author", Http.map("id", w.authorId, "nickname", s.nameOf(Store.TEACHER, w.authorId)));
        return m;
    }

    private static Object wrongList(Store s, Http.Req req) {
        Store.Student st = s.ownStudent(req.user, req.qi("studentId", 0));
        int subjectId = req.qi("subjectId", 0);
        List<Store.Wrong> found = new ArrayList<>();
        for (Store.Wrong w : s.wrongs) {
            if (w.studentId == st.id && (subjectId == 0 || w.sid == subjectId)) {
                found.add(w);
            }
        }
        found.sort(Comparator.comparing((Store.Wrong w) -> w.crts).thenComparingInt(w -> w.id).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Wrong w : found) {
            rows.add(wrongRow(s, w, false));
        }
        return Http.page(rows, req.qi("pageNo", 0), req.qi("pageSize", 16), "homework");
    }

    private static Store.Wrong wrong(Store s, Http.Req req) {
        int id = req.param("id");
        for (Store.Wrong w : s.wrongs) {
            if (w.id == id) {
                s.ownStudent(req.user, w.studentId);
                return w;
            }
        }
        throw new Http.Fail(1, "错题不存在");
    }

    private static Object wrongDetail(Store s, Http.Req req) {
        return Http.map("homework", wrongRow(s, wrong(s, req), true));
    }

    private static Object deleteWrong(Store s, Http.Req req) {
        Store.Wrong w = wrong(s, req);
        if (w.authorId != req.user.id) {
            throw new Http.Fail(1, "只能删除自己添加的错题");
        }
        s.wrongs.remove(w);
        return null;
    }

    /** Checks a comma list of uploaded image keys and returns it cleaned. */
    private static String imageKeys(Store s, String images) {
        List<String> keys = new ArrayList<>();
        for (String key : (images == null ? "" : images).split(",")) {
            String k = key.trim();
            if (k.isEmpty()) {
                continue;
            }
            if (s.file(k) == null) {
                throw new Http.Fail(1, "图片不存在: " + k);
            }
            keys.add(k);
        }
        if (keys.size() > 9) {
            throw new Http.Fail(1, "最多九张图片");
        }
        return String.join(",", keys);
    }

    private static Object addWrong(Store s, Http.Req req) {
        Store.Student st = s.ownStudent(req.user, req.num("student_id"));
        int sid = req.num("sid");
        if (subject(s, sid) == null) {
            throw new Http.Fail(1, "请选择科目");
        }
        String content = req.str("content") == null ? "" : req.str("content");
        String images = imageKeys(s, req.str("images"));
        if (content.trim().isEmpty() && images.isEmpty()) {
            throw new Http.Fail(1, "请输入错题描述");
        }
        Store.Wrong w = new Store.Wrong();
        w.id = s.newId();
        w.studentId = st.id;
        w.sid = sid;
        w.authorId = req.user.id;
        w.content = content;
        w.images = images;
        w.crts = Store.now();
        s.wrongs.add(w);
        return null;
    }

    // ---- homework ----

    private static Object homeworkList(Store s, Http.Req req) {
        Store.Student st = s.ownStudent(req.user, req.param("studentId"));
        List<Store.Homework> found = new ArrayList<>();
        for (Store.Homework h : s.homework) {
            if (h.studentId == st.id) {
                found.add(h);
            }
        }
        found.sort(Comparator.comparing((Store.Homework h) -> h.crts).thenComparingInt(h -> h.id).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Homework h : found) {
            rows.add(Http.map("id", h.id, "studentId", h.studentId, "comment", h.content, "studentName", st.name,
                    "crts", h.crts, "smallImg", StateApi.thumbs(h.images), "img", h.images,
                    "teacher_name", s.nameOf(Store.TEACHER, h.authorId)));
        }
        return Http.page(rows, req.qi("pageNo", 0), req.qi("pageSize", 16), "homework");
    }

    private static Object addHomework(Store s, Http.Req req) {
        String studentId = req.any("studentId", "student_id");
        if (studentId == null) {
            throw new Http.Fail(1, "缺少参数 studentId");
        }
        Store.Student st = s.ownStudent(req.user, (int) Double.parseDouble(studentId));
        String content = req.any("content", "comment");
        content = content == null ? "" : content;
        String images = imageKeys(s, req.any("images", "img"));
        if (content.trim().isEmpty() && images.isEmpty()) {
            throw new Http.Fail(1, "请输入作业内容");
        }
        Store.Homework h = new Store.Homework();
        h.id = s.newId();
        h.studentId = st.id;
        h.authorId = req.user.id;
        h.content = content;
        h.images = images;
        h.crts = Store.now();
        s.homework.add(h);
        return null;
    }

    private static Object deleteHomework(Store s, Http.Req req) {
        int id = req.param("id");
        for (Store.Homework h : s.homework) {
            if (h.id == id) {
                s.ownStudent(req.user, h.studentId);
                if (h.authorId != req.user.id) {
                    throw new Http.Fail(1, "只能删除自己布置的作业");
                }
                s.homework.remove(h);
                return null;
            }
        }
        throw new Http.Fail(1, "作业不存在");
    }
}
