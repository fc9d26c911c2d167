/*
 * Downloads one URL into a file on a background thread, resuming a partial download when the
 * request allows it. The constructor fixes a temp file path in the request's save directory.
 * onPreExecute stamps the start time. doInBackground sends the request with an optional Range
 * header, streams the body through writeResponseBody, and renames the temp file once its length
 * matches. onPostExecute reports the outcome, while progress flows from writeResponseBody through
 * publishProgress to onProgressUpdate. These steps share downloadedBytes, tempFile and
 * responseCode, so they depend on running in this order.
 */
package com.talrator.net.impl;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.talrator.net.http.callback.DownloadCallback;
import com.talrator.net.http.request.Cancelable;
import com.talrator.net.http.request.DownloadRequest;
import com.talrator.net.util.FileUtils;
import com.talrator.net.util.Logger;
import com.talrator.net.util.UrlUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/**
 * Takes no inputs, publishes progress as a pair of Longs (bytes so far, total bytes), and yields
 * true only when the file on disk has the expected length.
 */
public class FileDownloadTask extends AsyncTask<Void, Long, Boolean> implements Cancelable {
    private OkHttpClient client;
    private String url;
    private File tempFile;
    private DownloadCallback listener;
    private DownloadRequest request;
    /**
     * Stays -1 unless the server answers with a non-2xx status; this is the code onFailure
     * receives.
     */
    private int responseCode = -1;
    private long startTime;
    /**
     * Length of the partial temp file when resuming, set by rangeHeader; it offsets progress,
     * selects append mode and enters the completeness check.
     */
    private long downloadedBytes = 0;

    public FileDownloadTask(DownloadRequest request, DownloadCallback listener) {
        this.request = request;
        this.url = request.getUrl();
        if (this.client == null) {
            this.client = new OkHttpClient.Builder()
                    .connectTimeout(30000, TimeUnit.MILLISECONDS)
                    .build();
        }
        this.listener = listener;
        String fileBaseName = "";
        try {
            // The temp name is the encoded URL plus .tmp; if encoding throws, the name stays empty
            // and the fixed fallback below is used.
            fileBaseName = UrlUtils.encode(request.getUrl());
            fileBaseName += ".tmp";
        } catch (IOException e) {
            e.printStackTrace();
        }

        File saveDir = new File(request.getFileSaveDirPath());
        FileUtils.createDirectory(saveDir);
        if (TextUtils.isEmpty(fileBaseName)) {
            fileBaseName = "未知.tmp";
        }
        this.tempFile = new File(saveDir.getAbsolutePath(), fileBaseName);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        startTime = System.currentTimeMillis();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        String rangeHeader = "";
        // A leftover temp file is either resumed from its current length or deleted; a failed
        // delete is only logged and the download still proceeds.
        if (tempFile.exists()) {
            if (request.isAutoResume()) {
                rangeHeader = rangeHeader(tempFile);
            } else {
                if (!tempFile.delete()) {
                    Logger.debug("FileDownloadTask", "###temp file delete fail");
                }
            }
        }

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(this.url);
        if (!TextUtils.isEmpty(rangeHeader)) {
            requestBuilder.addHeader("Range", rangeHeader);
        }
        Request okRequest = requestBuilder.build();

        boolean downloadSuccess = false;

        try {
            Response response = client.newCall(okRequest).execute();
            if (!response.isSuccessful()) {
                responseCode = response.code();
                response.close();
            } else {
                // A server that ignores Range answers 200 with the whole file, which replaces the
                // bytes already on disk.
                if (response.code() != 206) {
                    downloadedBytes = 0;
                }
                long bytesLeft = response.body().contentLength();
                writeResponseBody(response);

                // Completeness check: resuming from 1000 bytes with a 206 body of 500 needs a
                // 1500-byte file; after a 200 reply downloadedBytes is 0, so the file must equal
                // the body length alone.
                if (bytesLeft + downloadedBytes == tempFile.length()) {
                    downloadSuccess = true;
                    String fileName = resolveFileName();
                    File targetFile = new File(tempFile.getParentFile(), fileName);
                    // A failed rename still counts as success, and the callback then receives the
                    // temp file.
                    if (FileUtils.renameFile(tempFile, targetFile)) {
                        tempFile = targetFile;
                    } else {
                        Logger.warn("FileDownloadTask", "###download success, but rename fail");
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including one from writing the file, ends with a false result;
            // responseCode keeps what it held, -1 if no error status was seen.
            e.printStackTrace();
        }

        return downloadSuccess;
    }

    @Override
    protected void onProgressUpdate(Long... progress) {
        super.onProgressUpdate(progress);

        if (!isCancelled() && listener != null && progress != null && progress.length >= 2) {
            long downloadedBytes = progress[0];
            long totalBytes = progress[1];
            int percent = (int) (downloadedBytes * 100.0f / totalBytes);
            // Elapsed time is in whole seconds, so anything under one second is 0 and is raised to
            // 1 to keep the division defined; 1500 bytes after 0.4 s gives 1500 bytes per second.
            long elapseTime = (System.currentTimeMillis() - startTime) / 1000;
            if (elapseTime == 0) {
                elapseTime += 1;
            }
            long downloadSpeed = downloadedBytes / elapseTime;

            listener.onProgress(totalBytes, downloadedBytes, downloadSpeed);
        }
    }

    @Override
    protected void onPostExecute(Boolean downloadSuccess) {
        super.onPostExecute(downloadSuccess);

        if (downloadSuccess) {
            if (listener != null) {
                listener.onSuccess(this.tempFile, "success");
                listener.onFinish();
            }

        } else {
            if (listener != null) {
                listener.onFailure(responseCode, "download fail");
                listener.onFinish();
            }
        }
    }

    /**
     * Streams the body into tempFile in 2 KB chunks, publishing cumulative progress after each
     * chunk, and returns the file's absolute path; both streams are closed in finally with close
     * errors ignored.
     */
    public String writeResponseBody(Response body) throws IOException {
        InputStream is = null;
        byte[] fileReader = new byte[2048];
        long fileSize = 0;
        long fileSizeDownloaded = 0;
        FileOutputStream fos = null;

        try {
            is = body.body().byteStream();
            fileSize = body.body().contentLength();
            // The progress total adds the bytes already on disk, so a resumed download reports
            // against the full size.
            fileSize += downloadedBytes;

            // create parent directory if needed
            FileUtils.createDirectory(tempFile.getParentFile());

            // Appends only when resuming; otherwise any earlier content is overwritten.
            fos = new FileOutputStream(tempFile, downloadedBytes > 0);
            while (true) {
                int read = is.read(fileReader);

                if (read == -1) {
                    break;
                }

                fileSizeDownloaded += read;
                fos.write(fileReader, 0, read);
                if (listener != null) {
                    publishProgress(downloadedBytes + fileSizeDownloaded, fileSize);
                }
            }

            fos.flush();

            return tempFile.getAbsolutePath();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Records the file's current length in downloadedBytes as a side effect and returns an
     * open-ended range, e.g. a 1000-byte file gives bytes=1000-.
     */
    private String rangeHeader(File file) {
        downloadedBytes = file.length();
        return "bytes=" + downloadedBytes + "-";
    }

    /**
     * Prefers the request's file name; otherwise takes the URL tail from its last '/' on, the
     * slash included.
     */
    private String resolveFileName() {
        String fileName = "";
        if (TextUtils.isEmpty(request.getFileName())) {
            String url = request.getUrl();
            fileName = url.substring(url.lastIndexOf("/"));
        } else {
            fileName = request.getFileName();
        }
        return fileName;
    }
}
