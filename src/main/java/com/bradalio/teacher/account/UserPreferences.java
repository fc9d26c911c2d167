/*
 * Keeps the login details for the app in the private "mcpa_config" SharedPreferences file, behind
 * one process-wide instance. init must run before getInstance, which returns null until then;
 * BaseApplication calls init from onCreate. Each setter writes with apply, so a later read in the
 * same process sees the new value at once, while the disk write finishes in the background.
 */
package com.bradalio.teacher.account;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录用户信息，存在"mcpa_config"中（登录名即PreferenceUtils读取的lastLoginName）
 */
public class UserPreferences {

    /**
     * Replaced on each init call, with no locking around it.
     */
    private static UserPreferences instance;
    private SharedPreferences preferences;

    private UserPreferences(Context context) {
        preferences = context.getSharedPreferences("mcpa_config", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // Keeps the application context rather than the caller's, so an Activity passed in is not
        // held for the life of the process.
        instance = new UserPreferences(context.getApplicationContext());
    }

    public static UserPreferences getInstance() {
        return instance;
    }

    public String getUsername() {
        return preferences.getString("lastLoginName", null);
    }

    public void setUsername(String username) {
        preferences.edit().putString("lastLoginName", username).apply();
    }

    public String getUserPwd() {
        return preferences.getString("userPwd", null);
    }

    public void setUserPwd(String pwd) {
        preferences.edit().putString("userPwd", pwd).apply();
    }

    public void clearUserPwd(String pwd) {
        preferences.edit().remove("userPwd").apply();
    }

    public int getUserId() {
        // Returns 0 when no id has been stored yet.
        return preferences.getInt("userId", 0);
    }

    public void setUserId(int userId) {
        preferences.edit().putInt("userId", userId).apply();
    }

    /**
     * 密码过于简单的标记
     */
    public boolean isPasswordWeak() {
        // Reads the key "rememberPwd" and gives false when that key is absent; the setter below
        // writes the same key.
        return preferences.getBoolean("rememberPwd", false);
    }

    public void setPasswordWeak(boolean passwordWeak) {
        preferences.edit().putBoolean("rememberPwd", passwordWeak).apply();
    }
}
