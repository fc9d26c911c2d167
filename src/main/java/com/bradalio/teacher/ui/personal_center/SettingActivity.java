/*
 * Settings screen for showing the size of cached data, clearing the cache, turning message
 * notifications on or off, changing the password and logging out. The notification switch is a
 * round trip. onClick picks the new state from the "notify" preference, stores it in notifyState
 * and sends it through NotifySettingPresenter. updateNotifySwitch then shows that state and saves
 * it back, so the two must run in that order. Logout asks for confirmation in an ActionSheetDialog
 * whose buttons call back into onLogoutConfirm and onLogoutCancel.
 */
package com.bradalio.teacher.ui.personal_center;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.SharedPreferencesCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradalio.teacher.R;
import com.bradalio.teacher.app.BaseApplication;
import com.bradalio.teacher.presenter.BasePresenter;
import com.bradalio.teacher.presenter.NotifySettingPresenter;
import com.bradalio.teacher.ui.BaseActivity;
import com.bradalio.teacher.ui.MvpView;
import com.bradalio.teacher.ui.main.LoginActivity;
import com.bradalio.teacher.util.CacheUtils;
import com.bradalio.teacher.util.widget.ActionSheetDialog;

public class SettingActivity extends BaseActivity implements SettingView {


    @Bind(R.id.size_cache)
    TextView sizeCache;

    @Bind(R.id.clear_cache)
    LinearLayout clearCache;

    @Bind(R.id.modify_passwprd)
    LinearLayout modifyPasswprd;

    @Bind(R.id.login_exit)
    Button loginOut;
    private String cacheSize;
    private ActionSheetDialog logoutDialog;
    @Bind(R.id.set_notify)
    RelativeLayout mSetNotify;
    @Bind(R.id.set_notify_img)
    ImageView mSetNotifyImg;
    private int notifyState;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before super.onCreate runs, so the fields are already set for the base
        // class and for the code below.
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        refreshCacheSize();
        sizeCache.setText(cacheSize);
        // A stored 1 means notifications are on. Any other value, including the default 0 when
        // nothing is stored, shows the switch as off.
        SharedPreferences spf = getSharedPreferences("baby_id", MODE_PRIVATE);
        int notify = spf.getInt("notify", 0);
        if (notify == 1) {
            mSetNotifyImg.setImageResource(R.drawable.switch_on);
        } else {
            mSetNotifyImg.setImageResource(R.drawable.switch_off);
        }
    }

    private void refreshCacheSize() {
        try {
            // On any exception the stack trace is printed and cacheSize keeps its previous value,
            // which is null on the first call.
            cacheSize = CacheUtils.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, SettingActivity.class);
        context.startActivity(starter);
    }


    @Override
    public BasePresenter createPresenter() {
        // The presenter is a NotifySettingPresenter; onClick casts it back to that type to reach
        // updateUser.
        return newPresenter();
    }

    @Override
    public MvpView createView() {
        return newView();
    }

    @Override
    public String getPageTitle() {
        return "系统设置";
    }

    @Override
    protected boolean hasBackBtn() {
        return true;
    }

    @Override
    protected int getLeftBtnImageRes() {
        return R.mipmap.icon_back;
    }

    public NotifySettingPresenter newPresenter() {
        return new NotifySettingPresenter();
    }

    public SettingView newView() {
        return this;
    }

    @OnClick({R.id.set_notify, R.id.clear_cache, R.id.login_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_notify:
                // The target state is the opposite of what is stored. A stored 1 gives notifyState
                // 2 (off), while 0 or 2 gives 1 (on).
                SharedPreferences spf = getSharedPreferences("baby_id", MODE_PRIVATE);
                int notify = spf.getInt("notify", 0);
                if (notify == 1) {
                    notifyState = 2;
                } else {
                    notifyState = 1;
                }
                ((NotifySettingPresenter) presenter).updateUser(((NotifySettingPresenter) presenter).buildNotifyParams(notifyState));
                break;
            case R.id.clear_cache:
                clearCache();
                break;
            case R.id.login_exit:
                // A new dialog is built on each tap and kept in logoutDialog, so the confirm and
                // cancel callbacks can dismiss it.
                logoutDialog = new ActionSheetDialog(this);
                logoutDialog.setMessage("是否确认退出");
                logoutDialog.setTitleVisibility(View.GONE);
                logoutDialog.setOnConfirmListener(SettingLogoutConfirmListener.create(this));
                logoutDialog.setOnCancelListener(SettingLogoutCancelListener.create(this));
                logoutDialog.show();
                break;

        }

    }

    /**
     * Clears the session through the application and opens the login screen. It then dismisses the
     * dialog and finishes this screen, so Back does not return to the settings.
     */
    void onLogoutConfirm(View view) {
        BaseApplication.getInstance().logout();
        startActivity(new Intent(this, LoginActivity.class));
        logoutDialog.dismiss();
        finish();
    }

    void onLogoutCancel(View view) {
        logoutDialog.dismiss();
    }

    private void clearCache() {
        CacheUtils.clearCache(this);
        // The label is set straight to 0K rather than recomputed from the cache.
        sizeCache.setText("0K");
    }

    @OnClick(R.id.modify_passwprd)
    public void onClick() {
        ModifyPasswordActivity.start(this);
    }

    @Override
    public void updateNotifySwitch() {
        SharedPreferences spf = getSharedPreferences("baby_id", MODE_PRIVATE);
        SharedPreferences.Editor e = spf.edit();
        // Reads the notifyState set by the last onClick. For example, after turning notifications
        // on, 1 shows switch_on and is saved, so the next tap computes 2.
        if (notifyState == 1) {
            mSetNotifyImg.setImageResource(R.drawable.switch_on);
            showToast("消息已打开");
        } else {
            mSetNotifyImg.setImageResource(R.drawable.switch_off);
            showToast("消息已关闭");
        }

        e.putInt("notify", notifyState);
        // The compat helper writes the change with apply, so the save completes in the background.
        SharedPreferencesCompat.EditorCompat.getInstance().apply(e);
    }
}
