/*
 * Callbacks SplashActivity receives: login state for navigation, update information as a
 * comma-separated string, and loaded config values.
 */
package com.bradalio.teacher.ui.main;

import com.bradalio.teacher.ui.MvpView;

public interface SplashView extends MvpView {
    void onStartupCheck(boolean isLogin);

    void showUpdateInfo(String data);

    void onConfigLoaded(String img_prefix, String default_id_portrait, String protocal_url);
}
