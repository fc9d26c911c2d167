/*
 * Holds one page of posts with its paging counters; each post has an id, the poster's uid and
 * uid_type, a liked int, like and comment counts, a desc, two image strings, crts and a nested
 * author.
 */
package com.bradalio.teacher.module.Iml;

import java.util.List;

/**
 * One page of posts: topic/list and user/topic/list.
 */
public class DynamicModule {

    private int pageNum;
    private int totalPages;
    /**
     * Null when the reply has no "topic" key.
     */
    private List<TopicBean> topic;

    public int getPageNum() {
        return pageNum;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<TopicBean> getTopic() {
        return topic;
    }

    public static class TopicBean {
        private int id;
        private int uid;
        /**
         * Both uid and uid_type stay 0 when the reply omits them, so an absent value cannot be
         * told apart from a real 0.
         */
        private int uid_type;
        private int liked;
        private int like_count;
        private int comment_count;
        private String desc;
        /**
         * Each is a single String rather than a list; this class does no splitting into separate
         * images.
         */
        private String images;
        private String smallImages;
        private String crts;
        private AuthorBean author;

        public int getId() {
            return id;
        }

        public int getUid() {
            return uid;
        }

        public int getUid_type() {
            return uid_type;
        }

        public int getLiked() {
            return liked;
        }

        public int getLike_count() {
            return like_count;
        }

        public int getComment_count() {
            return comment_count;
        }

        public String getDesc() {
            return desc;
        }

        public String getImages() {
            return images;
        }

        public String getSmallImages() {
            return smallImages;
        }

        public String getCrts() {
            return crts;
        }

        public AuthorBean getAuthor() {
            return author;
        }

        /**
         * Also used by DynamicDetailModule.TopicBean, so the author in the list and in the detail
         * reply must keep the same shape.
         */
        public static class AuthorBean {
            private int id;
            private String nickname;
            private String avatar;

            public int getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
