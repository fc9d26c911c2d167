/*
 * Every hook is optional: the defaults are empty or forward, so a caller overrides only what it
 * needs.
 */
package com.talrator.net.http.callback;

import java.io.File;

/**
 * 下载回调。onSuccess/onFailure默认转给onComplete/onError，调用方覆盖其中任意一个都能收到结果。
 */
public abstract class DownloadCallback {

    /**
     * Total size, bytes so far and current rate in bytes per second; ignored by default.
     */
    public void onProgress(long total, long downloaded, long bytesPerSec) {

    }

    public void onSuccess(File file, String message) {
        onComplete(file, message);
    }

    public void onComplete(File file, String message) {

    }

    public void onFailure(int errCode, String errMsg) {
        onError(errCode, errMsg);
    }

    public void onError(int errCode, String errMsg) {

    }

    public void onFinish() {

    }
}
