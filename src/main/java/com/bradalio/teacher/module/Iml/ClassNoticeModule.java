/*
 * Holds the notices, each with an id, title, content and a createdAt string; NoticeDetailModule
 * reuses NoticBean for a single notice, so changing its fields changes both replies.
 */
package com.bradalio.teacher.module.Iml;

import java.util.List;

/**
 * 通知公告列表 {"notic":[{"id","title","content","createdAt"}]}
 */
public class ClassNoticeModule {
    private List<NoticBean> notic;

    public List<NoticBean> getNotic() {
        return notic;
    }

    public static class NoticBean {
        private int id;
        private String title;
        private String content;
        /**
         * Kept as the raw string sent by the server.
         */
        private String createdAt;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }
}
