/*
 * Builds the address strings for the backend HTTP API as plain string concatenation. Every
 * endpoint except HEADER and the two picture fields starts with BASE_URL. Fixed endpoints are
 * static fields, and the static methods splice IDs, dates and paging numbers into path segments or
 * query strings. Nothing is escaped or checked on the way in. The class keeps no state beyond
 * these static strings, and callers need no setup or call order.
 */
package com.bradalio.teacher.module;

public class Url {
    /**
     * Image address prefix on a different host from BASE_URL, and not derived from it.
     */
    public static final String HEADER = "http://admin.tuoguan.dev.tutoring-app.example/images/";

    /**
     * BASE_URL is a compile-time constant, so every static final field built from it is also a
     * constant that Java inlines into calling classes. A change here only reaches those callers
     * once they are recompiled.
     */
    public static final String BASE_URL = "http://api.tutoring-app.example/tuoguan/v3/"; // 后台

    /**
     * Prefixes the version with "v". For example, getUpdate(1, 2, "1.0") ends in
     * check/update?type=1&os=2&currentVersion=v1.0. A null currentVersion becomes "vnull" through
     * string concatenation.
     */
    public static String getUpdate(int type, int os, String currentVersion) {

        return BASE_URL + "check/update?type=" + type + "&os=" + os + "&currentVersion=" + "v" + currentVersion;
    }

    /**
     * Gives exactly the same string as getSMSUrl(mobile, "login", "0").
     */
    public static String getSMSUrl(String mobile) {  // 登录短信验证码
        return BASE_URL + "mobile/send/code/" + mobile + "?source=login&retry=0";
    }

    /**
     * The mobile number becomes a path segment and source and retry become query values, all
     * inserted unescaped, so they must already be valid in a URL.
     */
    public static String getSMSUrl(String mobile, String source, String retry) {  // 短信验证码
        return BASE_URL + "mobile/send/code/" + mobile + "?source=" + source + "&retry=" + retry;
    }

    /**
     * Not final, so it can be reassigned at run time. Unlike FEED_BACK it has no trailing slash.
     */
    public static String FeedbackReply = BASE_URL + "user/feedback";  //提交、获取家长反馈

    /**
     * The trailing slash lets an id be appended. FEED_BACK + 7 equals getFeedBackDetail(7).
     */
    public static final String FEED_BACK = BASE_URL + "user/feedback/";

    public static final String LOGIN = BASE_URL + "user/login";  // 用户登录

    public static final String USER = BASE_URL + "user";

    /**
     * Holds the same address as USER.
     */
    public static final String USER_INFO = BASE_URL + "user"; // 用户信息

    public static final String SIGN = BASE_URL + "user/sign";  // 获取个性签名

    public static final String BABY_INFO = BASE_URL + "user/student"; // 用户 子女信息

    public static final String SELECT_SCHOOL = BASE_URL + "student/school"; //选择所读校区

    public static final String SELECT_TYPE = BASE_URL + "rollcall/type"; //选择类型

    public static final String IMG_TOKEN = BASE_URL + "image/upload/token"; // 获取图片上传token

    public static final String UPLOAD = BASE_URL + "image/upload"; // 上传 图片

    public static final String PUBLISH_STATE = BASE_URL + "topic"; // 发布  动态

    /**
     * Prefix and suffix kept apart; nothing in this class joins them to a picture key.
     */
    public static String dynamicPicStar = "http://cdn.tutoring-app.example/";  // 动态图片的前半段
    public static String dynamicPicAfter = "-style300x300";

    public static String NOT_READ_INFO = BASE_URL + "message/unread/count";  // 获取消息中心 未读信息数量


    public static final String MODIFY_PASSWORD = BASE_URL + "user/password/"; // 修改用户密码

    public static final String SEND_LIKE = BASE_URL + "topic/like"; // 点赞

    public static String NEW_COMMENT = BASE_URL + "topic/comment"; // 发表评论

    /**
     * The studentId argument fills the path segment after teacher/. For example, getFeedback(3, 1,
     * 20) ends in teacher/3/feedback?pageNo=1&pageSize=20. Paging values go out as given,
     * including 0 or negatives.
     */
    public static String getFeedback(int studentId, int pageNo, int pageSize) {    //1. 家长反馈列表  2.获取反馈列表
        return BASE_URL + "teacher/" + studentId + "/feedback" + "?pageNo=" + pageNo + "&pageSize=" + pageSize;
    }

    public static String getpostFeedback(int classId, int studentId) {   // 提交反馈内容
        return BASE_URL + "teacher/" + classId + "/" + studentId + "/feedback";
    }

    public static String getUpDateFeedBack(int uuid) {      //更新单个反馈信息的状态
        return BASE_URL + "teacher/feedback/" + uuid;
    }

    public static String getDeleteFeedbackReply(int comentId) {       //删除反馈回复
        return BASE_URL + "feedbackcomment/delete/" + comentId;
    }

    public static String getFeedBackDetail(int uuid) { // 获取反馈详情
        return BASE_URL + "user/feedback/" + uuid;
    }

    public static String getFeedBackReplyList(int feedbackid, int pageNo, int pageSize) {   //获取反馈回复列表
        return BASE_URL + "feedback/" + feedbackid + "/comment" + "?pageNo=" + pageNo + "&pageSize=" + pageSize;
    }


    public static String getFeedStudentBackList(int oid, int page, int pageSize) {  //老师端获取 获取学生反馈
        return BASE_URL + "teacher/" + oid + "/feedback/student" + "?pageNo=" + page + "&pageSize=" + pageSize;
    }

    public static String getDetailStudentList(int oid, int page, int pagSize) {   //老师端获取 学生详细信息
        return BASE_URL + "teacher/" + oid + "/student" + "?pageNo=" + page + "&pageSize=" + pagSize;
    }

    public static String getHealthStudentList(int oid, int page, int pageSize) {   //老师端获取 学生健康信息
        return BASE_URL + "teacher/" + oid + "/healthy/student" + "?pageNo=" + page + "&pageSize=" + pageSize;
    }


    /**
     * Same address as SELECT_SCHOOL.
     */
    public static final String CLASS_STUDENT = BASE_URL + "student/school";   //取一个学校下  所有班级 的所有学生

    /**
     * The date string is placed as a path segment between the class id and the paging query.
     * ADDD_ATTENDANCE is the same path without these parts.
     */
    public static String getAttendance(int oid, String date, int page, int pageSize) {   //考勤的接口 需要时间和班级ID
        return BASE_URL + "teacher/rollcall/" + oid + "/" + date + "?pageNo=" + page + "&pageSize=" + pageSize;
    }

    public static final String ADDD_ATTENDANCE = BASE_URL + "teacher/rollcall";   //添加考勤的基本接口
    public static final String SUBJECT = BASE_URL + "homework/subject";    // 科目

    public static String PICK_UP(String date) {       //考勤接口  选择接送状态  更新和正在处理中
        return BASE_URL + "teacher/rollcallarrange/" + date;
    }

    /**
     * A field and a method may share the name ATTENDANCE_STATUS because Java keeps fields and
     * methods apart. This field's trailing slash makes it the prefix of the method's result.
     */
    public static final String ATTENDANCE_STATUS = BASE_URL + "teacher/rollcall/";      //考勤 状态变化， 晚托 已经接送 全天 请假 半天 请假

    /**
     * The segments follow the order status, arrangeId, studentId, date. For example, (1, 5, 9, d)
     * gives teacher/rollcall/1/5/9/ followed by d. Swapping arguments still gives a well-formed
     * but different path.
     */
    public static String ATTENDANCE_STATUS(int status, int arrangeId, int studentId, String date) {     //考勤 状态变化
        return BASE_URL + "teacher/rollcall/" + status + "/" + arrangeId + "/" + studentId + "/" + date;
    }

    /**
     * The oid is sent as the query parameter named student, not as a path segment.
     */
    public static String getHistoryTemperature(int oid, int pageNo, int pageSize) {   //获取历史体温
        return BASE_URL + "user/student/healthy?student=" + oid + "&pageNo=" + pageNo + "&pageSize=" + pageSize;
    }

    public static final String PUBLISH_ERROR_TOPIC = BASE_URL + "homework";  // 发布 作业接口

    public static String getStateList(int pageNo, int pageSize) {    // 获取动态  列表
        return BASE_URL + "topic/list" + "?pageNo=" + pageNo + "&pageSize=" + pageSize;
    }

    public static String getStateLikeList(int uuid, int pageNo, int pageSize) {    // 获取点赞  列表
        return BASE_URL + "topic/" + uuid + "/like" + "?pageNo=" + pageNo + "&pageSize=" + pageSize;
    }

    public static String getComment(int uuid, int pageNo, int pageSize) { // 获取点评列表
        return BASE_URL + "topic/" + uuid + "/comment" + "?pageNo=" + pageNo + "&pageSize=" + pageSize;
    }

    public static String deleteComment(String uuid) {    // 删除 评论
        return BASE_URL + "topic/comment/" + uuid + "/delete";
    }

    public static String deleteState(int uuid) {   // 删除 动态
        return BASE_URL + "topic/" + uuid + "/delete";
    }

    public static String myPublishState(int pageNo, int pageSize) {    // 获取 个人动态
        return BASE_URL + "user/topic/list?pageNo=" + pageNo + "&pageSize=" + pageSize;
    }

    public static String getDynamicDetail(String id) {
        return BASE_URL + "topic/" + id + "/detail";
    }

    public static String getInfoCenter(int type, int pageNo, int pageSize) { // 消息中心 信息，需要判断信息类型
        return BASE_URL + "message/list?msgType=" + type + "&pageNo=" + pageNo + "&pageSize=" + pageSize;
    }

    public static String getReadInfo(int infoid) {    //设置为已读
        return BASE_URL + "message/" + infoid +"/read";
    }

    public static String getDeleteInfo(int infoid) {    //删除信息
        return BASE_URL + "message/" + infoid + "/delete";
    }

    /**
     * subjectId is always appended, so a 0 reaches the server as subjectId=0 rather than being
     * left out.
     */
    public static String getWrongList(int oid, int pageNo, int pageSize, int subjectId) {  // 获取 作业接口  需要 学生ID
        return BASE_URL + "homework/list?studentId=" + oid + "&pageNo=" + pageNo + "&pageSize=" + pageSize + "&subjectId=" + subjectId;
    }

    public static String getWrongDetail(int oid) {    //获取 作业 的详细信息 需要oid
        return BASE_URL + "homework/" + oid + "/detail";
    }

    public static String getWrongDelete(int oid) {    //删除 单个作业  需要ID
        return BASE_URL + "homework/" + oid + "/delete";
    }

    public static final String BONUS_POINTS = BASE_URL + "teacher/bonuspoints";  // 赠送积分

    public static final String FORGET_PASSWORD = BASE_URL + "user/password/forget"; // 忘记密码

    public static String getClassLessonList(String date) { // 获取 当前 班级总课程 信息
        return BASE_URL + "teacher/classes?date=" + date;
    }

    public static final String CLASS_ROOM_LIST = BASE_URL + "teacher/class";    //获取老师下的所有班级列表

    /**
     * The query names class_id and classtime_id are snake_case, unlike pageNo elsewhere.
     * LESSON_SIGN is the same path without the query.
     */
    public static String getClassStudentSignList(String date, int classId, int classTimeId) {  //获取单个班级的学生信息，主要用来 点名 和 做 反馈
        return BASE_URL + "teacher/class/sign?date=" + date + "&class_id=" + classId + "&classtime_id=" + classTimeId + "";
    }

    public static final String LESSON_SIGN = BASE_URL + "teacher/class/sign"; // 签到

    public static String getBabySignInfo(int orgId) {  // 获取宝宝签到信息
        return BASE_URL + "enroll/message/" + orgId;
    }

    public static String getOrganization(int orgId) { // 获取公司简介
        return BASE_URL + "teacher/org/" + orgId;
    }

    public static String homeworklist(int babyid, int pageno, int pageSize) {  // 老师 获取 班级 作业列表信息
        return BASE_URL + "teacher/class/homework/" + babyid + "?pageNo=" + pageno + "&pageSize=" + pageSize;
    }

    public static final String ADD_HOME_WORK = BASE_URL + "parent/tghomework";  // 发送 班级 作业和文本通知

    /**
     * Same path as ADD_HOME_WORK with the id appended, so one resource serves both sending and
     * deleting.
     */
    public static String deleteHomeWork(int hwId) {   //删除 作业或者是 通知
        return BASE_URL + "parent/tghomework/" + hwId;
    }

    public static String getAddStudent(int classId, String date) {   //获取可添加的学生
        return BASE_URL + "teacher/addstudent/list/" + classId + "/" + date;
    }

    public static final String deleteStudent = BASE_URL + "teacher/deleteaddstudent";  // 取消添加班级学生

    public static String addClassStudent() {  // 添加 班级 学生  提交结果

        return BASE_URL + "teacher/addstudent";
    }

    public static String sendSave() {  // 保存 老师上传学生是否缺课的结果  , 算签到   传入学生信息以及缺课、迟到标识、备注
        return BASE_URL + "teacher/save/addstudent";
    }

    /**
     * The student id goes at the end of the path; the result has no paging parameters.
     */
    public static String getBonusPointsList(int studentId) {    //获取老师  颁发积分情况
        return BASE_URL + "student/bonuspoints/list/" + studentId;
    }

    public static String publishNotice = BASE_URL + "teacher/postnotic"; //老师 公告通知

    public static final String getNotice(int type) { // 获取 通知

        return BASE_URL + "user/notic/list/" + type;
    }

    /**
     * Notice detail and delete share the user/notic/ prefix used by getNotice and differ only in
     * the segment before the id.
     */
    public static String getNoticeDetail(int noticeId) {  //获取 公告详情
        return BASE_URL + "user/notic/detail/" + noticeId;
    }

    public static String getDeleteNotice(int noticeId) {  // 删除公告
        return BASE_URL + "user/notic/delete/" + noticeId;
    }

}
