/*
 * Lets the user tick students from a list loaded for a class and date, then submit the ticks.
 * onCreate reads the class id and date from the extras that newIntent writes, asks the presenter
 * for the list and wires the adapter; showSignList stores the list and hands it to the adapter.
 * Each checkbox change passes the activity the adapter's checked array, and the right button turns
 * its true entries into a comma-separated id string for the presenter. onAddSuccess posts
 * addSuccessEvent on the default EventBus, shows a toast and closes the screen.
 */
package com.bradalio.teacher.ui.my_lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradalio.teacher.R;
import com.bradalio.teacher.module.Iml.SignClassStudentListModule;
import com.bradalio.teacher.presenter.AddStudentPresenter;
import com.bradalio.teacher.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AddStudentActivity extends BaseActivity<AddStudentView, AddStudentPresenter> implements AddStudentView {


    /**
     * Posted as a plain String on the default EventBus when students are added, so subscribers
     * must compare strings to recognise it.
     */
    public static String addSuccessEvent = "AddStudentActivity_add_success";
    private int classId;
    private String date;
    @Bind(R.id.rv_add_student)RecyclerView rvAddStudent;
    private AddStudentAdapter adapter;
    /**
     * Rows as last delivered to showSignList, in the adapter's order; onRightBtnClick maps checked
     * indices back to students through this list.
     */
    private List<SignClassStudentListModule.StudentBeanX> students = new ArrayList<>();
    private StringBuilder studentIds;
    /**
     * The adapter's own checked array, received on the first checkbox change and held by
     * reference, so later ticks show up here without another callback; null until a box changes.
     */
    private boolean[] checkedStates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_student);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Missing extras give class id 0 and a null date.
        classId = getIntent().getIntExtra("extra_class_id",0);
        date = getIntent().getStringExtra("extra_date");
        presenter.loadStudentList(classId,date);
        adapter = new AddStudentAdapter(this);
        rvAddStudent.setAdapter(adapter);
        DividerItemDecoration divider = new DividerItemDecoration(this,DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this,R.drawable.shape_rv_custom));
        rvAddStudent.addItemDecoration(divider);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        rvAddStudent.setLayoutManager(manager);
        // The method reference adapts setChecked to the adapter's CheckedListener. The adapter
        // only attaches checkbox handlers while a listener is set, so rows bound before this line
        // would record no ticks.
        adapter.setListener(this::setChecked);
    }

    /**
     * Only the array is kept; the position and student id are ignored because the whole state is
     * read at submit time.
     */
    void setChecked(int position, boolean[] checked, int studentId) {
        checkedStates = checked;
    }

    @Override
    public AddStudentPresenter createPresenter() {
        return new AddStudentPresenter();
    }

    @Override
    public AddStudentView createView() {
        return this;
    }

    public static Intent newIntent(Context context, int classId, String date){
        Intent intent = new Intent(context, AddStudentActivity.class);
        intent.putExtra("extra_class_id", classId);
        intent.putExtra("extra_date", date);
        return intent;
    }

    @Override
    public void onAddSuccess() {
        EventBus.getDefault().post(addSuccessEvent);
        showToast("添加成功");
        finish();
    }

    @Override public void onRightBtnClick(View v) {
        // Null here means no checkbox has changed since the list loaded.
        if (checkedStates == null || checkedStates.length <= 0){
            showToast("请至少添加一个学生哦");
        }else{
             studentIds = new StringBuilder();
            for (int i= 0;i < checkedStates.length;i++){
                if (checkedStates[i]){
                    // Index i of the checked array matches students.get(i), because the adapter
                    // sizes its array from the same list; each picked id is followed by a comma.
                    studentIds.append(students.get(i).getStudent().getId()+",");
                }
            }
            // Boxes ticked and then unticked leave an all-false array, so this catches an empty
            // builder as well.
            if (studentIds.length() == 0){
                showToast("请至少添加一个学生哦");
                return;
            }
            // Drops the trailing comma: picking ids 7 and 9 builds "7,9," and sends "7,9".
            String ids = studentIds.substring(0, studentIds.length() - 1);
           presenter.submitStudents(presenter.buildStudentParams(ids,date,classId));
        }
    }

    @Override
    public void showSignList(SignClassStudentListModule module) {
        students = module.getStudent();
        // An empty list swaps the list view for the no-data layout. Otherwise the adapter gets the
        // list, which also resets its checked states.
        if (module.getStudent().size() <= 0){
            getNoDataLayout().setVisibility(View.VISIBLE);
            rvAddStudent.setVisibility(View.GONE);
        }else{
            getNoDataLayout().setVisibility(View.GONE);
            rvAddStudent.setVisibility(View.VISIBLE);
            adapter.setStudents(module.getStudent());
        }
    }

    @Override
    public String getPageTitle() {
        return "添加补课学生";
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
    protected boolean hasRightBtn() {
        return true;
    }

    @Override
    protected String getRightBtnText() {
        return "完成";
    }
}
