/*
 * Shows one student's health record (diet, illness and today's temperature) and links to the
 * temperature history. start packs class id, student id and position into the intent, and onCreate
 * reads them back. onCreate then asks the StudentHealthPresenter, which comes from
 * createPresenter, to load the student. The presenter answers through showHealth, which fills the
 * bound text views, and the right title button passes the same student id on to
 * HistoryTemperatureActivity.
 */
package com.bradalio.teacher.ui.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradalio.teacher.R;
import com.bradalio.teacher.module.Iml.BabyModule;
import com.bradalio.teacher.presenter.BasePresenter;
import com.bradalio.teacher.presenter.StudentHealthPresenter;
import com.bradalio.teacher.ui.BaseActivity;
import com.bradalio.teacher.ui.MvpView;

public class HealthManageActivity extends BaseActivity implements HealthManageView {
    private int classId;
    private int studentId;
    private int position;
    @Bind(R.id.temperature_today)
    TextView mTemperatureToday;
    @Bind(R.id.tv_diet)
    TextView mTvDiet;
    @Bind(R.id.tv_illness)
    TextView mTvIllness;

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
        // The content view is set and ButterKnife bound before the load request below, so the
        // bound text views exist by the time showHealth can be called.
        setContentView(R.layout.activity_health_manage);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Missing extras fall back to 0, so a launch that bypasses start loads student 0.
        classId = getIntent().getIntExtra("class_id", 0);
        studentId = getIntent().getIntExtra("student_id", 0);
        position = getIntent().getIntExtra("position", 0);
        ((StudentHealthPresenter)presenter).loadStudentHealth(studentId);
    }


    public static void start(Context context, int classId, int studentId, int position){
        Intent intent = new Intent(context, HealthManageActivity.class);
        intent.putExtra("class_id", classId);
        intent.putExtra("student_id", studentId);
        intent.putExtra("position",position);
        // NEW_TASK lets callers outside an activity, such as an application context, start this
        // screen; EXCLUDE_FROM_RECENTS keeps it out of the recent-tasks list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }
    @Override
    public String getPageTitle() {
        return "健康管理";
    }

    @Override
    protected boolean hasBackBtn() {
        return true;
    }

    /**
     * Returns the concrete StudentHealthPresenter that onCreate casts the base presenter back to;
     * changing the type here breaks that cast.
     */
    public StudentHealthPresenter newPresenter() {
        return new StudentHealthPresenter();
    }

    public HealthManageView newView() {
        return this;
    }

    @Override
    protected int getLeftBtnImageRes() {
        return R.drawable.icon_back;
    }

    @Override
    protected String getRightBtnText() {
        return "历史体温";
    }

    @Override
    protected boolean hasRightBtn() {
        return true;
    }

    @Override
    public void onRightBtnClick(View v) {
        HistoryTemperatureActivity.start(this, studentId);
    }

    @Override
    public void showHealth(BabyModule babyModule) {
        mTvDiet.setText(babyModule.getStudent().getDiet());
        mTvIllness.setText(babyModule.getStudent().getIllness());
        String temperature=babyModule.getStudent().getTemperature();
        // The temperature text is shown as received with the unit appended, e.g. "36.5" becomes
        // "36.5°C". Like the list, a null or "0" (none taken today) shows nothing.
        if (temperature != null && !temperature.equals("0")) {
            mTemperatureToday.setText(temperature+"°C");
        }
    }
}
