/*
 * Describes one download: source address, whether to resume, the directory to save in, and an
 * optional file name.
 */
package com.talrator.net.http.request;

/**
 * 下载请求
 */
public abstract class DownloadRequest {

    public abstract String getUrl();

    public abstract boolean isAutoResume();

    public abstract String getFileSaveDirPath();

    /**
     * 为空时取URL的最后一段
     */
    public String getFileName() {
        return null;
    }
}
