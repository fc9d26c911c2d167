/*
 * Carries one page of a roll-call list: its page number, its total page count, and one entry per
 * student, each with a status code, an upts string and a nested profile whose sex is a raw int
 * code and whose cardno and other text fields come through exactly as sent.
 */
package com.bradalio.teacher.module.Iml;

import java.util.List;

/**
 * 一个接送安排的学生点名名单, 分页 (teacher/rollcall/{arrangeId}/{date}?pageNo=&pageSize=)
 */
public class AttendanceModule {

    private int pageNum;
    private int totalPages;
    /**
     * Stays null when the reply has no "rollcall_student" key, so check it before iterating.
     */
    private List<RollcallStudentBean> rollcall_student;

    public int getPageNum() {
        return pageNum;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<RollcallStudentBean> getRollcall_student() {
        return rollcall_student;
    }

    public static class RollcallStudentBean {
        private int student_id;
        // 0 未点名, 1 已到, 2 请假
        private int status;
        private String upts;
        private StudentBean student;

        public int getStudent_id() {
            return student_id;
        }

        public int getStatus() {
            return status;
        }

        public String getUpts() {
            return upts;
        }

        public StudentBean getStudent() {
            return student;
        }

        /**
         * This profile has a cardno field, which the profile in SignClassStudentListModule does
         * not.
         */
        public static class StudentBean {
            private int id;
            private String name;
            private String gradeStr;
            private int sex;
            private String avatar;
            private String cardno;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getGradeStr() {
                return gradeStr;
            }

            public int getSex() {
                return sex;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getCardno() {
                return cardno;
            }
        }
    }
}
