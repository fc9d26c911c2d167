/*
 * Holds one post under "topic" — a liked int, like and comment counts, content, images,
 * smallImages and crts — with the author typed as DynamicModule.TopicBean.AuthorBean, so the
 * detail model and the list model share one author type.
 */
package com.bradalio.teacher.module.Iml;

/**
 * One post: topic/{id}/detail.
 */
public class DynamicDetailModule {

    private TopicBean topic;

    public TopicBean getTopic() {
        return topic;
    }

    public static class TopicBean {
        private int liked;
        private int like_count;
        private int comment_count;
        private String content;
        private String images;
        private String smallImages;
        private String crts;
        /**
         * A field added to or removed from AuthorBean changes the author in both this model and
         * DynamicModule.
         */
        private DynamicModule.TopicBean.AuthorBean author;

        public int getLiked() {
            return liked;
        }

        public int getLike_count() {
            return like_count;
        }

        public int getComment_count() {
            return comment_count;
        }

        public String getContent() {
            return content;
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

        public DynamicModule.TopicBean.AuthorBean getAuthor() {
            return author;
        }
    }
}
