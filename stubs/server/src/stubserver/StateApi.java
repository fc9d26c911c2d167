// Part of the stand-in backend for the teacher app: class posts ("dynamics") with likes and comments.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class StateApi {

    static final String THUMB = "-style300x300";

    private StateApi() {
    }

    static void register(Http.Router r, Store s) {
        r.on("GET", "topic/list", req -> list(s, req, false));
        r.on("GET", "user/topic/list", req -> list(s, req, true));
        r.on("GET", "topic/{#id}/detail", req -> Http.map("topic", row(s, req.user, visible(s, req), true)));
        r.on("GET", "topic/{#id}/comment", req -> comments(s, req));
        r.on("GET", "topic/{#id}/like", req -> likes(s, req));
        r.on("POST", "topic", req -> publish(s, req));
        r.on("POST", "topic/like", req -> like(s, req));
        r.on("POST", "topic/comment", req -> comment(s, req));
        r.on("POST", "topic/comment/{#id}/delete", req -> deleteComment(s, req));
        r.on("POST", "topic/{#id}/delete", req -> deleteTopic(s, req));
    }

    private static boolean canSee(Store.Teacher t, Store.Topic topic) {
        if (topic.uidType == Store.TEACHER && topic.uid == t.id) {
            return true;
        }
        if (topic.classIds.isEmpty()) {
            return true;
        }
        for (int id : topic.classIds) {
            if (t.classIds.contains(id)) {
                return true;
            }
        }
        return false;
    }

    private static Store.Topic topic(Store s, int id) {
        for (Store.Topic t : s.topics) {
            if (t.id == id) {
                return t;
            }
        }
        throw new Http.Fail(1, "动态不存在");
    }

    private static Store.Topic visible(Store s, Http.Req req) {
        Store.Topic t = topic(s, req.param("id"));
        if (!canSee(req.user, t)) {
            throw new Http.Fail(1, "动态不存在");
        }
        return t;
    }

    private static int commentCount(Store s, int tid) {
        int n = 0;
        for (Store.Comment c : s.comments) {
            n += c.tid == tid ? 1 : 0;
        }
        return n;
    }

    static String thumbs(String images) {
        if (images == null || images.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String key : images.split(",")) {
            if (!key.isEmpty()) {
                sb.append(sb.length() == 0 ? "" : ",").append(key).append(THUMB);
            }
        }
        return sb.toString();
    }

    private static Map<String, Object> row(Store s, Store.Teacher me, Store.Topic t, boolean detail) {
        Map<String, Object> m = Http.map("id", t.id, "uid", t.uid, "uid_type", t.uidType);
        m.put(detail ? "content" : "desc", t.content);
        m.put("images", t.images);
        m.put("smallImages", thumbs(t.images));
        m.put("crts", t.crts);
        m.put("liked", t.likes.contains(Store.TEACHER + ":" + me.id) ? 1 : 0);
        m.put("like_count", t.likes.size());
        m.put("comment_count", commentCount(s, t.id));
        m.put("author", Http.map("id", t.uid, "nickname", s.nameOf(t.uidType, t.uid),
                "avatar", s.avatarOf(t.uidType, t.uid)));
        return m;
    }

    private static Object list(Store s, Http.Req req, boolean mine) {
        List<Store.Topic> found = new ArrayList<>();
        for (Store.Topic t : s.topics) {
            boolean own = t.uidType == Store.TEACHER && t.uid == req.user.id;
            if (mine ? own : canSee(req.user, t)) {
                found.add(t);
            }
        }
        found.sort(Comparator.comparing((Store.Topic t) -> t.crts).thenComparingInt(t -> t.id).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Topic t : found) {
            rows.add(row(s, req.user, t, false));
        }
        return Http.page(rows, req.qi("pageNo", 0), req.qi("pageSize", 16), "topic");
    }

    private static Object comments(Store s, Http.Req req) {
        Store.Topic topic = visible(s, req);
        List<Store.Comment> found = new ArrayList<>();
        for (Store.Comment c : s.comments) {
            if (c.tid == topic.id) {
                found.add(c);
            }
        }
        found.sort(Comparator.comparing((Store.Comment c) -> c.crts).thenComparingInt(c -> c.id).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Comment c : found) {
            Store.Comment ref = c.refCid == 0 ? null : findComment(s, c.refCid);
            rows.add(Http.map("id", c.id, "tid", c.tid, "comment", c.comment, "comment_uid", c.uid,
                    "comment_uid_type", c.uidType, "comment_username", s.nameOf(c.uidType, c.uid),
                    "ref_cid", c.refCid, "ref_username", ref == null ? "" : s.nameOf(ref.uidType, ref.uid),
                    "crts", c.crts));
        }
        return Http.page(rows, req.qi("pageNo", 0), req.qi("pageSize", 16), "comment");
    }

    private static Object likes(Store s, Http.Req req) {
        Store.Topic topic = visible(s, req);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String like : topic.likes) {
            String[] p = like.split(":");
            int type = Integer.parseInt(p[0]);
            int uid = Integer.parseInt(p[1]);
            rows.add(Http.map("uid", uid, "uid_type", type, "nickname", s.nameOf(type, uid)));
        }
        return Http.page(rows, req.qi("pageNo", 0), req.qi("pageSize", 16), "like");
    }

    private static Store.Comment findComment(Store s, int id) {
        for (Store.Comment c : s.comments) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    private static Object publish(Store s, Http.Req req) {
        String content = req.str("content") == null ? "" : req.str("content");
        String images = req.str("images") == null ? "" : req.str("images").trim();
        String classes = req.str("classes") == null ? "" : req.str("classes").trim();
        if (content.trim().isEmpty() && images.isEmpty()) {
            throw new Http.Fail(1, "请说一些有趣的事情");
        }
        List<String> keys = new ArrayList<>();
        for (String key : images.split(",")) {
            if (key.trim().isEmpty()) {
                continue;
            }
            if (s.file(key.trim()) == null) {
                throw new Http.Fail(1, "图片不存在: " + key.trim());
            }
            keys.add(key.trim());
        }
        if (keys.size() > 9) {
            throw new Http.Fail(1, "最多九张图片");
        }
        Store.Topic t = new Store.Topic();
        for (String id : classes.split(",")) {
            if (!id.trim().isEmpty()) {
                t.classIds.add(s.ownClass(req.user, Integer.parseInt(id.trim())).id);
            }
        }
        t.id = s.newId();
        t.uid = req.user.id;
        t.uidType = Store.TEACHER;
        t.content = content;
        t.images = String.join(",", keys);
        t.crts = Store.now();
        s.topics.add(t);
        return null;
    }

    private static Object like(Store s, Http.Req req) {
        Store.Topic t = topic(s, req.num("tid"));
        if (!canSee(req.user, t)) {
            throw new Http.Fail(1, "动态不存在");
        }
        String me = Store.TEACHER + ":" + req.user.id;
        if (t.likes.contains(me)) {
            throw new Http.Fail(3001, "已经点过赞了");
        }
        t.likes.add(me);
        if (t.uidType == Store.TEACHER && t.uid != req.user.id) {
            s.notify(t.uid, PersonalApi.MSG_TOPIC, "新的点赞", req.user.nickname + " 赞了你的动态", "://topic?id=" + t.id);
        }
        return null;
    }

    private static Object comment(Store s, Http.Req req) {
        Store.Topic t = topic(s, req.num("tid"));
        if (!canSee(req.user, t)) {
            throw new Http.Fail(1, "动态不存在");
        }
        String text = req.str("comment");
        if (text == null || text.trim().isEmpty()) {
            throw new Http.Fail(1, "请输入评论内容");
        }
        int ref = req.has("ref_cid") ? req.num("ref_cid") : 0;
        Store.Comment refComment = ref == 0 ? null : findComment(s, ref);
        if (ref != 0 && (refComment == null || refComment.tid != t.id)) {
            throw new Http.Fail(1, "回复的评论不存在");
        }
        Store.Comment c = new Store.Comment();
        c.id = s.newId();
        c.tid = t.id;
        c.uid = req.user.id;
        c.uidType = Store.TEACHER;
        c.comment = text;
        c.refCid = ref;
        c.crts = Store.now();
        s.comments.add(c);
        String url = "://topic?id=" + t.id;
        if (t.uidType == Store.TEACHER && t.uid != req.user.id) {
            s.notify(t.uid, PersonalApi.MSG_TOPIC, req.user.nickname + " 评论了你的动态", text, url);
        }
        if (refComment != null && refComment.uidType == Store.TEACHER && refComment.uid != req.user.id
                && !(t.uidType == Store.TEACHER && t.uid == refComment.uid)) {
            s.notify(refComment.uid, PersonalApi.MSG_TOPIC, req.user.nickname + " 回复了你的评论", text, url);
        }
        return null;
    }

    private static Object deleteComment(Store s, Http.Req req) {
        Store.Comment c = findComment(s, req.param("id"));
        if (c == null) {
            throw new Http.Fail(1, "评论不存在");
        }
        if (c.uidType != Store.TEACHER || c.uid != req.user.id) {
            throw new Http.Fail(1, "只能删除自己的评论");
        }
        s.comments.remove(c);
        return null;
    }

    private static Object deleteTopic(Store s, Http.Req req) {
        Store.Topic t = topic(s, req.param("id"));
        if (t.uidType != Store.TEACHER || t.uid != req.user.id) {
            throw new Http.Fail(1, "只能删除自己的动态");
        }
        s.topics.remove(t);
        s.comments.removeIf(c -> c.tid == t.id);
        return null;
    }
}
