/*
 * Declares a request that reports test mode as on. It supplies ten default-built UserModule
 * objects as test data, and its result type is ArrayList<UserModule> built with a TypeToken.
 */
package com.bradalio.teacher.module.http;

import com.google.gson.reflect.TypeToken;
import com.bradalio.teacher.module.Iml.UserModule;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class GetUserListRequest extends BaseRequest {

    @Override
    public String getUrl() {
        return "http://www.baidu.com/test/test";
    }

    @Override
    public boolean isJSONParams() {
        return false; //当发送JSON格式的请求时,返回true
    }

    @Override
    public HashMap<String, Object> getRequestParams() {
        return null;
    }

    @Override
    public boolean isTestMode() {
        return true; // 使用假数据
    }

    @Override
    public Object getTestData() {
        // 假数据
        ArrayList<UserModule> userList = new ArrayList<>();
        // Fills the list with ten UserModule objects made by the no-argument constructor.
        for (int i = 0; i < 10; i++) {
            userList.add(new UserModule());
        }

        return userList;
    }

    @Override
    public Type getResultType() {
        // ArrayList.class alone would drop the element type, and Gson would then fill the list
        // with maps instead of UserModule items.
        return new TypeToken<ArrayList<UserModule>>() { // TypeToken 可以用来返回包含泛型的类型
        }.getType();
    }
}
