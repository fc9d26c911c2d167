/*
 * Holds unread counts — a total plus separate counts for feedback, topics and notices — and reads
 * total as sent rather than summing the parts.
 */
package com.bradalio.teacher.module.Iml;

public class NotReadInfoModule {

    private UnreadBean unread;

    public UnreadBean getUnread() {
        return unread;
    }

    public static class UnreadBean {
        private int total;
        private int feedback;
        private int topic;
        private int notic;

        public int getTotal() {
            return total;
        }

        public int getFeedback() {
            return feedback;
        }

        public int getTopic() {
            return topic;
        }

        public int getNotic() {
            return notic;
        }
    }
}
