/*
 * Holds a page of students with pageNum, totalPages and a total count, each student carrying grade
 * text, bonus points and a list of parents; only ParentsBean implements Serializable, so a parent
 * can be put into an Intent or a Bundle as a Serializable, but a StudentBean or this outer class
 * cannot.
 */
package com.bradalio.teacher.module.Iml;

import java.io.Serializable;
import java.util.List;

public class MyStudentDetailModule {
    private int pageNum;
    private int totalPages;
    private int total;
    private List<StudentBean> student;

    public int getPageNum() {
        return pageNum;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotal() {
        return total;
    }

    public List<StudentBean> getStudent() {
        return student;
    }

    public static class StudentBean {
        private int id;
        private String name;
        private int sex;
        private String avatar;
        private String gradeStr;
        private int bonusPoints;
        /**
         * Null when the reply omits "parents", so check it before iterating.
         */
        private List<ParentsBean> parents;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getSex() {
            return sex;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getGradeStr() {
            return gradeStr;
        }

        public int getBonusPoints() {
            return bonusPoints;
        }

        public List<ParentsBean> getParents() {
            return parents;
        }

        public static class ParentsBean implements Serializable {
            private String realname;
            private String username;
            /**
             * A plain int that stays 0 when absent.
             */
            private int relation;

            public String getRealname() {
                return realname;
            }

            public String getUsername() {
                return username;
            }

            public int getRelation() {
                return relation;
            }
        }
    }
}
