/*
 * Sends a PUT to Url.MODIFY_PASSWORD with a JSON body that holds the old and new password.
 * BaseRequest decodes the reply data into CommonModule.
 */
package com.bradalio.teacher.module.http;

import com.bradalio.teacher.module.Iml.CommonModule;
import com.bradalio.teacher.module.Url;

import java.lang.reflect.Type;
import java.util.HashMap;

public class ForgetPasswordRequest extends BaseRequest {

    private String newPassword;
    private String oldPassword;

    /**
     * The new password comes first; swapping the arguments sends each value under the other key.
     */
    public ForgetPasswordRequest(String newPassword, String oldPassword) {
        this.newPassword = newPassword;
        this.oldPassword = oldPassword;
    }

    @Override
    public String getUrl() {
        return Url.MODIFY_PASSWORD;
    }

    @Override
    public boolean isJSONParams() {
        return true;
    }

    @Override
    public HashMap<String, Object> getRequestParams() {
        HashMap<String, Object> params = new HashMap<>();
        // The new value goes under new_password and the current one under password.
        params.put("new_password", newPassword);
        params.put("password", oldPassword);
        return params;
    }

    @Override
    public Type getResultType() {
        return CommonModule.class;
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.PUT;
    }


}
