/*
 * Holds the replies for one feedback; each reply has an id, the commenter's uid with an int type
 * code for it, and an avatar, name, text and crts, all as strings.
 */
package com.bradalio.teacher.module.Iml;

import java.util.List;

/**
 * 反馈回复列表 {"feedbackcomment":[{"id","commentUidType","commentUid","commentAvatar","commentUsername","comment","crts"}]}
 */
public class FeedBackReplyListModule {
    /**
     * Null when the reply has no "feedbackcomment" key.
     */
    private List<FeedbackcommentBean> feedbackcomment;

    public List<FeedbackcommentBean> getFeedbackcomment() {
        return feedbackcomment;
    }

    public static class FeedbackcommentBean {
        private int id;
        private int commentUidType;
        private int commentUid;
        private String commentAvatar;
        private String commentUsername;
        private String comment;
        /**
         * Kept as the raw string sent.
         */
        private String crts;

        public int getId() {
            return id;
        }

        public int getCommentUidType() {
            return commentUidType;
        }

        public int getCommentUid() {
            return commentUid;
        }

        public String getCommentAvatar() {
            return commentAvatar;
        }

        public String getCommentUsername() {
            return commentUsername;
        }

        public String getComment() {
            return comment;
        }

        public String getCrts() {
            return crts;
        }
    }
}
