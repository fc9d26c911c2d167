/*
 * Reuses ClassNoticeModule.NoticBean, whose id stays 0 when the reply omits it.
 */
package com.bradalio.teacher.module.Iml;

/**
 * 公告详情 {"notic":{"title","content","createdAt"}}
 */
public class NoticeDetailModule {
    private ClassNoticeModule.NoticBean notic;

    public ClassNoticeModule.NoticBean getNotic() {
        return notic;
    }
}
