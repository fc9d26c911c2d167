/*
 * Keeps one JSON array of cookie strings per host; saving merges incoming cookies into the stored
 * ones by name, and loading parses them back and drops any that have expired.
 */
package com.talrator.net.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 按host保存cookie，存在SharedPreferences "cookie_store"中，清空该文件即清除会话
 */
public class CookieStore {

    public static void saveCookies(Context context, String host, List<Cookie> cookies) {
        // Loading first also drops stored cookies that expired since they were saved.
        List<Cookie> all = loadCookies(context, host);
        JSONArray array = new JSONArray();
        for (Cookie cookie : all) {
            // An incoming cookie replaces a stored one of the same name; stored cookies with other
            // names are kept.
            if (!containsName(cookies, cookie.name())) {
                array.put(cookie.toString());
            }
        }
        for (Cookie cookie : cookies) {
            // An incoming cookie that has already expired is not stored, so sending an expired
            // cookie removes the stored one of that name.
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                array.put(cookie.toString());
            }
        }
        prefs(context).edit().putString(host, array.toString()).apply();
    }

    public static List<Cookie> loadCookies(Context context, String host) {
        List<Cookie> cookies = new ArrayList<>();
        // A base address for the host is needed to parse each string back under OkHttp's cookie
        // rules.
        HttpUrl url = HttpUrl.parse("http://" + host + "/");
        String saved = prefs(context).getString(host, null);
        if (saved == null || url == null) {
            return cookies;
        }
        try {
            JSONArray array = new JSONArray(saved);
            for (int i = 0; i < array.length(); i++) {
                Cookie cookie = Cookie.parse(url, array.getString(i));
                if (cookie != null && cookie.expiresAt() > System.currentTimeMillis()) {
                    cookies.add(cookie);
                }
            }
        } catch (JSONException e) {
            // On bad JSON the cookies parsed so far are returned.
            e.printStackTrace();
        }
        return cookies;
    }

    private static boolean containsName(List<Cookie> cookies, String name) {
        for (Cookie cookie : cookies) {
            if (cookie.name().equals(name)) {
                return true;
            }
        }
        return false;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("cookie_store", Context.MODE_PRIVATE);
    }
}
