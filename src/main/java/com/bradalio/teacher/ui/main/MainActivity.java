/*
 * Hosts the four bottom tabs after login, swapping fragments inside fl_content as the RadioGroup
 * selection changes. switchTab hides every fragment it holds, then shows the chosen one or creates
 * it and adds it under a fixed tag. onCreate looks fragments up by those tags, so a recreated
 * activity reuses them. The unread count is loaded on create and on every resume and arrives
 * through showUnreadInfo. A weak-password flag left by LoginActivity triggers a one-time dialog
 * that offers to change the password.
 */
package com.bradalio.teacher.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradalio.teacher.R;
import com.bradalio.teacher.account.UserPreferences;
import com.bradalio.teacher.presenter.BasePresenter;
import com.bradalio.teacher.presenter.UnreadInfoPresenter;
import com.bradalio.teacher.module.Iml.NotReadInfoModule;
import com.bradalio.teacher.ui.BaseActivity;
import com.bradalio.teacher.ui.MvpView;
import com.bradalio.teacher.ui.personal_center.ModifyPasswordActivity;
import com.bradalio.teacher.ui.personal_center.MyFragment;
import com.bradalio.teacher.ui.pickup.PickUpFragment;
import com.bradalio.teacher.ui.state.StateFragment;
import com.bradalio.teacher.ui.student_manage.StudentFragment;
import com.bradalio.teacher.util.NetworkUtils;
import com.bradalio.teacher.util.widget.ActionSheetDialog;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, MainView {

    @Bind(R.id.tab_rg)
    RadioGroup      tabRg;
    @Bind(R.id.check_intent)
    TextView        checkIntent;
    @Bind(R.id.main_info_not_read)
    TextView        mainInfoNotRead;

    // 各标签页的Fragment
    PickUpFragment  pickUpFragment;
    StudentFragment studentFragment;
    StateFragment   stateFragment;
    MyFragment      myFragment;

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

        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);

        requestStoragePermission();
        requestLocationPermission();
        requestCallPhonePermission();
        requestPhoneStatePermission();
        requestCallPhonePermissionCompat();

        // Binding comes after setContentView because the views are looked up in that layout.
        ButterKnife.bind(this);

        tabRg.setOnCheckedChangeListener(this);

        // After recreation the fragment manager restores fragments it had added; finding them by
        // tag keeps switchTab from adding a second copy on top.
        pickUpFragment = (PickUpFragment) getSupportFragmentManager().findFragmentByTag("mPickUpFragment");
        studentFragment = (StudentFragment) getSupportFragmentManager().findFragmentByTag("mStudentFragment");
        stateFragment = (StateFragment) getSupportFragmentManager().findFragmentByTag("mStateFragment");
        myFragment = (MyFragment) getSupportFragmentManager().findFragmentByTag("mMyFragment");

        switchTab(R.id.tab_pick_up);
        // If this tab was not already checked, check() fires onCheckedChanged and switchTab runs
        // again; that call finds pickUpFragment already set and only hides and shows it.
        tabRg.check(R.id.tab_pick_up);


        ((UnreadInfoPresenter) presenter).loadUnreadInfo();

        if(UserPreferences.getInstance().isPasswordWeak()){
            showPasswordWeakDialog();
        }
    }

    private void showPasswordWeakDialog() {
        // The flag is lowered before the dialog shows, so the warning appears only once per
        // flagged login.
        UserPreferences.getInstance().setPasswordWeak(false);

        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.setTitleVisibility(View.GONE);
        dialog.setMessage("您输入的密码过于简单，是否修改密码?");
        dialog.setButtons("下次再说", "确定");

        // Confirm opens ModifyPasswordActivity and then dismisses; cancel only dismisses.
        dialog.setConfirmListener(v -> onModifyNowClick(dialog, v));
        dialog.setCancelListener(v -> dialog.dismiss());
        dialog.show();
    }

    static void onDialogCancelClick(ActionSheetDialog mDialog, View v){
        mDialog.dismiss();
    }

    void onModifyNowClick(ActionSheetDialog mDialog, View v){
        startActivity(new Intent(this, ModifyPasswordActivity.class));
        mDialog.dismiss();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshCheckIntentVisibility();
        ((UnreadInfoPresenter) presenter).loadUnreadInfo();
    }

    private void switchTab(int checkID) {
        // Each switch commits one transaction that hides all existing fragments and shows or adds
        // only the chosen one; hidden fragments stay added, so their state survives tab changes.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        hideAllFragments(ft);
        // An id outside the four tabs leaves every fragment hidden.
        switch (checkID) {
            case R.id.tab_pick_up:
                if (pickUpFragment != null) {
                    ft.show(pickUpFragment);
                } else {
                    pickUpFragment = new PickUpFragment();
                    // The tag matches the lookup in onCreate, so a recreated activity finds this
                    // instance.
                    ft.add(R.id.fl_content, pickUpFragment, "mPickUpFragment");
                }
                break;
            case R.id.tab_home:
                if (studentFragment != null) {
                    ft.show(studentFragment);
                } else {
                    studentFragment = new StudentFragment();
                    ft.add(R.id.fl_content, studentFragment, "mStudentFragment");
                }
                break;
            case R.id.tab_baby:
                if (stateFragment != null) {
                    ft.show(stateFragment);
                } else {
                    stateFragment = new StateFragment();
                    ft.add(R.id.fl_content, stateFragment, "mStateFragment");
                }
                break;
            case R.id.tab_my:
                if (myFragment != null) {
                    ft.show(myFragment);
                } else {
                    myFragment = new MyFragment();
                    ft.add(R.id.fl_content, myFragment, "mMyFragment");
                }
                break;
        }
        ft.commit();
    }

    private void hideAllFragments(FragmentTransaction ft) {
        // The null checks skip tabs that have not been opened or restored.
        if (pickUpFragment != null) {
            ft.hide(pickUpFragment);
        }

        if (studentFragment != null) {
            ft.hide(studentFragment);
        }

        if (stateFragment != null) {
            ft.hide(stateFragment);
        }

        if (myFragment != null) {
            ft.hide(myFragment);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switchTab(checkedId);
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    public UnreadInfoPresenter newPresenter() {
        return new UnreadInfoPresenter();
    }

    public MainView newView() {
        return this;
    }

    @Override
    protected boolean hasBackBtn() {
        return false;
    }

    private void refreshCheckIntentVisibility() {
        // The hint shows only while no network is available, and it is rechecked on each resume.
        if (NetworkUtils.isNetworkAvailable(this)) {
            checkIntent.setVisibility(View.GONE);
        } else {
            checkIntent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showUnreadInfo(NotReadInfoModule bean) {
        // A total of 0 hides the badge; otherwise the count is shown as text, for example 3 shows
        // "3".
        if (bean.getUnread().getTotal() != 0){
            mainInfoNotRead.setVisibility(View.VISIBLE);
            mainInfoNotRead.setText(bean.getUnread().getTotal()+"");
        }else {
            mainInfoNotRead.setVisibility(View.GONE);
        }
    }
}
