/*
 * Runs the login screen: it prefills saved credentials, checks the input, hands phone and password
 * to LoginPresenter and reacts to its success or error callback. On success it sets the push alias
 * to the username and stores or clears the saved password according to the checkbox. It also
 * records the username and id in UserPreferences, raises a weak-password flag for MainActivity,
 * and replaces itself with MainActivity. Each resume clears the cookie_store preferences and sets
 * the push alias back to a fixed value.
 */
package com.bradalio.teacher.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.SharedPreferencesCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bradalio.teacher.R;
import com.bradalio.teacher.account.UserPreferences;
import com.bradalio.teacher.presenter.BasePresenter;
import com.bradalio.teacher.presenter.LoginPresenter;
import com.bradalio.teacher.module.Iml.UserModule;
import com.bradalio.teacher.ui.BaseActivity;
import com.bradalio.teacher.ui.MvpView;
import com.bradalio.teacher.util.NetworkUtils;

public class LoginActivity extends BaseActivity implements LoginView {

    @Bind(R.id.login_name)
    EditText     mLoginNameET;
    @Bind(R.id.login_pwd)
    EditText     mLoginPwdET;
    @Bind(R.id.login_btn)
    Button       mLoginBtn;
    @Bind(R.id.login_forget)
    TextView     mLoginForget;
    @Bind(R.id.password_cb)
    CheckBox     passwordCb;
    @Bind(R.id.finish_app)
    ImageView    finishApp;
    /**
     * Time of the last back press in milliseconds; onKeyDown needs two presses within two seconds
     * to exit.
     */
    private long     lastBackPressTime     = 0L;

    /**
     * Set in attemptLogin just before the request and read in onLoginSuccess, so it describes the
     * password that was actually sent.
     */
    private boolean passwordMatchesPhone;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public MvpView createView() {
        return newView();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 全屏显示，隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Only an 11-character stored username is treated as a phone number and prefilled, and
        // focus then moves to the password field.
        if (UserPreferences.getInstance().getUsername() != null && UserPreferences.getInstance().getUsername().length() == 11) {
            mLoginNameET.setText(UserPreferences.getInstance().getUsername());
            mLoginPwdET.requestFocus();
        }
        if (UserPreferences.getInstance().getUserPwd() != null && UserPreferences.getInstance().getUserPwd().length() > 0) {
            passwordCb.setChecked(true);
            mLoginPwdET.setText(UserPreferences.getInstance().getUserPwd().toString());
            // Puts the cursor after the last character of the prefilled password.
            mLoginPwdET.setSelection(UserPreferences.getInstance().getUserPwd().toString().length());

        }

        // Runs after the preferences prefill, so a non-empty last login name from the presenter
        // overrides the username shown above.
        loadSavedPhone();

    }


    @Override
    protected boolean needStatusBarPadding() {
        return false;
    }

    private void loadSavedPhone() {
        String lastLoginName = ((LoginPresenter) presenter).getLastLoginName(getApplicationContext());
        if (!TextUtils.isEmpty(lastLoginName)) {
            mLoginNameET.setText(lastLoginName);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including a return from another screen, not only when the
        // activity is first created.
        clearCookieStore();
    }


    @Override
    public void onLoginSuccess(final UserModule user, final String msg) {
        // Points push notifications at this user's username; LoginAliasCallback ignores the
        // result.
        JPushInterface.setAlias(this, user.getUser().getUsername(), LoginAliasCallback.getInstance());


        if (passwordCb.isChecked()) {
            UserPreferences.getInstance().setUserPwd(mLoginPwdET.getText().toString());
        } else {
            // An unchecked box means the password must not be remembered, so the stored one is
            // cleared.
            UserPreferences.getInstance().clearUserPwd(mLoginPwdET.getText().toString());
        }
        UserPreferences.getInstance().setUsername(user.getUser().getUsername());
        UserPreferences.getInstance().setUserId(user.getUser().getId());
        dismissProgress();
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        showToast(msg);

        // Raised here; MainActivity lowers it again when it shows its warning dialog.
        if (passwordMatchesPhone) {
            UserPreferences.getInstance().setPasswordWeak(true);
        }

        // Finishing takes the login screen off the back stack, so pressing back in MainActivity
        // does not return here.
        finish();
    }

    @Override
    public void onLoginError(String msg) {
        showToast(msg);
        dismissProgress();
    }

    private boolean checkInput() {
        // The length check runs first, so an empty name already fails here with the phone-number
        // message, and the emptiness check below only matters for the password.
        if (mLoginNameET.getText().length() != 11) {
            showToast("请输入正确的手机号");
            return false;
        }

        if (TextUtils.isEmpty(mLoginNameET.getText()) || TextUtils.isEmpty(mLoginPwdET.getText())) {
            showToast("用户名和密码不能为空");
            return false;
        }
        return true;
    }

    private boolean checkNetwork() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            return true;
        } else {
            showToast("请检查网络设置");
            return false;
        }
    }

    private void attemptLogin() {

        if (checkInput() && checkNetwork()) {
            // 密码与手机号末尾相同时视为过于简单
            int pwdLength = mLoginPwdET.getText().toString().length();
            // index is where the last pwdLength digits of the phone begin. For phone 01234567890
            // and a 6-character password, index is 5 and phonePart is "567890", so the password
            // "567890" is flagged. A password longer than 11 is compared with the whole number and
            // can never match.
            int index = pwdLength > 11 ? 0 : 11 - pwdLength;
            // substring up to 11 cannot go out of range, because checkInput has already required
            // exactly 11 characters.
            String phonePart = mLoginNameET.getText().toString().substring(index, 11);
            passwordMatchesPhone = phonePart.equals(mLoginPwdET.getText().toString());

            showLoading("正在登陆");
            ((LoginPresenter) presenter).login(mLoginNameET.getText().toString(), mLoginPwdET.getText().toString());
        }
    }

    @OnClick(R.id.login_btn)
    public void onBtnClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                this.attemptLogin();
                break;
        }
    }

    public LoginPresenter newPresenter() {
        return new LoginPresenter();
    }

    public LoginView newView() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    @Override
    public String getPageTitle() {
        return "登录";
    }

    @Override
    protected boolean hasBackBtn() {
        return false;
    }

    @OnClick(R.id.login_forget)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_forget:
                ForgetPasswordActivity.start(this);
                break;
        }
    }

    // 清除 cookie store
    private void clearCookieStore() {
        final SharedPreferences cookiePrefs = this.getSharedPreferences("cookie_store", Context
                .MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = cookiePrefs.edit();
        prefsEditor.clear();
        SharedPreferencesCompat.EditorCompat.getInstance().apply(prefsEditor);

        // 重置推送别名
        resetAlias();
    }

    private void resetAlias() {
        // Setting the fixed alias replaces the alias set by a previous login on this device.
        JPushInterface.setAlias(this, "bradalio", DefaultAliasCallback.getInstance());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // getRepeatCount() == 0 ignores auto-repeat from a held key. A first press, or one more
        // than 2000 ms after the last, shows a hint and records the time. For example, presses at
        // 0 ms and 1500 ms exit, while a second press at 2500 ms only shows the hint again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            long currTime = System.currentTimeMillis();
            if (currTime - lastBackPressTime > 2000) {
                this.showToast("再点击一次退出");
                lastBackPressTime = currTime;
            } else {
                this.finish();
            }
            // Returning true consumes the back key, so the default back handling does not finish
            // the activity on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.finish_app)
    public void onClick() {
        finish();
    }
}
