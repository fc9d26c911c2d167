/*
 * Wraps one feedback record whose two ratings are floats, while TeacherFeedbackModule holds the
 * same names as Strings, so code that moves a rating between the two must convert it.
 */
package com.bradalio.teacher.module.Iml;

/**
 * 反馈详情 {"feedback":{"content","studentName","gradeStr","studentAvatar","behavioralExpression","jobPerformance"}}
 */
public class FeedBackDetailModule {
    private FeedbackBean feedback;

    public FeedbackBean getFeedback() {
        return feedback;
    }

    public static class FeedbackBean {
        private String content;
        private String studentName;
        private String gradeStr;
        private String studentAvatar;
        /**
         * Both ratings stay 0.0 when the reply omits them.
         */
        private float behavioralExpression;
        private float jobPerformance;

        public String getContent() {
            return content;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getGradeStr() {
            return gradeStr;
        }

        public String getStudentAvatar() {
            return studentAvatar;
        }

        public float getBehavioralExpression() {
            return behavioralExpression;
        }

        public float getJobPerformance() {
            return jobPerformance;
        }
    }
}
