/*
 * Shows a three-column grid menu of student-management entries under a title that holds the
 * organisation name. onCreateView binds the views with ButterKnife to the root the base class
 * returns. onViewCreated then sets up the grid, installs a StudentAdapter with this fragment as
 * its click listener, and asks the OrgPresenter to load the organisation for the stored user id.
 * showOrgName and showDefaultTitle write either the agent name or a fixed default into the title.
 * Menu clicks start MyStudentActivity in a given mode or open another screen, and onDestroyView
 * unbinds the views.
 */
package com.bradalio.teacher.ui.student_manage;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradalio.teacher.R;
import com.bradalio.teacher.account.UserPreferences;
import com.bradalio.teacher.module.Iml.OrgNameModule;
import com.bradalio.teacher.presenter.BasePresenter;
import com.bradalio.teacher.presenter.OrgPresenter;
import com.bradalio.teacher.ui.BaseMvpFragment;
import com.bradalio.teacher.ui.MvpView;
import com.bradalio.teacher.ui.class_notice.ClassNoticeActivity;
import com.bradalio.teacher.ui.my_lesson.MyLessonActivity;
import com.bradalio.teacher.util.widget.ItemSpaceDecoration;

/**
 * Description:学员
 */
public class StudentFragment extends BaseMvpFragment implements StudentAdapter.OnItemClickListener, OrgNameView {

    /**
     * This field and mFmTitle are filled by StudentFragment$$ViewBinder in onCreateView and
     * cleared again in onDestroyView.
     */
    @Bind(R.id.rv_student)
    RecyclerView mRvStudent;
    @Bind(R.id.fm_title)
    TextView mFmTitle;


    @Override
    protected void initView(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_student;
    }

    /**
     * Returns newPresenter's OrgPresenter. onViewCreated casts the presenter field to
     * OrgPresenter, so the two must be changed together.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public OrgPresenter newPresenter() {
        return new OrgPresenter();
    }

    /**
     * Returns this fragment as the OrgNameView, whose showOrgName and showDefaultTitle update the
     * title.
     */
    @Override
    public MvpView createView() {
        return getOrgNameView();
    }

    public OrgNameView getOrgNameView() {
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, which supplies the root. mRvStudent and mFmTitle
        // stay null until this runs, and onViewCreated uses them.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lays the menu out three cells per row.
        mRvStudent.setLayoutManager(new GridLayoutManager(context,3));
        mRvStudent.addItemDecoration(new ItemSpaceDecoration(context));
        StudentAdapter adapter = new StudentAdapter(context);
        // With this fragment as listener, taps on menu cells reach onItemClick below.
        adapter.setOnItemClickListener(this);
        // The organisation request issued next uses the user id stored in UserPreferences, and the
        // title is filled in later by showOrgName or showDefaultTitle.
        mRvStudent.setAdapter(adapter);
        ((OrgPresenter) presenter).loadOrganization(UserPreferences.getInstance().getUserId());
        initViews();
    }

    private void initViews() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fields bound in onCreateView after super.onDestroyView, so the fragment keeps
        // no references to the destroyed views.
        ButterKnife.unbind(this);
    }

    /**
     * For example, position 2 starts MyStudentActivity in errorType mode, while positions 3 and 5
     * open the lesson and class-notice screens instead. Any position outside 0 to 7 does nothing.
     */
    @Override
    public void onItemClick(View view, int position) {
        // Each menu position opens its screen; the number is the mode passed to MyStudentActivity
        switch (position) {
            case 0:
                MyStudentActivity.start(context, MyStudentAdapter.homeworkType);
                break;
            case 1:
                MyStudentActivity.start(context, MyStudentAdapter.feedType);
                break;
            case 2:
                MyStudentActivity.start(context, MyStudentAdapter.errorType);
                break;
            case 3:
                MyLessonActivity.start(context);
                break;
            case 4:
                MyStudentActivity.start(context, MyStudentAdapter.integralType);
                break;
            case 5:
                startActivity(ClassNoticeActivity.newIntent(context));
                break;
            case 6:
                MyStudentActivity.start(context, MyStudentAdapter.callType);
                break;
            case 7:
                MyStudentActivity.start(context, MyStudentAdapter.healthType);
                break;
            default:
                break;
        }
    }

    @Override
    public void showOrgName(OrgNameModule module) {
        // Either branch sets the title, and a null agent gets the same default text that
        // showDefaultTitle uses.
        if (module.getAgent() != null) {
            mFmTitle.setText(module.getAgent());
        }else {
            mFmTitle.setText("示例学苑");
        }
    }

    @Override
    public void showDefaultTitle() {
        // This is the same fallback text as the null-agent case in showOrgName, so keep the two in
        // step if it changes.
        mFmTitle.setText("示例学苑");
    }
}
