/*
 * Uses the same paging shape as MyStudentDetailModule, but each student carries an int finished in
 * place of bonus points and parents.
 */
package com.bradalio.teacher.module.Iml;

import java.util.List;

public class MyStudentFeedModule {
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
        /**
         * An int rather than a boolean; it stays 0 when omitted, which cannot be told apart from
         * an explicit 0.
         */
        private int finished;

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

        public int getFinished() {
            return finished;
        }
    }
}
