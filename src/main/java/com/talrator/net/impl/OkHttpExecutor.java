/*
 * Runs HTTP calls through one shared OkHttp client behind a lazily created singleton and reports
 * results to an ApiCallback. request short-circuits in test mode or without a network. Otherwise
 * it builds headers, a JSON or form body and the method, then enqueues the call, and the OkHttp
 * callback reads the body and hands it to the request's parseResult. The client, created on the
 * first networked request, and the main-thread handler, created on the first request, are shared
 * by all later calls. Success and failure paths move callback work to the main thread when the
 * callback asks for it, calling onFinish last.
 */
package com.talrator.net.impl;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.http.request.Cancelable;
import com.talrator.net.http.request.HttpRequest;
import com.talrator.net.http.request.RequestHandle;
import com.talrator.net.util.CookieStore;
import com.talrator.net.util.Logger;
import com.talrator.net.util.NetworkUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * okhttp实现的http网络请求
 */
class OkHttpExecutor implements HttpExecutor {
    /**
     * Content type of bodies built from JSON params.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    private static OkHttpExecutor instance;
    private Handler mainHandler;
    private OkHttpClient httpClient;
    /**
     * Set by init; it only gates the logging of request params.
     */
    private boolean debugEnabled;

    /**
     * Kept as the application context so the singleton holds no shorter-lived component; used for
     * the network check and the cookie store.
     */
    private Context appContext;

    private OkHttpExecutor(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * The first caller's context is the one kept; later calls' contexts are ignored. init sets the application's.
     */
    public static OkHttpExecutor getInstance(Context context) {
        if (instance == null) {
            synchronized (OkHttpExecutor.class) {
                // The second check inside the lock stops a thread that waited on the lock from
                // replacing the instance another thread just created.
                if (instance == null) {
                    instance = new OkHttpExecutor(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Application app, boolean debug) {
        this.debugEnabled = debug;
        this.appContext = app.getApplicationContext();
        Logger.setLevel(debug ? 0 : 3);
    }

    @Override
    public <DataType> RequestHandle request(final HttpRequest request,
            final ApiCallback<DataType> callback) {
        // Bound to the main looper; every later main-thread hop, including those in notifyFailure,
        // posts through this handler, so it must exist before any callback fires.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }

        // Test mode returns the request's test data, cast unchecked to DataType, without touching
        // the network. Like the no-network branch it returns null, so callers must expect a null
        // handle. With a null callback, test mode is skipped and the real request goes out.
        if (request.isTestMode() && callback != null) {
            if (callback.runOnMainThread()
                    && !(Looper.getMainLooper().getThread() == Thread.currentThread())) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess((DataType) request.getTestData(), "success");
                        callback.onFinish();
                    }
                });
            } else {
                callback.onSuccess((DataType) request.getTestData(), "success");
                callback.onFinish();
            }
            return null;
        }

        // Negative codes mark local failures and stay apart from HTTP status codes: -110 here,
        // -112 and -113 for connection errors, and -111 for response handling.
        if (!NetworkUtils.isNetworkAvailable(appContext)) {
            notifyFailure(-110, "网络不可用", callback);
            return null;
        }

        final HashMap<String, Object> requestParams = request.getRequestParams();

        // Cookies are stored and loaded by host only, so any path on a host receives cookies saved
        // from another path on that host.
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(30000, TimeUnit.MILLISECONDS)
                    .cookieJar(new CookieJar() {
                        @Override
                        public void saveFromResponse(HttpUrl url, List<Cookie> list) {
                            CookieStore.saveCookies(appContext, url.host(), list);
                        }

                        @Override
                        public List<Cookie> loadForRequest(HttpUrl url) {
                            return CookieStore.loadCookies(appContext, url.host());
                        }
                    })
                    .build();
        }

        Request.Builder requestBuilder = new Request.Builder().url(request.getUrl());
        HashMap<String, String> headers = request.getHeaders();
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }

        RequestBody body = null;

        // Null or empty params leave body null and only log a line.
        if (requestParams != null && requestParams.size() > 0) {
            if (debugEnabled) {
                logParams(requestParams);
            }

            if (request.isJSONParams()) {
                // if should post json params, combine into JSON
                JSONObject jsonObject = new JSONObject(requestParams);
                body = RequestBody.create(JSON_MEDIA_TYPE, jsonObject.toString());
            } else {
                // for the general apis, params should be send by form
                FormBody.Builder formBuilder = new FormBody.Builder();
                for (Map.Entry param : requestParams.entrySet()) {
                    // Form fields use each value's toString, and a null value becomes an empty
                    // field.
                    String value = param.getValue() != null ? param.getValue().toString() : "";
                    formBuilder.add((String) param.getKey(), value);
                }
                body = formBuilder.build();
            }
        } else {
            Logger.debug("OKHttpExecutor", "##no body params");
        }

        if (body == null) {
            // An empty body keeps POST, PUT, DELETE and OPTIONS valid, since OkHttp rejects a null
            // body for POST and PUT.
            body = RequestBody.create(null, new byte[0]);
        }

        switch (request.getRequestMethod()) {
            case POST:
                requestBuilder.post(body);
                break;

            case PUT:
                requestBuilder.put(body);
                break;

            case DELETE:
                requestBuilder.delete(body);
                break;

            case OPTIONS:
                requestBuilder.method("OPTIONS", body);
                break;

            // GET and any unlisted method leave the builder at its default GET, so the body built
            // above is not sent.
            case GET:
            default:
                break;
        }

        Logger.debug("OKHttpExecutor", String.format("##method = %s, URL = %s", request.getRequestMethod(), request.getUrl()));

        Request okRequest = requestBuilder.build();
        final Call call = this.httpClient.newCall(okRequest);
        // The call runs on OkHttp's own threads, so both callback methods below may start off the
        // main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (e != null) {
                    e.printStackTrace();
                }

                int code = -1;
                String message = "请求失败";
                // Only the exception's cause is inspected: a ConnectException or SocketException
                // cause maps to -112, a SocketTimeoutException cause to -113, and anything else,
                // including no cause, to -1.
                if (e != null
                        && (e.getCause() instanceof ConnectException || e.getCause() instanceof SocketException)) {
                    code = -112;
                    message = "连接失败";
                } else if (e != null && e.getCause() instanceof SocketTimeoutException) {
                    code = -113;
                    message = "连接超时";
                }

                notifyFailure(code, message, callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Logger.debug("OKHttpExecutor", "##Response = " + response);

                // A non-2xx response is closed and reports its HTTP code and message. A 2xx body is
                // read here on the OkHttp thread, before any hop to the main thread.
                if (response != null && response.isSuccessful()) {
                   try {
                       // raw string result
                       ResponseBody responseBody = response.body();
                       String body = "";
                       if (responseBody != null) {
                           // string() reads the whole body into memory and closes it, so this path
                           // needs no separate close.
                           body = responseBody.string();
                       }
                       Logger.debug("OKHttpExecutor", "##ResponseBody = " + body);

                       if (callback != null) {
                           final String finalBody = body;
                           if (callback.runOnMainThread()
                                   && !(Looper.getMainLooper().getThread() == Thread.currentThread())) {
                               mainHandler.post(new Runnable() {
                                   @Override
                                   public void run() {
                                       request.parseResult(finalBody, callback);
                                       callback.onFinish();
                                   }
                               });
                           } else {
                               request.parseResult(finalBody, callback);
                               callback.onFinish();
                           }
                       }
                   } catch (Throwable e) {
                       // Catches failures from reading the body and from a parse or callback run
                       // inline. When parsing was posted to the main thread, its exceptions
                       // surface there instead and never reach this handler.
                       e.printStackTrace();
                       notifyFailure(-111, "APP内部错误，回调或者解析响应异常", callback);
                   }
                } else if (response != null){
                    // Status code and message come from the response line, so reading them after
                    // close still works.
                    response.close();
                    notifyFailure(response.code(), response.message(), callback);

                } else {
                    notifyFailure(-111, "响应对象为空", callback);
                }
            }
        });

        // The handle wraps the OkHttp Call inside RequestCall.
        return new RequestHandle(new RequestCall(call));
    }

    private void logParams(HashMap<String, Object> requestParams) {
        for (Map.Entry param : requestParams.entrySet()) {
            Logger.debug("OKHttpExecutor", String.format("##key = %s, value = %s", param.getKey(), param.getValue()));
        }
    }

    /**
     * Runs onFailure then onFinish. It runs them inline when the callback does not ask for the
     * main thread or this already is the main thread, and otherwise posts them through
     * mainHandler; a null callback gets nothing.
     */
    private <DataType> void notifyFailure(final int code, final String message, final ApiCallback<DataType> callback) {
        if (callback != null) {
            if (callback.runOnMainThread() && !(Looper.getMainLooper().getThread() == Thread.currentThread())) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(code, message);
                        callback.onFinish();
                    }
                });
            } else {
                callback.onFailure(code, message);
                callback.onFinish();
            }
        }
    }

    /**
     * Holds the enqueued Call so a RequestHandle can refer to it.
     */
    public static class RequestCall implements Cancelable {
        Call call;

        public RequestCall(Call call) {
            this.call = call;
        }
    }

}
