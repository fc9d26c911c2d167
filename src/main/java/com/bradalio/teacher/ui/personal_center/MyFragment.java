/*
 * Shows the teacher's own profile tab. After the layout is bound, it registers for string events
 * and asks the presenter for the user info and the unread count, and the presenter answers through
 * showUserInfo and showNotReadInfo. Later string events reload one or the other, and row taps open
 * the matching screens. onDestroyView unbinds the views and unregisters, undoing onCreateView and
 * onViewCreated.
 */
package com.bradalio.teacher.ui.personal_center;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrator.img.ImageLoaderProxy;
import com.bradalio.teacher.R;
import com.bradalio.teacher.module.Iml.MyUserModule;
import com.bradalio.teacher.module.Iml.NotReadInfoModule;
import com.bradalio.teacher.presenter.PersonalCenterPresenter;
import com.bradalio.teacher.ui.BaseMvpFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:我的
 */
public class MyFragment extends BaseMvpFragment<MyInfoView, PersonalCenterPresenter> implements MyInfoView {

    @Bind(R.id.fm_title)
    TextView mFmTitle;
    @Bind(R.id.my_head)
    ImageView mMyHead;
    @Bind(R.id.my_nick_name)
    TextView mMyNickName;
    @Bind(R.id.my_school)
    TextView mMySchool;
    @Bind(R.id.my_not_read)
    TextView mMyNotRead;

    /**
     * Written only by showUserInfo and read by showAvatar to choose the placeholder image.
     */
    private int sex;

    @Override
    protected void initView(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public PersonalCenterPresenter createPresenter() {
        return new PersonalCenterPresenter();
    }

    @Override
    public MyInfoView createView() {
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here, before onViewCreated runs, sets the fields before the title is written and
        // the presenter is called.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so each created view is registered once.
        EventBus.getDefault().register(this);
        mFmTitle.setText("我的");
        presenter.loadUserInfo();
        presenter.loadNotReadInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    // 资料修改成功后刷新，消息中心关闭后刷新未读数
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String event) {
        // Events are matched by exact string, and any other string posted on the bus is ignored
        // here.
        if (event.equals("modifySuccess") || event.equals("put_head_success")) {
            presenter.loadUserInfo();
        } else if (event.equals("refresh_my_list")) {
            presenter.loadNotReadInfo();
        }
    }

    @OnClick({R.id.my_row_info, R.id.my_row_publish, R.id.my_row_message, R.id.my_row_setting, R.id.my_row_about})
    public void onClick(View view) {
        // An id not listed falls through and does nothing; each branch starts its screen from the
        // fragment's context.
        switch (view.getId()) {
            case R.id.my_row_info:
                MyInfoActivity.start(context);
                break;
            case R.id.my_row_publish:
                MyPublishActivity.start(context);
                break;
            case R.id.my_row_message:
                InfoCenterActivity.start(context);
                break;
            case R.id.my_row_setting:
                SettingActivity.start(context);
                break;
            case R.id.my_row_about:
                AboutActivity.start(context);
                break;
        }
    }

    @Override
    public void showUserInfo(MyUserModule myUserModule) {
        // sex is stored first so that showAvatar, called below, picks the placeholder for this
        // user rather than a default.
        sex = myUserModule.getUser().getSex();
        mMyNickName.setText(myUserModule.getUser().getNickname());
        mMySchool.setText(myUserModule.getOrg().getName());
        showAvatar(myUserModule.getUser().getAvatar());
        // Stored as StateFragment stores them: Settings reads the push switch from "notify".
        context.getSharedPreferences("baby_id", Context.MODE_PRIVATE).edit()
                .putInt("login_uid", myUserModule.getUser().getId())
                .putInt("notify", myUserModule.getUser().getNotify()).apply();
    }

    @Override
    public void showNotReadInfo(NotReadInfoModule notReadInfoModule) {
        int total = notReadInfoModule.getUnread().getTotal();
        // A total of 0 or less hides the badge; the text is still set, so it is current if the
        // badge shows again.
        mMyNotRead.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
        mMyNotRead.setText(String.valueOf(total));
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showAvatar(String url) {
        // sex 1 uses the woman placeholder; any other value, including the initial 0, uses the man
        // placeholder.
        ImageLoaderProxy.loadCircleImage(context, mMyHead, url, sex == 1 ? R.drawable.icon_head_woman : R.drawable.icon_head_man);
    }
}
