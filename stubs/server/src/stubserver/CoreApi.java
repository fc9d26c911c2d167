// Part of the stand-in backend for the teacher app: login, session check, SMS code, password reset, update check, uploads.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class CoreApi {

    static final String COOKIE = "SESSION";
    private static final String UPLOAD_SECRET = "stub-upload-secret";

    private CoreApi() {
    }

    static void register(Http.Router r, Store s) {
        r.open("POST", "user/login", req -> login(s, req));
        r.open("POST", "user/sign", req -> {
            if (req.user == null) {
                throw new Http.Fail(1, "未登录");
            }
            return null;
        });
        r.open("GET", "mobile/send/code/{mobile}", req -> sendCode(s, req));
        r.open("POST", "user/password/forget", req -> resetPassword(s, req));
        r.open("GET", "check/update", req -> checkUpdate(s, req));
        r.open("GET", "page/protocol", req -> protocolPage(s));
        r.on("GET", "image/upload/token", req -> Http.map("token", uploadToken(s)));
        r.on("POST", "image/upload", req -> upload(s, req));
    }

    private static Object login(Store s, Http.Req req) {
        String username = req.str("username");
        String password = req.str("password");
        if (username == null || password == null || username.isEmpty() || password.isEmpty()) {
            throw new Http.Fail(1, "用户名和密码不能为空");
        }
        Store.Teacher t = s.teacherByName(username);
        if (t == null || !t.password.equals(password)) {
            throw new Http.Fail(1, "用户名或密码错误");
        }
        String session = s.token(16);
        s.sessions.put(session, t.id);
        req.replyHeaders.put("Set-Cookie", COOKIE + "=" + session + "; Path=/; HttpOnly");
        return Http.map("user", Http.map("id", t.id, "username", t.username, "nickname", t.nickname));
    }

    private static Object sendCode(Store s, Http.Req req) {
        String mobile = req.params.get("mobile");
        if (!mobile.matches("\\d{11}")) {
            throw new Http.Fail(1, "请输入正确的手机号");
        }
        if (s.teacherByName(mobile) == null) {
            throw new Http.Fail(1, "该手机号未注册");
        }
        String code = String.format("%06d", s.random.nextInt(1000000));
        s.smsCodes.put(mobile, code);
        System.out.println("stub server: SMS code for " + mobile + " (" + req.q("source") + "): " + code);
        return null;
    }

    private static Object resetPassword(Store s, Http.Req req) {
        String username = req.str("username");
        String code = req.str("code");
        String password = req.str("password");
        Store.Teacher t = username == null ? null : s.teacherByName(username);
        if (t == null) {
            throw new Http.Fail(1, "该手机号未注册");
        }
        String expected = s.smsCodes.get(username);
        if (expected == null || !expected.equals(code)) {
            throw new Http.Fail(1, "验证码错误");
        }
        if (password == null || password.length() < 6) {
            throw new Http.Fail(1, "密码应大于6位");
        }
        t.password = password;
        s.smsCodes.remove(username);
        return null;
    }

    private static Object checkUpdate(Store s, Http.Req req) {
        Store.Version v = s.version;
        Map<String, Object> version = Http.map(
                "client_version", v.clientVersion,
                "level", v.level,
                "update_content", v.updateContent,
                "download_url", v.downloadUrl);
        String apiHost = req.headers.getFirst("Host");
        if (apiHost == null || apiHost.isEmpty()) {
            apiHost = req.host;
        }
        Store.Org org = s.orgs.isEmpty() ? null : s.orgs.get(0);
        Map<String, Object> settings = Http.map(
                "images_server_prefix", s.hosts.imagesServerPrefix,
                "default_org", org == null ? "" : String.valueOf(org.id),
                "protocol_url", "http://" + apiHost + StubServer.API_PREFIX + "page/protocol");
        return Http.map("version", version, "settings", settings);
    }

    private static Object protocolPage(Store s) {
        String org = s.orgs.isEmpty() ? "" : s.orgs.get(0).name;
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>服务协议</title></head><body>"
                + "<h1>服务协议</h1><p>本协议是您与" + org + "之间关于使用教师端应用的约定。</p>"
                + "<p>我们只在提供接送、点名、反馈与通知服务所需的范围内使用学生与家长信息。</p>"
                + "</body></html>";
        return Http.text(200, "text/html; charset=utf-8", html);
    }

    /** A token of Qiniu's form access-key:sign:policy, checked later by the upload host. */
    static String uploadToken(Store s) {
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = "{\"scope\":\"teacher-images\",\"deadline\":" + deadline + "}";
        String encoded = Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        String token = "stub-" + s.token(6) + ":" + sign(encoded) + ":" + encoded;
        s.uploadTokens.put(token, deadline);
        return token;
    }

    private static String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(UPLOAD_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getUrlEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object upload(Store s, Http.Req req) {
        Http.Part file = req.parts.get("file");
        if (file == null || file.data.length == 0) {
            throw new Http.Fail(1, "没有上传文件");
        }
        String type = file.type == null || file.type.startsWith("application/octet-stream") ? null : file.type;
        String key = s.putFile(null, type, file.data);
        return Http.map("upload", Http.map("path", key));
    }
}
