/*
 * A single shared client that hands every request to an OkHttpExecutor set up by init; execute,
 * send and request behave identically.
 */
package com.talrator.net.impl;

import android.app.Application;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.http.request.HttpRequest;
import com.talrator.net.http.request.RequestHandle;

/**
 * 网络请求入口，execute、send、request都交给执行者
 */
public class ApiClient {
    private static ApiClient instance;
    private HttpExecutor executor;

    private ApiClient() {
    }

    /**
     * Lazily creates the one instance; synchronized so concurrent first calls share it.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Must run before any request, since the executor field stays null until then.
     */
    public void init(Application app, boolean debug) {
        executor = OkHttpExecutor.getInstance(app);
        // Passes the debug flag on to the executor's own setup.
        executor.init(app, debug);
    }

    public <T> RequestHandle execute(HttpRequest request, ApiCallback<T> callback) {
        return executor.request(request, callback);
    }

    public <T> RequestHandle send(HttpRequest request, ApiCallback<T> callback) {
        return executor.request(request, callback);
    }

    public <T> RequestHandle request(HttpRequest request, ApiCallback<T> callback) {
        return executor.request(request, callback);
    }
}
