// Part of the stand-in backend for the teacher app: the "my" tab (profile, settings, password, message centre).
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class PersonalApi {

    static final int MSG_FEEDBACK = 2;
    static final int MSG_TOPIC = 3;
    static final int MSG_NOTICE = 5;

    private PersonalApi() {
    }

    static void register(Http.Router r, Store s) {
        r.on("GET", "user", req -> profile(s, req.user));
        r.on("PUT", "user", req -> updateProfile(req));
        r.on("PUT", "user/password", req -> changePassword(req));
        r.on("GET", "message/list", req -> messages(s, req));
        r.on("GET", "message/unread/count", req -> unread(s, req.user));
        r.on("POST", "message/{#id}/read", req -> {
            ownMessage(s, req).read = 1;
            return null;
        });
        r.on("POST", "message/{#id}/delete", req -> {
            s.messages.remove(ownMessage(s, req));
            return null;
        });
    }

    private static Object profile(Store s, Store.Teacher t) {
        Map<String, Object> user = Http.map(
                "id", t.id,
                "username", t.username,
                "nickname", t.nickname,
                "sex", t.sex,
                "birthday", t.birthday == null ? "" : t.birthday,
                "avatar", t.avatar,
                "notify", t.notify);
        return Http.map("user", user, "org", Http.map("name", s.orgName(t.orgId)));
    }

    /** Partial update: only keys present (and not null) change. */
    private static Object updateProfile(Http.Req req) {
        Store.Teacher t = req.user;
        if (req.has("nickname")) {
            String nick = req.str("nickname").trim();
            if (nick.isEmpty()) {
                throw new Http.Fail(1, "昵称不能为空");
            }
            t.nickname = nick;
        }
        if (req.has("sex")) {
            int sex = req.num("sex");
            if (sex != 0 && sex != 1) {
                throw new Http.Fail(1, "性别错误");
            }
            t.sex = sex;
        }
        if (req.has("birthday")) {
            String b = req.str("birthday");
            if (!b.isEmpty()) {
                Store.day(b);
            }
            t.birthday = b;
        }
        if (req.has("avatar")) {
            t.avatar = req.str("avatar");
        }
        if (req.has("notify")) {
            int n = req.num("notify");
            if (n != 1 && n != 2) {
                throw new Http.Fail(1, "消息开关错误");
            }
            t.notify = n;
        }
        return null;
    }

    private static Object changePassword(Http.Req req) {
        String old = req.str("password");
        String fresh = req.str("new_password");
        if (old == null || !old.equals(req.user.password)) {
            throw new Http.Fail(1, "原密码错误");
        }
        if (fresh == null || fresh.length() < 6) {
            throw new Http.Fail(1, "密码应大于6位");
        }
        req.user.password = fresh;
        return null;
    }

    private static Object messages(Store s, Http.Req req) {
        int type = req.qi("msgType", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Store.Message> mine = new ArrayList<>();
        for (Store.Message m : s.messages) {
            if (m.userId == req.user.id && (type == 0 || m.type == type)) {
                mine.add(m);
            }
        }
        mine.sort(Comparator.comparing((Store.Message m) -> m.crts).thenComparingInt(m -> m.id).reversed());
        for (Store.Message m : mine) {
            rows.add(Http.map("id", m.id, "title", m.title, "content", m.content, "crts", m.crts,
                    "read", m.read, "url", m.url, "msgType", m.type));
        }
        return Http.page(rows, req.qi("pageNo", 0), req.qi("pageSize", 16), "message");
    }

    static Object unread(Store s, Store.Teacher t) {
        int feedback = 0;
        int topic = 0;
        int notice = 0;
        for (Store.Message m : s.messages) {
            if (m.userId != t.id || m.read != 0) {
                continue;
            }
            if (m.type == MSG_FEEDBACK) {
                feedback++;
            } else if (m.type == MSG_TOPIC) {
                topic++;
            } else if (m.type == MSG_NOTICE) {
                notice++;
            }
        }
        return Http.map("unread", Http.map("total", feedback + topic + notice,
                "feedback", feedback, "topic", topic, "notic", notice));
    }

    private static Store.Message ownMessage(Store s, Http.Req req) {
        int id = req.param("id");
        for (Store.Message m : s.messages) {
            if (m.id == id && m.userId == req.user.id) {
                return m;
            }
        }
        throw new Http.Fail(1, "消息不存在");
    }
}
