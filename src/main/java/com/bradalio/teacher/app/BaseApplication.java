/*
 * Sets up the process: it stores itself as a static instance, configures ApiClient with a debug
 * flag, and creates UserPreferences before any screen runs. logout wipes the stored cookies and
 * then broadcasts a signal for open pages to close.
 */
package com.bradalio.teacher.app;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.widget.Toast;

import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.account.UserPreferences;

public class BaseApplication extends Application {

    private static BaseApplication instance;

    /**
     * 全局共用的Toast
     */
    public Toast toast;
    public Toast longToast;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The debug flag is true only when the manifest marks the build debuggable.
        ApiClient.getInstance().init(this, (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        UserPreferences.init(this);
    }

    /**
     * 清除会话cookie，并通知所有页面关闭
     */
    public void logout() {
        // commit writes synchronously, so the cookies are gone before any receiver reacts to the
        // broadcast.
        getSharedPreferences("cookie_store", MODE_PRIVATE).edit().clear().commit();
        sendBroadcast(new Intent("ACTIVITY_LOGOUT_ACTION"));
    }
}
