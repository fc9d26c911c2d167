/*
 * Starts downloads: each call wraps the request and callback in a new FileDownloadTask, starts it
 * and hands back a handle.
 */
package com.talrator.net.http.impl;

import android.content.Context;

import com.talrator.net.http.callback.DownloadCallback;
import com.talrator.net.http.request.DownloadRequest;
import com.talrator.net.http.request.RequestHandle;
import com.talrator.net.impl.FileDownloadTask;

/**
 * 文件下载
 */
public class Downloader {
    private Context context;

    public Downloader(Context context) {
        this.context = context.getApplicationContext();
    }

    public RequestHandle download(DownloadRequest request, DownloadCallback callback) {
        FileDownloadTask task = new FileDownloadTask(request, callback);
        task.execute();
        // The handle holds the task itself as its cancelable request.
        return new RequestHandle(task);
    }
}
