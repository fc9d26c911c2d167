/*
 * Paged list of one student's feedback entries, 16 per request. onRefresh, reloadData and the
 * refresh event from NeedCareActivity all ask FeedbackPresenter for page 0, and onLoadMore asks
 * for currentPage + 1. Results come back in showTeacherFeedback, which replaces or appends rows in
 * TeacherFeedBackAdapter according to loadType and ends the matching refresh animation. Tapping a
 * row opens FeedBackDetailActivity for that entry.
 */
package com.bradalio.teacher.ui.feedback;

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
import com.bradalio.teacher.model.Holder;
import com.bradalio.teacher.module.Iml.TeacherFeedbackModule;
import com.bradalio.teacher.presenter.BasePresenter;
import com.bradalio.teacher.presenter.FeedbackPresenter;
import com.bradalio.teacher.ui.BaseActivity;
import com.bradalio.teacher.ui.MvpView;
import com.bradalio.teacher.util.widget.SuperSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 老师反馈列表界面
 */
public class TeacherFeedBackActivity extends BaseActivity implements TeacherFeedBackAdapter.OnItemClickListener, TeacherFeedBackView {

    @Bind(R.id.teacher_feedback_rv)
    RecyclerView mTeacherFeedbackRv;
    @Bind(R.id.feedback_refresh)
    SuperSwipeRefreshLayout mSwipeRefresh;
    @Bind(R.id.no_data)
    LinearLayout noData;
    private TeacherFeedBackAdapter adapter;
    private int classId, studentId, studentSex, finished;
    private String studentName;
    /**
     * Holds the last non-empty page received. The adapter keeps the list given on a refresh, and
     * later load-more pages are appended into that same list.
     */
    List<TeacherFeedbackModule.FeedbackBean> feedbackList = new ArrayList<>();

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
        setContentView(R.layout.activity_teacher_feedback);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        classId = getIntent().getIntExtra("class_id", 0);
        studentId = getIntent().getIntExtra("student_id", 0);
        finished = getIntent().getIntExtra("finished", 0);
        studentName = getIntent().getStringExtra("student_name");
        studentSex = getIntent().getIntExtra("student_sex", 0);

        adapter = new TeacherFeedBackAdapter(this);
        mTeacherFeedbackRv.setAdapter(adapter);
        LinearLayoutManager mManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mTeacherFeedbackRv.setLayoutManager(mManager);
        // The listener is set before any data arrives, so every row bound later gets a click
        // handler.
        adapter.setOnItemClickListener(this);

        setupSwipeRefresh(mSwipeRefresh);
    }

    /**
     * Page numbers start at 0, and each request asks for 16 entries.
     */
    @Override
    protected void onRefresh() {
        ((FeedbackPresenter) presenter).loadFeedback(classId, studentId, 0, 16);
    }

    /**
     * currentPage is the page number the server last returned, as stored by showTeacherFeedback.
     */
    @Override
    protected void onLoadMore() {
        ((FeedbackPresenter) presenter).loadFeedback(classId, studentId, currentPage + 1, 16);
    }

    /**
     * Hides the no-data panel and asks for page 0 again. loadType is left as it was.
     */
    @Override
    public void reloadData(View v) {
        noData.setVisibility(View.GONE);
        ((FeedbackPresenter) presenter).loadFeedback(classId, studentId, 0, 16);
    }

    @Override
    public void onItemClick(View itemView, int position, int feedbackId, String content, String behavioralExpression,
                            String jobPerformance, String time) {
        // Passes the time as formatted by DateUtil.formatDateTime in the adapter, and the
        // student's sex from the launching intent.
        FeedBackDetailActivity.start(getApplicationContext(), feedbackId, time, studentSex);
    }

    @Override
    public void showTeacherFeedback(TeacherFeedbackModule teacher) {
        // An empty first page shows the no-data view, empties the list and ends the refresh. An
        // empty later page keeps the rows and only ends the load-more.
        if (teacher.getFeedback().size() == 0 && loadType == 1001) {
            mSwipeRefresh.postDelayed(footerDoneRunnable, 200);
        } else if (teacher.getFeedback().size() == 0) {
            noData.setVisibility(View.VISIBLE);
            adapter.setFeedbacks(teacher.getFeedback());
            mSwipeRefresh.postDelayed(headDoneRunnable, 200);
        } else {
            // For a non-empty page, the paging state comes from the response; then loadType 1000
            // replaces the rows and 1001 appends them. For example, a first page of 16 rows
            // followed by a load-more of 5 leaves 21 rows. Other loadType values update only the
            // paging state.
            noData.setVisibility(View.GONE);
            currentPage = teacher.getPageNum();
            totalPages = teacher.getTotalPages();
            feedbackList = teacher.getFeedback();
            switch (loadType) {
                case 1000:
                    mSwipeRefresh.postDelayed(headDoneRunnable, 200);
                    if (feedbackList.size() > 0 && adapter != null) {
                        adapter.setFeedbacks(feedbackList);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case 1001:
                    mSwipeRefresh.postDelayed(footerDoneRunnable, 200);
                    if (feedbackList.size() > 0) {
                        adapter.addFeedbacks(feedbackList);
                    }
                    break;
            }
        }
    }

    /**
     * Received on the main thread after NeedCareActivity.refresh. It reloads the first page, which
     * replaces the rows even after a load-more.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Holder holder) {
        if (holder.getValue() == "refresh_success") {
            loadType = 1000;
            ((FeedbackPresenter) presenter).loadFeedback(classId, studentId, 0, 16);
        }
    }

    public static void start(Context context, int classId, int studentId, int finished, String studentName, int studentSex) {
        Intent intent = new Intent(context, TeacherFeedBackActivity.class);
        intent.putExtra("class_id", classId);
        intent.putExtra("student_id", studentId);
        intent.putExtra("finished", finished);
        intent.putExtra("student_name", studentName);
        intent.putExtra("student_sex", studentSex);
        // These are the same flags as NeedCareActivity's starters, so a non-activity context can
        // launch this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    @Override
    public String getPageTitle() {
        return studentName;
    }

    @Override
    protected boolean hasBackBtn() {
        return true;
    }

    @Override
    protected int getLeftBtnImageRes() {
        return R.drawable.icon_back;
    }

    public FeedbackPresenter newPresenter() {
        return new FeedbackPresenter();
    }

    public TeacherFeedBackView newView() {
        return this;
    }
}
