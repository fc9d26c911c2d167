/*
 * Shows a student's enrollment records. The student id arrives in the launching intent, the
 * presenter is asked to load that student's sign info, and showSignInfo receives the result and
 * either fills the list adapter or shows the empty-state view. reloadData repeats the load for the
 * same id after hiding the empty view. The activity supplies itself as the view and a new
 * BabySignInfoPresenter through the base class factory methods.
 */
package com.bradalio.teacher.ui.my_student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradalio.teacher.R;
import com.bradalio.teacher.presenter.BabySignInfoPresenter;
import com.bradalio.teacher.presenter.BasePresenter;
import com.bradalio.teacher.module.Iml.BabyDetailSignInfoModule;
import com.bradalio.teacher.ui.BaseActivity;
import com.bradalio.teacher.ui.MvpView;

public class BabyDetailSignInfoActivity extends BaseActivity implements BabyDetailSignInfoView {

    @Bind(R.id.baby_detail_rv)
    RecyclerView babyDetailRv;
    @Bind(R.id.no_data)
    LinearLayout noData;

    private  static String  EXTRA_ID = "BabyDetailSignInfoActivity_id";

    private int studentId;

    BabyDetailSignInfoAdapter adapter;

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
        // Content is set and views are bound before super.onCreate, and the presenter field is
        // read only after super.onCreate returns.
        setContentView(R.layout.activity_baby_details_sign_info);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // A missing extra gives student id 0, which is still sent to the presenter.
        studentId = getIntent().getIntExtra(EXTRA_ID,0);
        ((BabySignInfoPresenter)presenter).loadBabySignInfo(studentId);

        // The application context is used only for inflating rows inside the adapter.
        adapter = new BabyDetailSignInfoAdapter(getApplicationContext());
        babyDetailRv.setAdapter(adapter);
        babyDetailRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));

    }

    /**
     * Builds the launch intent carrying the student id under EXTRA_ID, the same key onCreate reads
     * back.
     */
    public static Intent newIntent(Context context,int id) {
        Intent intent = new Intent(context, BabyDetailSignInfoActivity.class);
        intent.putExtra(EXTRA_ID, id);
        return intent;
    }

    @Override
    public void reloadData(View view) {
        // Hides the empty-state view before reloading; showSignInfo decides again which view to
        // show.
        noData.setVisibility(View.GONE);
        ((BabySignInfoPresenter)presenter).loadBabySignInfo(studentId);
    }

    @Override
    public String getPageTitle() {
        return "报名信息";
    }

    @Override
    protected boolean hasBackBtn() {
        return true;
    }

    @Override
    protected int getLeftBtnImageRes() {
        return R.mipmap.icon_back;
    }

    public BabySignInfoPresenter newPresenter() {
        return new BabySignInfoPresenter();
    }

    public BabyDetailSignInfoView newView() {
        return this;
    }

    @Override
    public void showSignInfo(BabyDetailSignInfoModule module) {
        // A non-empty enrollment list shows the RecyclerView and replaces the adapter's items; an
        // empty one shows noData and hides the list, leaving the previous items inside the
        // adapter.
        if(module.getEnrollMessage().size()>0){
            noData.setVisibility(View.GONE);
            babyDetailRv.setVisibility(View.VISIBLE);
            adapter.setItems(module.getEnrollMessage());
        }else{
            noData.setVisibility(View.VISIBLE);
            babyDetailRv.setVisibility(View.GONE);
        }
    }
}
