/*
 * Declares a GET with an empty JSON parameter map. BaseRequest converts the data of a successful
 * reply into UpdateModule.
 */
package com.bradalio.teacher.module.http;

import com.bradalio.teacher.module.Iml.UpdateModule;

import java.lang.reflect.Type;
import java.util.HashMap;

public class UpdateRequest extends BaseRequest {
    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public boolean isJSONParams() {
        return true;
    }

    @Override
    public HashMap<String, Object> getRequestParams() {
        // A new empty map rather than null, so the request has a parameter map with no entries.
        HashMap<String, Object> params = new HashMap<>();
        return params;
    }

    @Override
    public Type getResultType() {
        return UpdateModule.class;
    }

    @Override
    public RequestMethod getRequestMethod() {
        return RequestMethod.GET;
    }
}
