/*
 * Holds a class's sign-in state — two booleans, a classHour string, three counts and the student
 * entries — whose nested StudentBean is declared here and lacks the cardno field found in
 * AttendanceModule.
 */
package com.bradalio.teacher.module.Iml;

import java.util.List;

/**
 * 一节课的点名名单 (teacher/class/sign) 与可补课学生 (teacher/addstudent/list)
 */
public class SignClassStudentListModule {

    /**
     * Both booleans stay false when the reply omits them, which reads the same as an explicit
     * false.
     */
    private boolean exist_sign;
    private boolean enable_sign;
    private String classHour;
    /**
     * These counts come from the server; this class does not recount them from the student
     * statuses.
     */
    private int sign_number;
    private int leaveCount;
    private int absent_number;
    private List<StudentBeanX> student;

    public boolean isExist_sign() {
        return exist_sign;
    }

    public boolean isEnable_sign() {
        return enable_sign;
    }

    public String getClassHour() {
        return classHour;
    }

    public int getSign_number() {
        return sign_number;
    }

    public int getLeaveCount() {
        return leaveCount;
    }

    public int getAbsent_number() {
        return absent_number;
    }

    public List<StudentBeanX> getStudent() {
        return student;
    }

    public static class StudentBeanX {
        // 0 未点名, 1 已到, 2 缺勤, 3 请假
        private int status;
        // 1 补课学生
        private int isAdd;
        private StudentBean student;

        public int getStatus() {
            return status;
        }

        public int getIsAdd() {
            return isAdd;
        }

        public StudentBean getStudent() {
            return student;
        }
    }

    public static class StudentBean {
        private int id;
        private String name;
        private String gradeStr;
        private int sex;
        private String avatar;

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
    }
}
