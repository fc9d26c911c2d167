/*
 * Runs the splash-screen startup. checkUpdate asks the server for the latest version and settings,
 * then either offers an update or moves on to signIn, whose result reaches the view as
 * onStartupCheck. Settings from the same response are kept in fields and passed to onConfigLoaded.
 */
package com.bradalio.teacher.presenter;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.module.Iml.CommonModule;
import com.bradalio.teacher.module.Iml.UpdateModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.GetNormalRequest;
import com.bradalio.teacher.module.http.PostNormalRequest;
import com.bradalio.teacher.ui.main.SplashView;
import com.bradalio.teacher.util.AppUtils;

public class UpdatePresenter extends BasePresenter<SplashView> {
    /**
     * This field is empty until a response with settings arrives. defaultOrg and protocolUrl stay
     * null until then, and level stays null until a version block is returned.
     */
    private String imagesServerPrefix = "";
    private String defaultOrg;
    private String protocolUrl;
    private String level;

    public void checkUpdate(int platform, int appId, String versionName) {
        GetNormalRequest request = new GetNormalRequest(Url.getUpdate(platform, appId, versionName), UpdateModule.class);
        ApiClient.getInstance().execute(request, new ApiCallback<UpdateModule>() {
            @Override
            public void onSuccess(UpdateModule response, String tag) {
                if (getView() != null && response.getVersion() != null) {
                    String client_version = response.getVersion().getClient_version();
                    // Drops the first character before comparing, so a client_version of "v2.1.0"
                    // is compared as "2.1.0" against the installed version name.
                    String version = client_version.substring(1,client_version.length());
                    level = response.getVersion().getLevel();
                    if (AppUtils.isNewerVersion(version, AppUtils.getVersionName())) {
                        // The view receives one comma-joined string, ordered as full version,
                        // update content, download URL and level, and must split it in that order.
                        String data = client_version + "," + response.getVersion().getUpdate_content() + "," + response.getVersion().getDownload_url() + "," + level;
                        getView().showUpdateInfo(data);
                    } else {
                        signIn();
                    }
                } else {
                    // Sign-in still runs when the version block is missing or the view is gone,
                    // because this branch has no view check.
                    signIn();
                }
                // Config is delivered after the update decision, so onConfigLoaded can arrive
                // after showUpdateInfo or while signIn is still in flight.
                if (getView() != null && response.getSettings() != null) {
                    imagesServerPrefix = response.getSettings().getImages_server_prefix();
                    defaultOrg = response.getSettings().getDefault_org();
                    protocolUrl = response.getSettings().getProtocol_url();
                    getView().onConfigLoaded(imagesServerPrefix, defaultOrg, protocolUrl);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (getView() != null) {
                    getView().showToast(message + "");
                    signIn();
                }
            }
        });
    }

    /**
     * 登录
     */
    public boolean signIn() {
        PostNormalRequest request = new PostNormalRequest(Url.SIGN, null, CommonModule.class);
        ApiClient.getInstance().execute(request, new ApiCallback<CommonModule>() {
            @Override
            public void onSuccess(CommonModule response, String tag) {
                if (getView() != null) {
                    getView().onStartupCheck(true);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (getView() != null) {
                    getView().onStartupCheck(false);
                }
            }
        });
        // Returns true as soon as execute returns, whatever the outcome; the real result comes
        // only through onStartupCheck.
        return true;
    }
}
