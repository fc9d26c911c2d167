/*
 * Uploads one file as a multipart form field named "file" to the given URL, then parses the JSON
 * reply and reports the result through an ApiCallback. Each call builds its own OkHttp client,
 * whose cookie jar saves and loads cookies by host through CookieStore. The request is enqueued,
 * so it runs off the caller's thread. Every outcome (success, server error, parse error or network
 * failure) is posted through the shared main-looper handler.
 */
package com.bradalio.teacher.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.util.CookieStore;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class FileUploader {

    private Handler handler;

    public void uploadFile(final Context context, final String path, final String filename, File file, final ApiCallback callback) {

        // Created lazily on the main looper, so every callback runs on the UI thread.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // The file is sent as application/octet-stream whatever its type. The server sees filename
        // as the name, which need not be the file's own name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", filename, requestFile)
                .build();

        // The User-Agent comes out as, for example, "parent/1.2.0 ( Android; <model> ; 28 ; 9 )",
        // built from AppUtils.
        Request request = new Request.Builder()
                .url(path)
                .post(body)
                .addHeader("User-Agent", "parent/" + AppUtils.getVersionName() + " ( " + "Android; " + AppUtils.getDeviceInfo() + " )")
                .build();

        // A new client is built for each upload. Only the connect timeout (300 s) and the write
        // timeout (150 s) are set, and the read timeout keeps OkHttp's default.
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(150, TimeUnit.SECONDS)
                .cookieJar(new CookieJar() {
                    // Both directions pass only url.host() as the key, so the URL's path and
                    // scheme play no part in the lookup key.
                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        CookieStore.saveCookies(context, url.host(), cookies);
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        return CookieStore.loadCookies(context, url.host());
                    }
                }).build();

        mOkHttpClient.newCall(request).enqueue(new Callback() {
            // OkHttp calls onResponse for any HTTP reply, including 4xx and 5xx, so the body is
            // parsed as JSON whatever the status code. A body that is not JSON ends up in the
            // JSONException branch.
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try {
                    JSONObject json = new JSONObject(response.body().string());
                    // optInt gives 0 when status is absent or not a number. Such a body takes the
                    // success branch and then succeeds only if data.upload.path is present.
                    if (json.optInt("status") == 0) {

                        // getJSONObject/getString throw JSONException if data.upload.path is absent,
                        // which lands in the catch below.
                        final String path = json.getJSONObject("data").getJSONObject("upload")
                                .getString("path");

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(path, "success");
                            }
                        });

                    } else {
                        // Any nonzero status is forwarded to onFailure with the server's msg.
                        final int status = json.optInt("status");
                        final String msg = json.optString("msg");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(status, msg);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // This 0 is an error code. Callers tell it apart from the success status only
                    // because it arrives through onFailure.
                    handler.post(() -> callback.onFailure(0, "解析错误"));
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

                // Reached on a connection, timeout or other I/O failure before a usable reply
                // arrives, and reported as -111.
                handler.post(() -> callback.onFailure(-111, "响应数据格式错误"));

            }
        });
    }


}
