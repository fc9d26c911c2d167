/*
 * General GET: the caller gives the URL and the Type that BaseRequest hands to Gson, and no
 * parameters are sent.
 */
package com.bradalio.teacher.module.http;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
* 普通的Get请求
* */

public class GetNormalRequest<T> extends BaseRequest {
    private String mUrl;
    private Type mType;

    /**
     * Passing null or Void.class as resultType makes parseResult skip data and call onSuccess with
     * null.
     */
    public GetNormalRequest(String url, Type resultType) {
        this.mUrl = url;
        this.mType = resultType;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public boolean isJSONParams() {
        return true; //当发送JSON格式的请求时,返回true
    }

    @Override
    public HashMap<String, Object> getRequestParams() {
        return null;
    }

    @Override
    public Type getResultType() {
        return mType;
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.GET;
    }
}
