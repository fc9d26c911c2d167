/*
 * Shows one student's profile. onCreate reads the ids from the launching intent and asks
 * StudentPresenter to load the student, and showBaby fills the avatar, name, sex, birthday, school
 * and grade from the returned module. The button opens the enrollment screen for the same student
 * id, passed through BabyDetailSignInfoActivity.newIntent.
 */
package com.bradalio.teacher.ui.my_student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrator.img.ImageLoaderProxy;
import com.bradalio.teacher.R;
import com.bradalio.teacher.presenter.BasePresenter;
import com.bradalio.teacher.presenter.StudentPresenter;
import com.bradalio.teacher.module.Iml.BabyModule;
import com.bradalio.teacher.ui.BaseActivity;
import com.bradalio.teacher.ui.MvpView;

public class BabyDetailsActivity extends BaseActivity implements BabyView {

    @Bind(R.id.circle_my_head)
    ImageView circleMyHead;
    @Bind(R.id.student_name)
    TextView studentName;
    @Bind(R.id.student_sex)
    TextView studentSex;
    @Bind(R.id.student_bir)
    TextView studentBir;
    @Bind(R.id.school_be)
    TextView schoolBe;
    @Bind(R.id.school_time)
    TextView schoolTime;
    @Bind(R.id.baby_detail_watch_info)
    Button babyDetailWatchInfo;

    private int classId;
    private int studentId;
    private int position;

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
        setContentView(R.layout.activity_baby_details);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // Missing extras fall back to 0, so a launch without student_id loads student 0.
        classId = getIntent().getIntExtra("class_id",0);
        studentId = getIntent().getIntExtra("student_id",0);
        position = getIntent().getIntExtra("position",0);

        ((StudentPresenter) presenter).loadStudent(studentId);

    }

    /**
     * Launches with the three ids as extras under the keys onCreate reads; FLAG_ACTIVITY_NEW_TASK
     * lets a non-activity context start it, and FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps the new
     * task out of the recent apps list.
     */
    public static void start(Context context, int classId, int studentId, int position) {
        Intent intent = new Intent(context, BabyDetailsActivity.class);
        intent.putExtra("class_id",classId);
        intent.putExtra("student_id",studentId);
        intent.putExtra("position",position);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    @Override
    public String getPageTitle() {
        return "宝贝详情";
    }

    @Override
    protected boolean hasBackBtn() {
        return true;
    }

    @Override
    protected int getLeftBtnImageRes() {
        return R.drawable.icon_back;
    }

    public StudentPresenter newPresenter() {
        return new StudentPresenter();
    }

    public BabyView newView() {
        return this;
    }

    @Override
    public void showBaby(BabyModule babyModule){
        studentName.setText(babyModule.getStudent().getName());
        // Sex 0 shows the male label and male placeholder drawable; any other value, not just 1,
        // shows the female ones.
        if(babyModule.getStudent().getSex()==0){
            studentSex.setText("男");
            ImageLoaderProxy.loadCircleImage(this,circleMyHead
                    , babyModule.getStudent().getAvatar(), R.drawable.icon_head_man);
        }else{
            studentSex.setText("女");
            ImageLoaderProxy.loadCircleImage(this,circleMyHead
                    , babyModule.getStudent().getAvatar(), R.drawable.icon_head_woman);
        }
        studentBir.setText(babyModule.getStudent().getBirthday());
        // School and grade are set only when non-null, otherwise the layout's existing text stays;
        // appending "" turns the value into a String for setText.
        if(babyModule.getStudent().getSchool_name()!=null){
            schoolBe.setText(babyModule.getStudent().getSchool_name()+"");
        }
        if(babyModule.getStudent().getGradeStr()!=null){
            schoolTime.setText(babyModule.getStudent().getGradeStr()+"");
        }

    }


    @OnClick(R.id.baby_detail_watch_info)
    public void onClick() {
        // Passes studentId, whose enrollments BabyDetailSignInfoActivity loads.
        startActivity(BabyDetailSignInfoActivity.newIntent(getApplicationContext(),studentId));
    }
}
