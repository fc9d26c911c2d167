package com.bradalio.teacher.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talrator.network.api.callback.ApiCallback;
import com.talrator.network.cookie.CookieStore;

import d.ab;
import d.ac;
import d.ad;
import d.m;
import d.u;
import d.w;
import d.x;
import d.y;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class FileUploader {

    private Handler handler;

    public void uploadFile(final Context context, final String path, final String filename, File file, final ApiCallback callback) {

        // Created lazily on the main looper, so success and server-error callbacks run on the UI
        // thread.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        ac requestFile = ac.a(w.a("application/octet-stream"), file);
        x body = new x.a_2()
                .a(x.e_4)
                .a("file", filename, requestFile)
                .a();

        // User-Agent is "parent/<version> ( Android; <model ; sdkInt ; release> )".
        ab request = new ab.a_2()
                .url(path)
                .post(body)
                .addHeader("User-Agent", "parent/" + AppUtils.getVersionName() + " ( " + "Android; " + AppUtils.getDeviceInfo() + " )")
                .build();

        y mOkHttpClient = new y.a_2()
                .a(300, TimeUnit.SECONDS)
                .c(150, TimeUnit.SECONDS)
                .a(new m() {
                    @Override
                    public void a(u url, List<d.l> cookies) {
                        CookieStore.saveCookies(context, url.f(), cookies);
                    }

                    @Override
                    public List<d.l> a(u url) {
                        return CookieStore.loadCookies(context, url.f());
                    }
                }).b();

        mOkHttpClient.a(request).enqueue(new d.f() {
            @Override
            public void onResponse(d.e_2 call, ad response) throws IOException {

                try {
                    JSONObject json = new JSONObject(response.g().string());
                    // Status 0 means success. The stored file path from data.upload.path is passed
                    // to onSuccess.
                    if (json.optInt("status") == 0) {

                        // getString throws JSONException if path is absent, which lands in the
                        // catch below.
                        final String path = json.optJSONObject("data").optJSONObject("upload")
                                .getString("path");

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(path, "success");
                            }
                        });

                    } else {
                        // Any nonzero status is forwarded to onError with the server's msg.
                        final int status = json.optInt("status");
                        final String msg = json.optString("msg");
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(status, msg);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // This 0 is an error code. Callers tell it apart from the success status only
                    // because it arrives through onError.
                    callback.onError(0, "解析错误");
                }
            }

            @Override
            public void onFailure(d.e_2 call, IOException e) {

                // Network-level failures are reported with status -111.
                callback.onError(-111, "响应数据格式错误");

            }
        });
    }


}
