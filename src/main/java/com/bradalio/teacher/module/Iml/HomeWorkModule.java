/*
 * Holds a page of homework entries with paging counters; each entry pairs a student name and a
 * comment with two image strings, smallImg and img, taken as sent.
 */
package com.bradalio.teacher.module.Iml;

import java.util.List;

/**
 * 学生作业列表 {"pageNum","totalPages","homework":[{"id","comment","studentName","crts","smallImg","img"}]}
 */
public class HomeWorkModule {
    private int pageNum;
    private int totalPages;
    /**
     * Null when the reply has no "homework" key.
     */
    private List<HomeworkBean> homework;

    public int getPageNum() {
        return pageNum;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<HomeworkBean> getHomework() {
        return homework;
    }

    public static class HomeworkBean {
        private int id;
        private String comment;
        private String studentName;
        private String crts;
        /**
         * Separate fields; this class does not derive one from the other.
         */
        private String smallImg;
        private String img;

        public int getId() {
            return id;
        }

        public String getComment() {
            return comment;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getCrts() {
            return crts;
        }

        public String getSmallImg() {
            return smallImg;
        }

        public String getImg() {
            return img;
        }
    }
}
