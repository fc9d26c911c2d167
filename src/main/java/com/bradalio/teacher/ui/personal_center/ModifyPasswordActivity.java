/*
 * Collects the old password, the new one and a confirmation, checks them locally, and passes valid
 * input to a ModifyPasswordPresenter. The activity serves as its own ModifyPasswordView. When the
 * presenter calls onPasswordChanged, it opens the login screen and closes itself. Checks run in
 * order: old password present, both new fields present, both at least 6 characters, then both
 * equal.
 */
package com.bradalio.teacher.ui.personal_center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradalio.teacher.R;
import com.bradalio.teacher.presenter.BasePresenter;
import com.bradalio.teacher.ui.BaseActivity;
import com.bradalio.teacher.ui.MvpView;
import com.bradalio.teacher.ui.main.LoginActivity;

public class ModifyPasswordActivity extends BaseActivity implements ModifyPasswordView {
    @Bind(R.id.pwd_old)
    EditText pwdOld;
    @Bind(R.id.pwd_new)
    EditText pwdNew;
    @Bind(R.id.pwd_confirm)
    EditText pwdConfirm;
    @Bind(R.id.pwd_submit)
    Button pwdSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.modify_password);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public BasePresenter createPresenter() {
        // onClick casts the inherited presenter to ModifyPasswordPresenter, so this must keep
        // returning that type.
        return newPresenter();
    }

    @Override
    public MvpView createView() {
        return newView();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, ModifyPasswordActivity.class);
        context.startActivity(starter);
    }

    @Override
    public String getPageTitle() {
        return "修改密码";
    }

    public ModifyPasswordPresenter newPresenter() {
        return new ModifyPasswordPresenter();
    }

    @Override
    protected boolean hasBackBtn() {
        return true;
    }

    @Override
    protected int getLeftBtnImageRes() {
        return R.mipmap.icon_back;
    }

    public ModifyPasswordView newView() {
        return this;
    }

    /**
     * Only the first failed check shows its toast. For example, old "abc" with new "12345" stops
     * at the length check, while new "123456" and confirm "123457" stop at the equality check.
     */
    @OnClick(R.id.pwd_submit)
    public void onClick() {
        if (pwdOld.getText().toString().length() > 0) {
            if (pwdNew.getText().toString().length() > 0 && pwdConfirm.getText().toString().length() > 0) {
                if (pwdNew.getText().toString().length() >= 6 && pwdConfirm.getText().toString().length() >= 6){
                if(!pwdNew.getText().toString().equals(pwdConfirm.getText().toString())){
                    showToast("请检查新密码与确认密码是否相同");
                }else ((ModifyPasswordPresenter) presenter).modifyPassword(pwdNew.getText().toString(), pwdOld.getText().toString());
            }
            else showToast("密码应大于6位");

            } else showToast("请输入密码");

        }else
            showToast("请输入旧密码");
    }

    @Override
    public void onPasswordChanged() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
