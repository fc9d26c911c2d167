// Part of the stand-in backend for the teacher app: the outside hosts (CDN, image header host, Qiniu upload, APK download).
package stubserver;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

final class HostsApi {

    private HostsApi() {
    }

    /** The reply when the request is for one of the outside hosts, else null (an API call). */
    static Http.Raw serve(Store s, Http.Req req) {
        String host = req.host;
        if (host.equals(s.hosts.cdn)) {
            return image(s, req, req.path.substring(1));
        }
        if (host.equals(s.hosts.header)) {
            if (!req.path.startsWith("/images/")) {
                return notFound();
            }
            return image(s, req, req.path.substring("/images/".length()));
        }
        if (s.hosts.upload.contains(host)) {
            return qiniuUpload(s, req);
        }
        URI apk = s.version.downloadUrl == null ? null : URI.create(s.version.downloadUrl);
        if (apk != null && host.equals(apk.getHost())) {
            if (!req.path.equals(apk.getPath())) {
                return notFound();
            }
            return download(s, req);
        }
        return null;
    }

    private static Http.Raw notFound() {
        return Http.text(404, "text/plain; charset=utf-8", "not found");
    }

    private static Http.Raw image(Store s, Http.Req req, String key) {
        if (!req.method.equals("GET") && !req.method.equals("HEAD")) {
            return Http.text(405, "text/plain; charset=utf-8", "method not allowed");
        }
        Store.Image img = key.isEmpty() ? null : s.file(key);
        if (img == null) {
            return notFound();
        }
        Http.Raw r = new Http.Raw(200, img.type, img.data);
        r.headers.put("Cache-Control", "max-age=3600");
        return r;
    }

    /** Qiniu form upload: multipart POST to "/" with token, optional key, file (and crc32). */
    private static Http.Raw qiniuUpload(Store s, Http.Req req) {
        if (!req.method.equals("POST") || !req.path.equals("/")) {
            return qiniuReply(405, Http.map("error", "method not allowed"));
        }
        try {
            Http.parseBody(req);
        } catch (Http.Fail f) {
            return qiniuReply(400, Http.map("error", f.getMessage()));
        }
        String token = req.str("token");
        Long deadline = token == null ? null : s.uploadTokens.get(token);
        if (deadline == null || deadline < System.currentTimeMillis() / 1000) {
            return qiniuReply(401, Http.map("error", "bad token"));
        }
        Http.Part file = req.parts.get("file");
        if (file == null || file.data.length == 0) {
            return qiniuReply(400, Http.map("error", "file is empty"));
        }
        String crc = req.str("crc32");
        if (crc != null && !crc.isEmpty()) {
            java.util.zip.CRC32 c = new java.util.zip.CRC32();
            c.update(file.data);
            if (!crc.equals(String.valueOf(c.getValue()))) {
                return qiniuReply(406, Http.map("error", "crc32 not match"));
            }
        }
        String type = file.type == null || file.type.startsWith("application/octet-stream") ? null : file.type;
        String hash = Store.etag(file.data);
        String key = s.putFile(req.str("key"), type, file.data);
        return qiniuReply(200, Http.map("hash", hash, "key", key, "data", Http.map("name", key)));
    }

    private static Http.Raw qiniuReply(int code, Map<String, Object> body) {
        Http.Raw r = new Http.Raw(code, "application/json", Http.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        r.headers.put("X-Reqid", Long.toHexString(System.nanoTime()));
        return r;
    }

    /** The update package, with "Range: bytes=N-" answered by 206 and the rest of the file. */
    private static Http.Raw download(Store s, Http.Req req) {
        if (!req.method.equals("GET") && !req.method.equals("HEAD")) {
            return Http.text(405, "text/plain; charset=utf-8", "method not allowed");
        }
        byte[] apk = s.apk;
        String type = "application/vnd.android.package-archive";
        String range = req.headers.getFirst("Range");
        if (range != null && range.trim().startsWith("bytes=")) {
            String spec = range.trim().substring(6);
            int dash = spec.indexOf('-');
            long start;
            long end;
            try {
                start = Long.parseLong(spec.substring(0, dash).trim());
                String e = spec.substring(dash + 1).trim();
                end = e.isEmpty() ? apk.length - 1 : Math.min(Long.parseLong(e), apk.length - 1);
            } catch (RuntimeException ex) {
                return Http.text(400, "text/plain; charset=utf-8", "bad range");
            }
            if (start >= apk.length || start > end) {
                Http.Raw r = new Http.Raw(416, "text/plain; charset=utf-8", new byte[0]);
                r.headers.put("Content-Range", "bytes */" + apk.length);
                return r;
            }
            Http.Raw r = new Http.Raw(206, type, Arrays.copyOfRange(apk, (int) start, (int) end + 1));
            r.headers.put("Content-Range", "bytes " + start + "-" + end + "/" + apk.length);
            r.headers.put("Accept-Ranges", "bytes");
            return r;
        }
        Http.Raw r = new Http.Raw(200, type, apk);
        r.headers.put("Accept-Ranges", "bytes");
        return r;
    }
}
