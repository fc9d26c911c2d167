/*
 * Lists a student's recorded temperatures. start passes only the student id. onCreate requests the
 * history from the TemperaturePresenter and sets up a vertical list backed by
 * HistoryTemperatureAdapter. The result arrives in showHistory, which either fills the adapter or
 * shows the shared no-data layout, and reloadData repeats the same request with the same
 * arguments.
 */
package com.bradalio.teacher.ui.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradalio.teacher.R;
import com.bradalio.teacher.module.Iml.HistoryTemperatureModule;
import com.bradalio.teacher.presenter.BasePresenter;
import com.bradalio.teacher.presenter.TemperaturePresenter;
import com.bradalio.teacher.ui.BaseActivity;
import com.bradalio.teacher.ui.MvpView;

public class HistoryTemperatureActivity extends BaseActivity implements HistoryTemperatureView {
    @Bind(R.id.history_temperature)
    RecyclerView mHistoryTemperature;
    HistoryTemperatureAdapter adapter;
    int studentId = 0;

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
        setContentView(R.layout.activity_histroy_tp);
        // Views are bound here, so mHistoryTemperature is set before the adapter and layout
        // manager are attached below.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        studentId = getIntent().getIntExtra("student_id", 0);
        ((TemperaturePresenter) presenter).loadTemperatureHistory(studentId, 0, 7);
        adapter = new HistoryTemperatureAdapter(this);
        mHistoryTemperature.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mHistoryTemperature.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void reloadData(View view) {
        // The no-data layout is hidden first so a retry does not keep showing it; showHistory
        // makes it visible again if the new result is still empty.
        getNoDataLayout().setVisibility(View.GONE);
        ((TemperaturePresenter) presenter).loadTemperatureHistory(studentId, 0, 7);
    }

    public static void start(Context context, int studentId) {
        Intent intent = new Intent(context, HistoryTemperatureActivity.class);
        intent.putExtra("student_id", studentId);
        // No task flags are set, so the context must be an Activity, as it is when
        // HealthManageActivity's right button calls this.
        context.startActivity(intent);
    }

    @Override
    public String getPageTitle() {
        return "最近一周体温";
    }

    @Override
    protected boolean hasBackBtn() {
        return true;
    }

    public TemperaturePresenter newPresenter() {
        return new TemperaturePresenter();
    }

    public HistoryTemperatureView newView() {
        return this;
    }

    @Override
    protected int getLeftBtnImageRes() {
        return R.mipmap.icon_back;
    }

    @Override
    public void showHistory(HistoryTemperatureModule historyTemperatureModule) {
        // An empty list only shows the no-data layout; the adapter keeps whatever rows it held
        // before.
        if (historyTemperatureModule.getHealthy().size() > 0) {
            getNoDataLayout().setVisibility(View.GONE);
            adapter.setData(historyTemperatureModule);
        } else {
            getNoDataLayout().setVisibility(View.VISIBLE);
        }
    }
}
