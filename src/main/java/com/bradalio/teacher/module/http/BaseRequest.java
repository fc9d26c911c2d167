/*
 * Gives every request built on this class shared header, method and response handling. getHeaders
 * runs the addMyHeaders hook and then sets a User-Agent, and the method defaults to POST.
 * parseResult reads a JSON envelope whose integer status decides the outcome: on 0 the data field
 * goes through Gson into getResultType, otherwise msg goes to onFailure, and status 101 also posts
 * "exit" on the default EventBus. Subclasses supply URL, parameters and result type.
 */
package com.bradalio.teacher.module.http;

import com.google.gson.Gson;
import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.http.request.HttpRequest;
import com.bradalio.teacher.util.AppUtils;
import com.bradalio.teacher.util.Logger;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求基类
 */
public abstract class BaseRequest extends HttpRequest {

    /**
     * One map per instance, filled again on every getHeaders call, so entries put in earlier calls
     * stay.
     */
    private HashMap<String, String> headerMap = new HashMap<>();

    /**
     * Subclass hook; it runs before User-Agent is written, so a User-Agent set here gets replaced.
     */
    public void addMyHeaders(HashMap<String, String> headers) {

    }


    @Override
    public final HashMap<String, String> getHeaders() {
        addMyHeaders(headerMap);
        headerMap.put("User-Agent", "teacher/" + AppUtils.getVersionName() + " ( Android; " + AppUtils.getDeviceInfo() + " )");
        return headerMap;
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.POST;
    }

    @Override
    public <T> void parseResult(String jsonString, ApiCallback<T> callback) {
        if (callback != null) {
            Logger.debug("TAG", jsonString);
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                // optInt gives 0 when status is missing or not numeric, so such a response takes
                // the success branch.
                int status = jsonObject.optInt("status");
                if (status == 0) {
                    //成功
                    Type type = getResultType();
                    // A null or Void.class result type reports success with null and never reads
                    // data.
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
                    //失败
                    int code = jsonObject.optInt("status");
                    callback.onFailure(code, jsonObject.optString("msg"));
                    Logger.debug("TAG", "exit");
                    if (code == 101) {
                        //发送exit事件
                        EventBus.getDefault().post("exit");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Unparseable text reaches the callback as code -111 instead of throwing.
                callback.onFailure(-111, "响应数据格式错误");
            }
        }
    }


}
