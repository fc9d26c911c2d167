/*
 * General POST: the URL, parameter map and result type given by the caller are returned unchanged,
 * and the parameters are sent as JSON. BaseRequest parses the reply.
 */
package com.bradalio.teacher.module.http;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
* 通用的Post请求
* */

public class PostNormalRequest<T> extends BaseRequest {
    private String mUrl;
    /**
     * Kept by reference, so any later change the caller makes to the map shows in
     * getRequestParams.
     */
    private HashMap<String, Object> mParams;
    private Type mType;

    public PostNormalRequest(String url, HashMap<String, Object> params, Type resultType) {
        mUrl = url;
        mParams = params;
        mType = resultType;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public boolean isJSONParams() {
        return true;
    }

    @Override
    public HashMap<String, Object> getRequestParams() {
        return mParams;
    }

    @Override
    public Type getResultType() {
        return mType;
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.POST;
    }
}
