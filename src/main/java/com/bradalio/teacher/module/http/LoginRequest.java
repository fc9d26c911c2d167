/*
 * Sends username and password as JSON by POST to Url.LOGIN. BaseRequest turns the data field of
 * the reply into a UserModule.
 */
package com.bradalio.teacher.module.http;

import com.bradalio.teacher.module.Iml.UserModule;
import com.bradalio.teacher.module.Url;

import java.lang.reflect.Type;
import java.util.HashMap;

public class LoginRequest extends BaseRequest {

    private String mLoginName;
    private String mPassword;

    /**
     * Both values are stored as given and sent as written, with no checks on null or empty input.
     */
    public LoginRequest(String loginName, String password) {
        mLoginName = loginName;
        mPassword = password;
    }

    @Override
    public String getUrl() {
        return Url.LOGIN;
    }

    @Override
    public boolean isJSONParams() {
        return true;
    }

    @Override
    public HashMap<String, Object> getRequestParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", mLoginName);
        params.put("password", mPassword);
        return params;
    }

    /**
     * A blank UserModule; this class leaves isTestMode alone, so whether it is used depends on
     * HttpRequest's default.
     */
    @Override
    public Object getTestData() {
        return new UserModule();
    }


    @Override
    public Type getResultType() {
        return UserModule.class;
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.POST;
    }
}
