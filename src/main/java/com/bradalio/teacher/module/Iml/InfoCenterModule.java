/*
 * Each message in the page has an id, title, content, crts, an int read marker and a url string,
 * with the paging counters kept beside the list.
 */
package com.bradalio.teacher.module.Iml;

import java.util.List;

/**
 * 消息中心 一页消息
 */
public class InfoCenterModule {

    private List<MessageBean> message;
    private int pageNum;
    private int totalPages;

    public List<MessageBean> getMessage() {
        return message;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public static class MessageBean {
        private int id;
        private String title;
        private String content;
        private String crts;
        /**
         * An int rather than a boolean, so a check must compare numbers; it stays 0 when omitted.
         */
        private int read;
        /**
         * A raw string that is not checked here and is null when absent.
         */
        private String url;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCrts() {
            return crts;
        }

        public int getRead() {
            return read;
        }

        public String getUrl() {
            return url;
        }
    }
}
