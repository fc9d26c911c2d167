/*
 * Describes one call: method, address, parameters and how to send them, headers, the result type,
 * and how to parse the reply into the callback.
 */
package com.talrator.net.http.request;

import com.talrator.net.http.callback.ApiCallback;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * http请求
 */
public abstract class HttpRequest {

    public enum RequestMethod {
        GET, POST, PUT, DELETE, OPTIONS
    }

    /**
     * A new empty map per call by default, so no extra headers.
     */
    public HashMap<String, String> getHeaders() {
        return new HashMap<>();
    }

    public abstract RequestMethod getRequestMethod();

    public abstract <T> void parseResult(String json, ApiCallback<T> callback);

    public abstract String getUrl();

    /**
     * true: 参数以JSON发送; false: 以表单发送
     */
    public abstract boolean isJSONParams();

    public abstract HashMap<String, Object> getRequestParams();

    public abstract Type getResultType();

    /**
     * Off by default; getTestData then returns null.
     */
    public boolean isTestMode() {
        return false;
    }

    public Object getTestData() {
        return null;
    }
}
