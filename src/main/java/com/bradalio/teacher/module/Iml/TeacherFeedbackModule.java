/*
 * Holds a page of feedback entries with paging counters, each with an id, crts, a teacher name,
 * content and two ratings.
 */
package com.bradalio.teacher.module.Iml;

import java.util.List;

/**
 * 老师反馈列表 {"pageNum","totalPages","feedback":[{"id","crts","teacher_name","content","behavioralExpression","jobPerformance"}]}
 */
public class TeacherFeedbackModule {
    private int pageNum;
    private int totalPages;
    /**
     * Null when the reply has no "feedback" key.
     */
    private List<FeedbackBean> feedback;

    public int getPageNum() {
        return pageNum;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<FeedbackBean> getFeedback() {
        return feedback;
    }

    public static class FeedbackBean {
        private int id;
        private String crts;
        private String teacher_name;
        private String content;
        /**
         * Ratings are Strings here, while FeedBackDetailModule holds the same names as floats, so
         * code that reads both must convert between them.
         */
        private String behavioralExpression;
        private String jobPerformance;

        public int getId() {
            return id;
        }

        public String getCrts() {
            return crts;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getContent() {
            return content;
        }

        public String getBehavioralExpression() {
            return behavioralExpression;
        }

        public String getJobPerformance() {
            return jobPerformance;
        }
    }
}
