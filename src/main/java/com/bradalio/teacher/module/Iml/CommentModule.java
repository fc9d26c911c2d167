/*
 * Holds one page of comments plus its paging counters; each comment has an id, its text, the
 * commenter's uid with an int type code for that uid, the commenter's name, the name of the user
 * being replied to, and a crts string.
 */
package com.bradalio.teacher.module.Iml;

import java.util.List;

/**
 * One page of a post's comments: topic/{id}/comment.
 */
public class CommentModule {

    private int pageNum;
    private int totalPages;
    /**
     * Null when the reply has no "comment" key.
     */
    private List<CommentBean> comment;

    public int getPageNum() {
        return pageNum;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    public static class CommentBean {
        private int id;
        private String comment;
        private int comment_uid;
        private int comment_uid_type;
        private String comment_username;
        /**
         * Stays null when the reply omits it, so code that displays it must handle that case.
         */
        private String ref_username;
        private String crts;

        public int getId() {
            return id;
        }

        public String getComment() {
            return comment;
        }

        public int getComment_uid() {
            return comment_uid;
        }

        public int getComment_uid_type() {
            return comment_uid_type;
        }

        public String getComment_username() {
            return comment_username;
        }

        public String getRef_username() {
            return ref_username;
        }

        public String getCrts() {
            return crts;
        }
    }
}
