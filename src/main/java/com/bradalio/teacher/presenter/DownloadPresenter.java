/*
 * Downloads an APK, reports progress to a ResultCodeView as integer codes and starts installation
 * when the file is complete. One Downloader is created lazily and reused, and the progress field
 * carries the last reported value between callbacks.
 */
package com.bradalio.teacher.presenter;

import android.content.Context;

import com.talrator.net.http.callback.DownloadCallback;
import com.talrator.net.http.request.RequestHandle;
import com.talrator.net.http.impl.Downloader;
import com.bradalio.teacher.module.http.DownloadApkRequest;
import com.bradalio.teacher.ui.main.ResultCodeView;
import com.bradalio.teacher.util.AppUtils;

import java.io.File;

public class DownloadPresenter extends BasePresenter<ResultCodeView> {

    /**
     * Built on the first downloadApk call with that call's context and kept for later calls.
     */
    private Downloader downloader;

    private int progress;

    public RequestHandle downloadApk(final Context context, final String fileName, String url) {
        if (downloader == null) {
            downloader = new Downloader(context);
        }
        return downloader.download(new DownloadApkRequest(url,fileName), new DownloadCallback() {
            @Override
            public void onProgress(long fileSize, long downloadedSize, long elapsed) {
                if (getView() != null) {
                    // progress is shifted by 5 and only reaches 100 once the file is complete
                    long percent = (100 * downloadedSize / fileSize);
                    // Integer math: with fileSize 1000 and 500 bytes done, percent is 50 and
                    // progress becomes 55; at 960 bytes percent+5 is 101, so progress keeps its
                    // previous value, which stays at most 99.
                    if (percent + 5 < 100) {
                        progress = (int) (downloadedSize * 100 / fileSize + 5);
                    }
                    getView().onResultCode(progress);
                }
            }

            @Override
            public void onComplete(File file, String path) {
                if (getView() != null) {
                    progress = 100;
                    getView().onResultCode(progress);
                    try {
                        // Pauses 500 ms after reporting 100 before installing; the finally block
                        // runs the install even if the sleep is interrupted.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        AppUtils.installApk(file, context);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    // -100 lies outside the 0 to 100 progress range, so the view can tell a
                    // failure apart from progress.
                    getView().onResultCode(-100);
                    getView().showToast("下载失败");
                }
            }

        });
    }

}
