/*
 * Runs at launch: it asks UpdatePresenter to check for a new version and shows an update dialog
 * when one is reported. showUpdateInfo parses the comma-separated update message. Confirm opens
 * DownAPKActivity, while cancel asks the presenter to sign in. onStartupCheck closes any open
 * dialog, and one second later navigateNext picks the guide, main or login screen and finishes the
 * splash. onConfigLoaded stores server config values in the "guide" preferences file.
 */
package com.bradalio.teacher.ui.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.SharedPreferencesCompat;
import android.view.KeyEvent;
import android.view.View;

import com.bradalio.teacher.presenter.BasePresenter;
import com.bradalio.teacher.presenter.UpdatePresenter;
import com.bradalio.teacher.ui.BaseActivity;
import com.bradalio.teacher.ui.MvpView;
import com.bradalio.teacher.util.AppUtils;
import com.bradalio.teacher.util.widget.ActionSheetDialog;

public class SplashActivity extends BaseActivity implements SplashView {
    /**
     * Bound to the main looper so the delayed navigation runs on the UI thread.
     */
    private Handler                  handler = new Handler(Looper.getMainLooper());
    private ActionSheetDialog updateDialog;
    /**
     * clientType and appId are passed unchanged to checkUpdate, together with the app's version
     * name.
     */
    int clientType = 2;
    int appId = 1;
    String versionName = "";

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public MvpView createView() {
        return newView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPhoneStatePermission();
        versionName = AppUtils.getVersionName();
        ((UpdatePresenter) presenter).checkUpdate(clientType, appId, versionName);
    }

    @Override
    protected boolean needStatusBarPadding() {
        return false;
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    public UpdatePresenter newPresenter() {
        return new UpdatePresenter();
    }

    public SplashView newView() {
        return this;
    }

    @Override
    public void showUpdateInfo(String msg) {
        updateDialog = new ActionSheetDialog(this);

        // The message needs at least four comma-separated fields: version, description, the value
        // handed to DownAPKActivity, and a flag. Fewer fields throw
        // ArrayIndexOutOfBoundsException.
        String appVersion = msg.split(",")[0];
        String updateIntro = msg.split(",")[1];
        String isMust = msg.split(",")[3];

        // Flag "2" hides the cancel button so the update cannot be skipped, and "1" shows it with
        // a skip option; any other value keeps the dialog's default buttons.
        if(isMust.equals("2")){
            updateDialog.setCancelVisibility(View.GONE);
        } else if(isMust.equals("1")){
            updateDialog.setCancelVisibility(View.VISIBLE);
            updateDialog.setButtons("下次再说", "立即升级");
            updateDialog.setCancelListener(v -> onUpdateCancelClick(v));
        }

        updateDialog.setTitle("版本: "+appVersion);
        updateDialog.setMessage(updateIntro);
        updateDialog.setConfirmListener(v -> onDownloadClick(msg, v));
        // Consuming every key, back included, means the dialog can only be closed through its
        // buttons.
        updateDialog.setOnKeyListener((dialogInterface, keyCode, event) -> true);
        updateDialog.show();

        requestStoragePermission();
        requestLocationPermission();
    }

    static boolean onUpdateDialogKey(DialogInterface dialog, int keyCode, KeyEvent event){
        return true;
    }

    /**
     * Skipping the update continues startup through the presenter and drops the dialog reference,
     * so onStartupCheck has nothing left to dismiss.
     */
    void onUpdateCancelClick(View v){
        ((UpdatePresenter) presenter).signIn();
        updateDialog.dismiss();
        updateDialog = null;
    }

    void onDownloadClick(String msg, View v){
        updateDialog.dismiss();
        DownAPKActivity.start(this, msg.split(",")[2]);
    }

    @Override
    public void onStartupCheck(boolean islogin) {
        // updateDialog is null when no update was shown or the update was skipped.
        if(updateDialog != null){
            updateDialog.dismiss();
        }
        SharedPreferences guidePrefs = getSharedPreferences("guide", Context.MODE_PRIVATE);
        handler.postDelayed(() -> navigateNext(guidePrefs, islogin), 1000);
    }

    void navigateNext(SharedPreferences guidePrefs, boolean login) {
        // 如果是新版本则展示引导页
        boolean navigateToGuide = false;
        // When no version is stored the default is "1.0.0", so a first install is compared against
        // that.
        String preVersion = guidePrefs.getString("version", "1.0.0");
        String versionName = AppUtils.getVersionName();
        // 需要展示引导页
        if (AppUtils.isNewerVersion(versionName, preVersion)) {
            SharedPreferences.Editor editor = guidePrefs.edit();
            editor.putString("version", AppUtils.getVersionName());
            SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
            navigateToGuide = true;
        } else {
            navigateToGuide = guidePrefs.getBoolean("first", true);
        }

        Intent nextStepIntent = null;
        // The guide takes priority over login state; for example, a logged-in user who has just
        // upgraded still sees the guide first.
        if (navigateToGuide) {
            nextStepIntent = new Intent(this, GuideActivity.class);
        } else if (login) {
            nextStepIntent = new Intent(this, MainActivity.class);
        } else {
            nextStepIntent = new Intent(this, LoginActivity.class);
        }
        startActivity(nextStepIntent);
        // finish() removes the splash, so pressing back on the next screen does not return to it.
        finish();
    }

    @Override
    public void onConfigLoaded(String img_prefix, String default_id_portrait, String protocal_url) {
        // Config values share the "guide" preferences file with the stored version, under separate
        // keys.
        final SharedPreferences configPrefs = this.getSharedPreferences("guide", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = configPrefs.edit();
        editor.putString("qiniu_server", img_prefix);
        editor.putString("default_id", default_id_portrait);
        editor.putString("protocol_url", protocal_url);
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

}
