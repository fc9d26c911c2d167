/*
 * Describes a download for the library's DownloadRequest. The URL and directory given to the
 * constructor are returned unchanged, and auto-resume is on.
 */
package com.bradalio.teacher.module.http;

import com.talrator.net.http.request.DownloadRequest;

public class DownloadApkRequest extends DownloadRequest {
    private String mURL;
    private String mFileSavePath;

    /**
     * @param url          下载文件的URL
     * @param fileSavePath 文件保存的路径
     */
    public DownloadApkRequest(String url, String fileSavePath) {
        mURL = url;
        mFileSavePath = fileSavePath;
    }

    @Override
    public String getUrl() {
        return mURL;
    }

    @Override
    public boolean isAutoResume() {
        return true;
    }

    @Override
    public String getFileSaveDirPath() {
        // Returns the constructor's fileSavePath as the directory to save into.
        return mFileSavePath;
    }

}
