/*
 * Shows the teacher's profile (avatar, nickname, sex, birthday, school and phone) and lets the
 * user change the first four. `onCreate` asks `ProfilePresenter` to load the profile, and the
 * presenter calls back `showUserInfo`, which fills the views and caches avatar, nickname, sex and
 * birthday in fields. Every edit builds a complete parameter map from those cached fields with
 * only the edited value replaced, then sends it with `updateUserInfo`. The edit comes either as a
 * child screen's result in `onActivityResult` or from the birthday picker. A new avatar is
 * uploaded as a file first, and `onAvatarUploaded` feeds the returned path into the same update.
 * `onProfileUpdated` then reloads the profile, hides the loading bar and posts `"modifySuccess"`
 * on EventBus.
 */
package com.bradalio.teacher.ui.personal_center;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.talrator.img.ImageLoaderProxy;
import com.bradalio.teacher.R;
import com.bradalio.teacher.module.Iml.MyUserModule;
import com.bradalio.teacher.presenter.ProfilePresenter;
import com.bradalio.teacher.ui.BaseActivity;
import com.bradalio.teacher.util.DateUtil;
import com.bradalio.teacher.util.FilePathUtils;
import com.bradalio.teacher.util.ImageUtils;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:个人信息页Activity
 */
public class MyInfoActivity extends BaseActivity<MyCenterView, ProfilePresenter> implements MyCenterView {

    /**
     * Bound by `MyInfoActivity$$ViewBinder`; the four `LinearLayout` rows declared first are the
     * tappable ones that lead to `onClick`.
     */
    @Bind(R.id.my_info_my_head)
    LinearLayout myInfoMyHead;
    @Bind(R.id.my_info_my_nick_name)
    LinearLayout myInfoMyNickName;
    @Bind(R.id.my_info_my_sex)
    LinearLayout myInfoMySex;
    @Bind(R.id.my_info_my_birthday)
    LinearLayout myInfoMyBirthday;
    @Bind(R.id.iv_my_info_my_head)
    ImageView ivMyInfoMyHead;
    @Bind(R.id.tv_my_info_nick)
    TextView tvMyInfoNick;
    @Bind(R.id.tv_my_info_sex)
    TextView tvMyInfoSex;
    @Bind(R.id.tv_my_info_birthday)
    TextView tvMyInfoBirthday;
    @Bind(R.id.my_info_my_school)
    TextView myInfoMySchool;
    @Bind(R.id.left_img)
    ImageView leftImg;
    @Bind(R.id.back_btn)
    LinearLayout backBtn;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right_btn_img)
    ImageView rightBtnImg;
    @Bind(R.id.right_btn_text)
    TextView rightBtnText;
    @Bind(R.id.right_btn)
    LinearLayout rightBtn;
    @Bind(R.id.rl_general_header)
    RelativeLayout rlGeneralHeader;
    @Bind(R.id.my_info_my_phone)
    TextView myInfoMyPhone;
    @Bind(R.id.loading_state_bar)
    LinearLayout loadingStateBar;

    /**
     * These four caches are refilled on each `showUserInfo` and are resent in full with every
     * update, so values the user did not touch keep their stored state; before the first load they
     * are null or 0.
     */
    private String avatar;
    private String birthday;
    private int sex;
    private String nickname;
    /**
     * Decoded from the image picked for upload and shown in place of the remote avatar once
     * `headChanged` is set. Any successful update sets that flag, so the bitmap shows only if one
     * was actually decoded.
     */
    private Bitmap avatarBitmap;
    // 修改成功后置为 true，之后优先显示本地头像
    private boolean headChanged;

    /**
     * The hooks `BaseActivity` declares; this screen serves as its own view.
     */
    @Override
    public MyCenterView createView() {
        return newView();
    }

    @Override
    public ProfilePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and bindings are set up before `super.onCreate`, and the presenter is first used
        // only after that call returns.
        setContentView(R.layout.activity_my_info);
        ButterKnife.bind(this);

        super.onCreate(savedInstanceState);

        // Its answer arrives in `showUserInfo`, which fills the caches that every later update
        // depends on.
        presenter.loadUserInfo();
    }

    /**
     * Starts with a plain intent and no extras; the screen loads all its data itself.
     */
    public static void start(Context context) {
        Intent it = new Intent(context, MyInfoActivity.class);
        context.startActivity(it);
    }

    @Override
    public String getPageTitle() {
        return "我的资料";
    }

    @Override
    protected boolean hasBackBtn() {
        return true;
    }

    @Override
    protected int getLeftBtnImageRes() {
        return R.mipmap.icon_back;
    }

    public ProfilePresenter newPresenter() {
        return new ProfilePresenter();
    }

    public MyCenterView newView() {
        return this;
    }

    // 获取界面数据刷新界面
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only `resultCode` is checked; request codes 100–102 from `onClick` are not. 3 carries
        // the picked image `Uri` under "key", 150 a new nickname, and 601 and 602 a sex. For
        // example, 601 reads "man" with a default of 0 and 602 reads "woman" with a default of 1,
        // and `showUserInfo` shows 1 as 女 and anything else as 男.
        if (resultCode == 3) {
            Uri uri = data.getParcelableExtra("key");
            uploadAvatar(uri);
        }

        if (resultCode == 150) {
            String nickName = data.getStringExtra("nickName");

            // Only the nickname comes from the result; the avatar, birthday and sex come from the
            // caches, and the `nickname` field itself changes only after the reload.
            HashMap<String, Object> params = presenter.buildProfileParams(avatar, birthday, sex, nickName);
            presenter.updateUserInfo(params);
        }

        if (resultCode == 601) {
            // This local shadows the `sex` field, so the cache still holds the old value until
            // `onProfileUpdated` reloads the profile.
            int sex = data.getIntExtra("man", 0);

            HashMap<String, Object> params = presenter.buildProfileParams(avatar, birthday, sex, nickname);
            presenter.updateUserInfo(params);
        }

        if (resultCode == 602) {
            int sex = data.getIntExtra("woman", 1);

            HashMap<String, Object> params = presenter.buildProfileParams(avatar, birthday, sex, nickname);
            presenter.updateUserInfo(params);
        }
    }

    // 读取选中的头像供显示，并上传
    private void uploadAvatar(Uri uri) {
        // A null `Uri` does nothing: no upload starts and the loading bar stays hidden.
        if (uri != null) {
            File file = new File(FilePathUtils.getPath(MyInfoActivity.this, uri));

            // The image is read twice, once to test it and once to convert it. If it cannot be
            // read, the earlier `avatarBitmap` is kept but the file is still uploaded.
            if (ImageUtils.fromUri(MyInfoActivity.this, uri) != null) {
                avatarBitmap = ImageUtils.toBitmap(ImageUtils.fromUri(MyInfoActivity.this, uri));
            }

            presenter.uploadHeader(file);
            // The bar is hidden again by onProfileUpdated or hideLoadingBar.
            loadingStateBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The binder routes these four ids here; nickname opens with the default transition, while
     * avatar and sex open with `upload_activity_open`.
     */
    @OnClick({R.id.my_info_my_head, R.id.my_info_my_nick_name, R.id.my_info_my_sex, R.id.my_info_my_birthday})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_info_my_head:// 上传头像
                Intent it0 = new Intent(this, UploadActivity.class);
                startActivityForResult(it0, 100);
                overridePendingTransition(R.anim.upload_activity_open, 0);
                break;

            case R.id.my_info_my_nick_name:// 昵称设置
                Intent it1 = new Intent(this, ModifyNickNameActivity.class);
                Bundle bundle = new Bundle();
                // Passes the cached nickname, which is null if the profile has not loaded yet.
                bundle.putString("original_nickname", nickname);
                it1.putExtras(bundle);
                startActivityForResult(it1, 101);
                break;

            case R.id.my_info_my_sex:// 性别设置
                Intent it2 = new Intent(this, ModifySexActivity.class);
                startActivityForResult(it2, 102);
                overridePendingTransition(R.anim.upload_activity_open, 0);
                break;

            case R.id.my_info_my_birthday:// 生日设置
                // Birthday is edited in place with a picker instead of a child screen.
                showBirthdayPicker();
                break;
        }
    }

    // 显示日期选择控件
    private void showBirthdayPicker() {
        // Picks a date only (year, month and day), can be dismissed by tapping outside, and hands
        // a confirmed date to `onBirthdaySelected`.
        new TimePickerView.Builder(this, this::onBirthdaySelected)
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setDividerColor(Color.GRAY)
                .setOutSideCancelable(true).build()
                .show();
    }

    /**
     * Unlike sex and nickname, the `birthday` cache is overwritten before the request. A new date
     * therefore stays cached and goes out with later updates even if this one does not succeed.
     */
    void onBirthdaySelected(Date date, View v) {

        // 更改生日
        birthday = DateUtil.formatDate(date);

        HashMap<String, Object> params = presenter.buildProfileParams(avatar, birthday, sex, nickname);
        presenter.updateUserInfo(params);
    }

    // 显示用户信息
    @Override
    public void showUserInfo(MyUserModule myUserModule) {
        // 个人资料
        sex = myUserModule.getUser().getSex();
        // Every cached field is taken from the same `getUser()` result, so a reload replaces all
        // four together.
        nickname = myUserModule.getUser().getNickname();
        birthday = myUserModule.getUser().getBirthday();
        avatar = myUserModule.getUser().getAvatar();

        tvMyInfoNick.setText(nickname);
        // Sex code 1 shows as 女; every other value, including the default 0, shows as 男.
        String s = sex == 1 ? "女" : "男";
        tvMyInfoSex.setText("" + s);
        tvMyInfoBirthday.setText(birthday);

        // 所属学校
        myInfoMySchool.setText(myUserModule.getOrg().getName());

        // 手机号
        myInfoMyPhone.setText(myUserModule.getUser().getUsername());

        // The local bitmap is used only after a successful update and only when an image was
        // decoded. Otherwise the remote avatar is loaded as a circle, with a placeholder matched
        // to sex.
        if (headChanged && avatarBitmap != null) {
            ivMyInfoMyHead.setImageBitmap(avatarBitmap);
        } else {
            // Reads sex from the fresh response, which matches the `sex` field just set above.
            if (myUserModule.getUser().getSex() == 1) {
                ImageLoaderProxy.loadCircleImage(this, ivMyInfoMyHead, avatar, R.drawable.icon_head_woman);
            } else {
                ImageLoaderProxy.loadCircleImage(this, ivMyInfoMyHead, avatar, R.drawable.icon_head_man);
            }
        }
    }

    /**
     * Only the uploaded path replaces the avatar in the update; the `avatar` field keeps its old
     * value until `loadUserInfo` brings the new one back.
     */
    @Override
    public void onAvatarUploaded(String path) {
        HashMap<String, Object> params = presenter.buildProfileParams(path, birthday, sex, nickname);
        presenter.updateUserInfo(params);
    }

    /**
     * Runs for every kind of edit, so `headChanged` turns true after a nickname, sex or birthday
     * change as well. The reload refreshes the caches and views, and the posted String reaches
     * EventBus subscribers listening for String events.
     */
    @Override
    public void onProfileUpdated() {
        headChanged = true;
        showToast("修改成功");
        presenter.loadUserInfo();
        loadingStateBar.setVisibility(View.GONE);
        EventBus.getDefault().post("modifySuccess");
    }

    /**
     * The other exit for the bar that `uploadAvatar` shows.
     */
    @Override
    public void hideLoadingBar() {
        loadingStateBar.setVisibility(View.GONE);
    }

}
