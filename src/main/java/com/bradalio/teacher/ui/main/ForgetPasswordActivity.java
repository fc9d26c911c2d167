/*
 * Runs the forgot-password screen. The user asks for an SMS code for an 11-character phone number,
 * then submits that code with a new password typed twice. Both buttons route through onClick to
 * requestVerifyCode or submitNewPassword, which check the form before calling the reset presenter
 * created by newPresenter. A 60-second countdown started after each code request keeps the
 * get-code button disabled until it ends. A successful reset closes the screen.
 */
package com.bradalio.teacher.ui.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradalio.teacher.R;
import com.bradalio.teacher.presenter.BasePresenter;
import com.bradalio.teacher.ui.BaseActivity;
import com.bradalio.teacher.ui.MvpView;

public class ForgetPasswordActivity extends BaseActivity implements ForgetPasswordView {

    @Bind(R.id.forget_phone_number)
    EditText forgetPhoneNumber;
    @Bind(R.id.forget_code)
    EditText forgetCode;
    @Bind(R.id.forget_get_code)
    Button forgetGetCode;
    @Bind(R.id.forget_new_pwd)
    EditText forgetNewPwd;
    @Bind(R.id.forget_confirm_pwd)
    EditText forgetConfirmPwd;
    @Bind(R.id.forget_submit)
    Button forgetSubmit;

    private PasswordCountDownTimer countDownTimer;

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
        setContentView(R.layout.forget_password);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // One timer serves the whole screen, so start() after a finished countdown reruns the same
        // minute and cancel() stops the one that is running.
        countDownTimer = new PasswordCountDownTimer(60000, 1000);//定义倒计时类1分钟，每秒触发一次
    }

    public static void start(Context context){
        context.startActivity(new Intent(context, ForgetPasswordActivity.class));
    }

    @Override
    protected boolean hasBackBtn() {
        return true;
    }

    @Override
    protected int getLeftBtnImageRes() {
        return R.mipmap.icon_back;
    }

    @Override
    public String getPageTitle() {
        return "找回密码";
    }

    public ForgetPasswordPresenter newPresenter() {
        return new ForgetPasswordPresenter();
    }

    public ForgetPasswordView newView() {
        return this;
    }

    @OnClick({R.id.forget_get_code, R.id.forget_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forget_get_code:
                requestVerifyCode();
                break;
            case R.id.forget_submit:
                submitNewPassword();
                break;
        }
    }

    private void requestVerifyCode(){
        // Counts typed characters, not digits, so any 11 characters pass. The countdown starts as
        // soon as sendSmsCode returns.
        if (forgetPhoneNumber != null && forgetPhoneNumber.length() == 11){
            ((ForgetPasswordPresenter)presenter).sendSmsCode(forgetPhoneNumber.getText().toString());
            countDownTimer.start();
        }else{
            showToast("请输入正确的手机号");
            // Stops any countdown that is running; the button's state is changed only by the
            // timer's callbacks.
            countDownTimer.cancel();
        }
    }

    private void submitNewPassword(){
        // The checks run in order, and only the first failure is reported: phone length 11, a
        // non-empty code, both passwords present, each at least 6 characters, then the two equal.
        // Only when all pass are the code, the phone and the confirmed password (by then equal to
        // the new one) built into reset parameters and sent.
        if (forgetPhoneNumber.getText().length() != 11){
            showToast("请输入正确的手机号");
        }else if (forgetCode.getText().length() == 0){
            showToast("请输入正确的验证码");
        }else if (forgetNewPwd.getText().toString().isEmpty() || forgetConfirmPwd.getText().toString().isEmpty()){
            showToast("请输入密码");
        }else if (forgetNewPwd.getText().toString().length() < 6 || forgetConfirmPwd.getText().toString().length() < 6){
            showToast("密码应大于6位");
        }else if (!forgetNewPwd.getText().toString().equals(forgetConfirmPwd.getText().toString())){
            showToast("两次输入密码不一致");
        }else{
            ((ForgetPasswordPresenter)presenter).resetPassword(((ForgetPasswordPresenter)presenter).buildResetParams(forgetCode.getText().toString(),forgetPhoneNumber.getText().toString(),forgetConfirmPwd.getText().toString()));
        }
    }

    @Override
    public void onResetSuccess() {
        // Finishing the activity is the only response to a successful reset.
        finish();
    }

    /**
     * A non-static inner class, so its callbacks can reach the activity's forgetGetCode button
     * directly.
     */
    class PasswordCountDownTimer extends CountDownTimer {

        public PasswordCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Once the full minute has elapsed, the button becomes clickable again and shows the
            // resend label.
            forgetGetCode.setClickable(true);
            forgetGetCode.setText("重新发送");
            forgetGetCode.setBackgroundColor(Color.parseColor("#F08300"));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick disables the button and shows the whole seconds left by integer division.
            // For example, 42800 ms remaining shows 42 followed by the seconds unit.
            forgetGetCode.setClickable(false);
            forgetGetCode.setBackgroundColor(Color.parseColor("#CCCCCC"));
            forgetGetCode.setText(millisUntilFinished/1000+"秒");
        }
    }
}
