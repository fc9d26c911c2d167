/*
 * Holds one student profile under the key "student"; every field except the int sex is a String,
 * so birthday and temperature reach callers unparsed and any date or number handling is theirs.
 */
package com.bradalio.teacher.module.Iml;

public class BabyModule {
    private StudentBean student;

    public StudentBean getStudent() {
        return student;
    }

    public static class StudentBean {
        private String name;
        private int sex;
        private String avatar;
        private String birthday;
        private String school_name;
        private String gradeStr;
        private String diet;
        private String illness;
        /**
         * Stays null when absent, not 0, because it is a String.
         */
        private String temperature;

        public String getName() {
            return name;
        }

        public int getSex() {
            return sex;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getSchool_name() {
            return school_name;
        }

        public String getGradeStr() {
            return gradeStr;
        }

        public String getDiet() {
            return diet;
        }

        public String getIllness() {
            return illness;
        }

        public String getTemperature() {
            return temperature;
        }
    }
}
