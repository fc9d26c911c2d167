/*
 * The contract ApiClient sends requests through: init prepares it once, then request takes each
 * HttpRequest with its callback and returns a RequestHandle.
 */
package com.talrator.net.impl;

import android.app.Application;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.http.request.HttpRequest;
import com.talrator.net.http.request.RequestHandle;

/**
 * http请求执行者
 */
public interface HttpExecutor {

    void init(Application app, boolean debug);

    <T> RequestHandle request(HttpRequest request, ApiCallback<T> callback);
}
