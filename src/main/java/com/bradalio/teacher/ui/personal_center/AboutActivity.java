/*
 * About screen: shows the app version, dials the displayed contact number once the call-phone
 * permission is granted, and opens the service protocol page. It has no presenter or MVP view, so
 * both factory methods return null.
 */
package com.bradalio.teacher.ui.personal_center;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradalio.teacher.R;
import com.bradalio.teacher.presenter.BasePresenter;
import com.bradalio.teacher.ui.BaseActivity;
import com.bradalio.teacher.ui.MvpView;
import com.bradalio.teacher.util.AppUtils;

public class AboutActivity extends BaseActivity {
    @Bind(R.id.tv_about)
    TextView tvAbout;
    @Bind(R.id.ll_about)
    LinearLayout llAbout;
    @Bind(R.id.service_protocol)
    TextView serviceProtocol;
    @Bind(R.id.version_tv)
    TextView versionTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        String version = AppUtils.getVersionName();
        // A null version name leaves the version label as laid out; otherwise version 1.2 reads
        // "v1.2".
        if (version != null) {
            versionTv.setText("v" + version);
        }

    }

    public static void start(Context context) {
        Intent starter = new Intent(context, AboutActivity.class);
        context.startActivity(starter);
    }


    @Override
    public String getPageTitle() {
        return "关于我们";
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
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }

    /**
     * Tapping the contact row only asks for the call-phone permission; dialing happens later, in
     * onCallPhoneGranted.
     */
    @OnClick({R.id.ll_about})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_about:
                requestCallPhonePermissionCompat();
                break;

        }
    }

    private void dialNumber() {
        // The number is whatever text tvAbout shows, prefixed with tel:; ACTION_DIAL opens the
        // dialer with it filled in and does not place the call.
        Uri number = Uri.parse("tel:" + tvAbout.getText().toString());
        Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
        startActivity(callIntent);
    }

    @Override
    public void onCallPhoneGranted() {
        super.onCallPhoneGranted();
        dialNumber();
    }


    /**
     * This no-argument overload, bound to the service protocol link, opens
     * ServiceProtocolActivity.
     */
    @OnClick({R.id.service_protocol})
    public void onClick() {
        ServiceProtocolActivity.start(this);
    }
}
