/*
 * Sends a JSON POST to Url.SIGN with no parameters and decodes the same status, data and msg
 * envelope as BaseRequest, with successful data turned into CommonModule by Gson. Because it
 * extends HttpRequest directly, it adds no User-Agent header. A non-zero status, 101 included,
 * only reaches onFailure and posts no EventBus event.
 */
package com.bradalio.teacher.module.http;

import com.google.gson.Gson;
import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.http.request.HttpRequest;
import com.bradalio.teacher.module.Iml.CommonModule;
import com.bradalio.teacher.module.Url;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查cookie是否失效接口
 */
public class CheckCookieRequest extends HttpRequest {

    private HashMap<String, String> headerMap = new HashMap<>();

    /**
     * Empty hook; getHeaders returns whatever this leaves in the map, so by default no headers are
     * sent.
     */
    public void addMyHeaders(HashMap<String, String> headers) {

    }


    @Override
    public final HashMap<String, String> getHeaders() {
        addMyHeaders(headerMap);
        return headerMap;
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.POST;
    }

    @Override
    public <T> void parseResult(String jsonString, ApiCallback<T> callback) {
        if (callback != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                int status = jsonObject.optInt("status");
                // Missing or non-numeric status reads as 0 through optInt and counts as success.
                if (status == 0) {
                    //成功
                    Type type = getResultType();
                    if (type != null && type != Void.class) {
                        Object object = jsonObject.opt("data");
                        Gson gson = new Gson();
                        if (object != null) {
                            T result = gson.fromJson(object.toString(), getResultType());
                            callback.onSuccess(result, "success");
                        } else {
                            callback.onSuccess(null, "success");
                        }

                    } else {
                        callback.onSuccess(null, "success");
                    }
                } else {
                    // The failure code passed on is the status value itself, such as 101, together
                    // with msg or an empty string.
                    callback.onFailure(jsonObject.optInt("status"), jsonObject.optString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onFailure(-111, "响应数据格式错误");
            }
        }
    }


    @Override
    public String getUrl() {
        return Url.SIGN;
    }

    @Override
    public boolean isJSONParams() {
        return true;
    }

    @Override
    public HashMap<String, Object> getRequestParams() {
        // Null means the body carries no parameters.
        return null;
    }


    @Override
    public Type getResultType() {
        return CommonModule.class;
    }

}
