// Part of the stand-in backend for the teacher app: the seed and all in-memory state.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Loaded from seed.json with Gson: the non-transient fields are the seed's sections. Strings of
 * the form "@Nd" or "@Nd HH:mm" are dates relative to the day the seed is loaded.
 */
final class Store {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern RELATIVE = Pattern.compile("@([+-]?\\d+)d(?: (\\d{1,2}):(\\d{2})(?::(\\d{2}))?)?");

    static final int TEACHER = 1;
    static final int PARENT = 2;

    static final class Org {
        int id;
        String name;
    }

    static final class Teacher {
        int id;
        String username;
        String password;
        String nickname;
        int sex;
        String birthday;
        String avatar = "";
        int notify = 1;
        int orgId;
        List<Integer> classIds = new ArrayList<>();
    }

    static final class Parent {
        int id;
        String realname;
        String username;
        int relation;
        String avatar = "";
        List<Integer> studentIds = new ArrayList<>();
    }

    static final class Clazz {
        int id;
        String name;
        int orgId;
        int courseMode;
        double classHour = 2;
    }

    static final class Student {
        int id;
        String name;
        int sex;
        String avatar = "";
        String birthday;
        int classId;
        String gradeStr;
        String cardno;
        String diet;
        String illness;
        int bonusPoints;
    }

    static final class Lesson {
        int id;
        int classId;
        String startTime;
        String endTime;
        String room;
        List<Integer> weekdays = new ArrayList<>();
    }

    static final class Arrange {
        int id;
        int teacherId;
        String type;
        String schoolName;
        String place;
        String time;
        List<Integer> studentIds = new ArrayList<>();
        List<Integer> weekdays = new ArrayList<>();
    }

    static final class RollMark {
        int arrangeId;
        String date;
        int studentId;
        int status;
        String upts;
    }

    static final class SignRecord {
        int classTimeId;
        int classId;
        String date;
        double classHour;
        int courseMode;
        int teacherId;
        String crts;
        Map<Integer, Integer> states = new LinkedHashMap<>();
        /** The totals the teacher sent with the roll call; null in seed records, whose states are counted. */
        Integer signNumber, leaveNumber, absentNumber;
    }

    static final class MakeUp {
        int classId;
        String date;
        int studentId;
    }

    static final class Notice {
        int id;
        int authorId;
        String title;
        String content;
        List<Integer> classIds = new ArrayList<>();
        String createdAt;
    }

    static final class Topic {
        int id;
        int uid;
        int uidType = TEACHER;
        String content;
        String images = "";
        List<Integer> classIds = new ArrayList<>();
        String crts;
        List<String> likes = new ArrayList<>();
    }

    static final class Comment {
        int id;
        int tid;
        int uid;
        int uidType = TEACHER;
        String comment;
        int refCid;
        String crts;
    }

    static final class Feedback {
        int id;
        int studentId;
        int teacherId;
        String content;
        double behavioralExpression;
        double jobPerformance;
        String crts;
    }

    static final class FeedbackComment {
        int id;
        int fid;
        int uid;
        int uidType = TEACHER;
        String comment;
        int refCid;
        String crts;
    }

    static final class Subject {
        int id;
        String name;
    }

    static final class Wrong {
        int id;
        int studentId;
        int sid;
        int authorId;
        String content;
        String images = "";
        String crts;
    }

    static final class Homework {
        int id;
        int studentId;
        int authorId;
        String content;
        String images = "";
        String crts;
    }

    static final class Message {
        int id;
        int userId;
        int type;
        String title;
        String content;
        String url;
        String crts;
        int read;
    }

    static final class Points {
        int id;
        int studentId;
        int type;
        int count;
        String remark;
        String createdAt;
    }

    static final class Temperature {
        int studentId;
        String crts;
        String temperature;
    }

    static final class Enroll {
        int id;
        int studentId;
        String name;
        int type;
        String start;
        String end;
        double hoursTotal;
        double useHours;
    }

    static final class Version {
        String clientVersion;
        String level;
        String updateContent;
        String downloadUrl;
    }

    static final class Hosts {
        String cdn = "cdn.tutoring-app.example";
        String header = "admin.tuoguan.dev.tutoring-app.example";
        List<String> upload = new ArrayList<>(List.of("upload.qiniu.com", "up.qiniu.com"));
        String imagesServerPrefix = "http://cdn.tutoring-app.example/";
    }

    static final class SeedImage {
        String key;
        String color;
    }

    static final class Image {
        final String type;
        final byte[] data;

        Image(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    // ---- seed sections ----
    List<Org> orgs = new ArrayList<>();
    List<Teacher> teachers = new ArrayList<>();
    List<Parent> parents = new ArrayList<>();
    List<Clazz> classes = new ArrayList<>();
    List<Student> students = new ArrayList<>();
    List<Lesson> lessons = new ArrayList<>();
    List<Arrange> arranges = new ArrayList<>();
    List<RollMark> rollMarks = new ArrayList<>();
    List<SignRecord> signRecords = new ArrayList<>();
    List<MakeUp> makeUps = new ArrayList<>();
    List<Notice> notices = new ArrayList<>();
    List<Topic> topics = new ArrayList<>();
    List<Comment> comments = new ArrayList<>();
    List<Feedback> feedback = new ArrayList<>();
    List<FeedbackComment> feedbackComments = new ArrayList<>();
    List<Subject> subjects = new ArrayList<>();
    List<Wrong> wrongs = new ArrayList<>();
    List<Homework> homework = new ArrayList<>();
    List<Message> messages = new ArrayList<>();
    List<Points> points = new ArrayList<>();
    List<Temperature> temperatures = new ArrayList<>();
    List<Enroll> enrolls = new ArrayList<>();
    List<SeedImage> images = new ArrayList<>();
    Version version = new Version();
    Hosts hosts = new Hosts();

    // ---- state that is not in the seed ----
    transient Map<String, Integer> sessions;
    transient Map<String, String> smsCodes;
    transient Map<String, Long> uploadTokens;
    transient Map<String, Image> files;
    transient byte[] apk;
    transient SecureRandom random;
    private transient int nextId;

    Store() {
    }

    static Store load(Path seed) throws IOException {
        JsonElement tree = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
        JsonElement shifted = shiftDates(tree, LocalDateTime.now());
        Store s = Http.GSON.fromJson(shifted, Store.class);
        s.init();
        return s;
    }

    private void init() {
        sessions = new LinkedHashMap<>();
        smsCodes = new LinkedHashMap<>();
        uploadTokens = new LinkedHashMap<>();
        files = new LinkedHashMap<>();
        random = new SecureRandom();
        version.updateContent = version.updateContent == null ? "" : version.updateContent.replace(',', '，');
        escapeSeedText();
        int max = 0;
        for (List<?> list : List.of(orgs, teachers, parents, classes, students, lessons, arranges, notices, topics,
                comments, feedback, feedbackComments, subjects, wrongs, homework, messages, points, enrolls)) {
            for (Object o : list) {
                max = Math.max(max, idOf(o));
            }
        }
        nextId = max + 1;
        for (SeedImage img : images) {
            files.put(img.key, new Image("image/png", png(img.color)));
        }
        apk = buildApk();
    }

    /**
     * The app sends user text escaped (backslash-u and four hex digits) and decodes what it reads
     * back; the seed keeps that text readable and it is escaped here, as if the app had sent it.
     */
    private void escapeSeedText() {
        topics.forEach(t -> t.content = escape(t.content));
        comments.forEach(c -> c.comment = escape(c.comment));
        feedback.forEach(f -> f.content = escape(f.content));
        feedbackComments.forEach(c -> c.comment = escape(c.comment));
        wrongs.forEach(w -> w.content = escape(w.content));
        homework.forEach(h -> h.content = escape(h.content));
        messages.forEach(m -> m.content = escape(m.content));
    }

    /** Non-ASCII characters as backslash-u escapes, the form UnicodeUtils.encodeUnicode gives; idempotent. */
    static String escape(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c > 0 && c < 127) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    private static int idOf(Object o) {
        try {
            return o.getClass().getDeclaredField("id").getInt(o);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /**
     * Replaces every "@Nd[ HH:mm[:ss]]" string by a real date or time stamp relative to today. Times
     * of today are squeezed into the part of the day already past, in their order, so that no seed
     * event lies in the future.
     */
    static JsonElement shiftDates(JsonElement e, LocalDateTime now) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                out.add(en.getKey(), shiftDates(en.getValue(), now));
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(shiftDates(x, now));
            }
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE.matcher(e.getAsString());
            if (m.matches()) {
                int offset = Integer.parseInt(m.group(1));
                LocalDate day = now.toLocalDate().plusDays(offset);
                if (m.group(2) == null) {
                    return new JsonPrimitive(day.format(DAY));
                }
                int sec = m.group(4) == null ? 0 : Integer.parseInt(m.group(4));
                long secs = Integer.parseInt(m.group(2)) * 3600L + Integer.parseInt(m.group(3)) * 60L + sec;
                if (offset == 0) {
                    secs = secs * now.toLocalTime().toSecondOfDay() / 86400;
                }
                return new JsonPrimitive(day.atStartOfDay().plusSeconds(secs).format(STAMP));
            }
        }
        return e;
    }

    // ---- time and ids ----

    int newId() {
        return nextId++;
    }

    static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    static String today() {
        return LocalDate.now().format(DAY);
    }

    static LocalDate day(String text) {
        try {
            return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text, DAY);
        } catch (RuntimeException e) {
            throw new Http.Fail(1, "日期格式错误: " + text);
        }
    }

    static boolean runsOn(List<Integer> weekdays, LocalDate day) {
        return weekdays.isEmpty() || weekdays.contains(day.getDayOfWeek().getValue());
    }

    /** "2" for 2.0, "1.5" for 1.5. */
    static String hours(double h) {
        return h == Math.rint(h) ? String.valueOf((long) h) : String.valueOf(h);
    }

    String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    // ---- look-ups ----

    Teacher teacher(int id) {
        for (Teacher t : teachers) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    Teacher teacherByName(String username) {
        for (Teacher t : teachers) {
            if (t.username.equals(username)) {
                return t;
            }
        }
        return null;
    }

    Org org(int id) {
        for (Org o : orgs) {
            if (o.id == id) {
                return o;
            }
        }
        return null;
    }

    String orgName(int orgId) {
        Org o = org(orgId);
        return o == null ? "" : o.name;
    }

    Clazz clazz(int id) {
        for (Clazz c : classes) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    Student student(int id) {
        for (Student s : students) {
            if (s.id == id) {
                return s;
            }
        }
        return null;
    }

    Parent parent(int id) {
        for (Parent p : parents) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    List<Student> studentsOf(int classId) {
        List<Student> out = new ArrayList<>();
        for (Student s : students) {
            if (s.classId == classId) {
                out.add(s);
            }
        }
        return out;
    }

    List<Parent> parentsOf(int studentId) {
        List<Parent> out = new ArrayList<>();
        for (Parent p : parents) {
            if (p.studentIds.contains(studentId)) {
                out.add(p);
            }
        }
        return out;
    }

    String gradeOf(Student s) {
        if (s.gradeStr != null) {
            return s.gradeStr;
        }
        Clazz c = clazz(s.classId);
        return c == null ? "" : c.name;
    }

    /** The teacher's own class, or a refusal. */
    Clazz ownClass(Teacher t, int classId) {
        Clazz c = clazz(classId);
        if (c == null || !t.classIds.contains(classId)) {
            throw new Http.Fail(1, "没有该班级");
        }
        return c;
    }

    /** A student of one of the teacher's classes, or a refusal. */
    Student ownStudent(Teacher t, int studentId) {
        Student s = student(studentId);
        if (s == null || !t.classIds.contains(s.classId)) {
            throw new Http.Fail(1, "没有该学生");
        }
        return s;
    }

    String nameOf(int uidType, int uid) {
        if (uidType == PARENT) {
            Parent p = parent(uid);
            return p == null ? "" : p.realname;
        }
        Teacher t = teacher(uid);
        return t == null ? "" : t.nickname;
    }

    String avatarOf(int uidType, int uid) {
        if (uidType == PARENT) {
            Parent p = parent(uid);
            return p == null ? "" : p.avatar;
        }
        Teacher t = teacher(uid);
        return t == null ? "" : t.avatar;
    }

    /** Adds an unread message for a user; type 2 feedback, 3 posts, 5 notices. */
    void notify(int userId, int type, String title, String content, String url) {
        Message m = new Message();
        m.id = newId();
        m.userId = userId;
        m.type = type;
        m.title = title;
        m.content = content;
        m.url = url;
        m.crts = now();
        messages.add(m);
    }

    // ---- files ----

    /** The Qiniu etag of the bytes: 28 url-safe Base64 characters, the default key of an upload. */
    static String etag(byte[] data) {
        try {
            int block = 4 * 1024 * 1024;
            byte[] digest;
            byte prefix;
            if (data.length <= block) {
                digest = MessageDigest.getInstance("SHA-1").digest(data);
                prefix = 0x16;
            } else {
                MessageDigest all = MessageDigest.getInstance("SHA-1");
                for (int off = 0; off < data.length; off += block) {
                    MessageDigest one = MessageDigest.getInstance("SHA-1");
                    one.update(data, off, Math.min(block, data.length - off));
                    all.update(one.digest());
                }
                digest = all.digest();
                prefix = (byte) 0x96;
            }
            byte[] out = new byte[21];
            out[0] = prefix;
            System.arraycopy(digest, 0, out, 1, 20);
            return Base64.getUrlEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores uploaded bytes under a key (the etag when none is given) and returns the key. */
    String putFile(String key, String type, byte[] data) {
        String k = key == null || key.isEmpty() ? etag(data) : key;
        files.put(k, new Image(type == null ? guessType(data) : type, data));
        return k;
    }

    /** By exact key, or by the 28-character key in front of a style suffix. */
    Image file(String key) {
        Image img = files.get(key);
        // When the exact key is missing, a key longer than 28 characters falls back to its first
        // 28 characters, so a styled key such as an etag followed by "-style300x300" returns the
        // original stored image bytes. A Qiniu style URL instead serves the output of the style
        // processing defined for the bucket.
        if (img == null && key.length() > 28) {
            img = files.get(key.substring(0, 28));
        }
        return img;
    }

    static String guessType(byte[] d) {
        if (d.length > 3 && (d[0] & 0xff) == 0x89 && d[1] == 'P') {
            return "image/png";
        }
        if (d.length > 2 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        if (d.length > 3 && d[0] == 'G' && d[1] == 'I') {
            return "image/gif";
        }
        if (d.length > 11 && d[8] == 'W' && d[9] == 'E') {
            return "image/webp";
        }
        return "application/octet-stream";
    }

    /** A 64x64 two-tone checked PNG in the given colour ("#RRGGBB"), written by hand. */
    static byte[] png(String color) {
        int rgb = Integer.parseInt(color.replace("#", ""), 16);
        int size = 64;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                boolean light = (x / 16 + y / 16) % 2 == 1;
                for (int shift = 16; shift >= 0; shift -= 8) {
                    int c = (rgb >> shift) & 0xff;
                    raw.write(light ? c + (255 - c) / 3 : c);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(head);
            h.writeInt(size);
            h.writeInt(size);
            h.write(new byte[] {8, 2, 0, 0, 0});
            chunk(out, "IHDR", head.toByteArray());
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(packed)) {
                z.write(raw.toByteArray());
            }
            chunk(out, "IDAT", packed.toByteArray());
            chunk(out, "IEND", new byte[0]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(name);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    /** A zip file standing in for the update package named by the seed's version. */
    private byte[] buildApk() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            ZipEntry info = new ZipEntry("META-INF/version.txt");
            info.setTime(0);
            zip.putNextEntry(info);
            zip.write(("package=com.bradalio.teacher\nversion=" + version.clientVersion + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            byte[] pad = new byte[256 * 1024];
            new Random(7).nextBytes(pad);
            ZipEntry e = new ZipEntry("assets/payload.bin");
            e.setMethod(ZipEntry.STORED);
            e.setSize(pad.length);
            CRC32 crc = new CRC32();
            crc.update(pad);
            e.setCrc(crc.getValue());
            e.setTime(0);
            zip.putNextEntry(e);
            zip.write(pad);
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
