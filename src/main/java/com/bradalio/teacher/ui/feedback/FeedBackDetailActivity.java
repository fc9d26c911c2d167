/*
 * Shows one feedback entry with its scores, student and reply thread, and lets the teacher post
 * replies or delete their own. onCreate takes the feedback id from a push payload in the Jpush
 * extra or from the extras written by start, then sets up the list, popup and listeners and asks
 * the presenter for replies. The presenter answers through showDetail, showReplyList,
 * onReplyPosted and onReplyDeleted. A tap on a reply row stores replyTargetId, and for the user's
 * own comment also replyPosition, which onPostClick and onDeleteClick later read.
 */
package com.bradalio.teacher.ui.feedback;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talrator.img.ImageLoaderProxy;
import com.bradalio.teacher.R;
import com.bradalio.teacher.account.UserPreferences;
import com.bradalio.teacher.model.Holder;
import com.bradalio.teacher.module.Iml.FeedBackDetailModule;
import com.bradalio.teacher.module.Iml.FeedBackReplyListModule;
import com.bradalio.teacher.presenter.FeedBackDetailPresenter;
import com.bradalio.teacher.ui.BaseActivity;
import com.bradalio.teacher.util.DateUtil;
import com.bradalio.teacher.util.UnicodeUtils;
import com.bradalio.teacher.util.WindowUtils;
import com.bradalio.teacher.util.widget.RatingBarView;
import com.bradalio.teacher.util.widget.SuperSwipeRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedBackDetailActivity extends BaseActivity<FeedBackDetailView, FeedBackDetailPresenter> implements FeedBackDetailView {

    @Bind(R.id.detail_teacher_feedback_content)
    TextView mTeacherFeedbackContent;
    @Bind(R.id.feedback_detail_reply)
    RecyclerView feedbackDetailReply;
    @Bind(R.id.feedback_detail_student_name)
    TextView feedbackDetailStudentName;
    @Bind(R.id.feedback_detail_class)
    TextView feedbackDetailClass;
    @Bind(R.id.home_work_star)
    RatingBarView homeWorkStar;
    @Bind(R.id.action_star)
    RatingBarView actionStar;
    @Bind(R.id.feedback_detail_head)
    ImageView feedbackDetailHead;
    @Bind(R.id.state_comment_post)
    Button stateCommentPost;
    @Bind(R.id.state_comment_content)
    EditText stateCommentContent;
    @Bind(R.id.feedback_detail_refresh)
    SuperSwipeRefreshLayout mSwipeRefresh;
    @Bind(R.id.baby_point)
    TextView babyPoint;
    /**
     * Taken from the text after the first '=' of the push payload, or from the feedBack_id extra,
     * which defaults to 0 when absent.
     */
    private int feedBackId;

    /**
     * Chooses the avatar placeholder in showDetail: 1 and 0 pick the two gendered images, and
     * anything else, including the 3 set for a push, picks baby_head.
     */
    private int studentSex;
    /**
     * Set only from the start extras, so it stays null when the screen is opened from a push.
     */
    private String ownerCrts;

    private boolean isOwner;
    private int currentUserId;

    private InputMethodManager inputMethodManager;
    private View popupView;
    private PopupWindow popupWindow;
    private TextView deleteButton, cancelButton;
    /**
     * Comment id used as the target for both posting and deleting; 0 until a row is tapped, then
     * the last tapped id.
     */
    private int replyTargetId = 0;
    /**
     * Updated only when the user taps their own comment; onReplyDeleted reads it to remove that
     * row.
     */
    private int replyPosition;

    /**
     * Cached by showDetail for the edit screen opened by the right button; these are null and 0
     * until a detail with loadType 1000 arrives.
     */
    private String content, studentName, grade, studentAvatar;
    private float behavioralScore, jobScore;

    FeedBackReplyAdapter replyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.item_feedback_detail);
        super.onCreate(savedInstanceState);
        // Binding must come before any use of the @Bind fields below.
        ButterKnife.bind(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        currentUserId = UserPreferences.getInstance().getUserId();
        studentSex = getIntent().getIntExtra("student_sex", 0);
        String json = getIntent().getStringExtra("Jpush");

        // 判断当前是不是极光传来数据
        if (json != null && !json.isEmpty()) {
            // Example: a payload of id=42 yields the substring 42 and feedBackId 42; with no '='
            // indexOf returns -1, so the whole string is parsed, and text that is not a number
            // throws NumberFormatException.
            feedBackId = Integer.parseInt(json.substring(json.indexOf("=") + 1, json.length()));
            studentSex = 3;
        } else {
            feedBackId = getIntent().getIntExtra("feedBack_id", 0);
            ownerCrts = getIntent().getStringExtra("FeedBackDetailActivity_crts");
        }
        // String.equals against a null ownerCrts is false, so a screen opened from a push never
        // counts as the owner's; isOwner is what hasRightBtn returns for the edit button.
        if (DateUtil.getCurrentCrts().equals(ownerCrts)) {
            isOwner = true;

        } else {
            isOwner = false;
        }

        homeWorkStar.setClickable(false);
        actionStar.setClickable(false);
        // onCreate only requests the reply list; the detail itself is loaded by onRefresh, which
        // also reloads the list with the same arguments.
        presenter.loadReplyList(feedBackId, 0, 16);
        replyAdapter = new FeedBackReplyAdapter(this);
        feedbackDetailReply.setAdapter(replyAdapter);
        feedbackDetailReply.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_rv_custom));
        feedbackDetailReply.addItemDecoration(dividerItemDecoration);

        // initPopupWindow has to run before setListeners, which attaches listeners to the popup,
        // its two buttons and the replyAdapter created above.
        setupSwipeRefresh(mSwipeRefresh);
        initPopupWindow();
        setListeners();
    }

    @Override
    protected void onRefresh() {
        presenter.loadFeedBackDetail(feedBackId);
        presenter.loadReplyList(feedBackId, 0, 16);
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
    }

    private void setListeners() {
        deleteButton.setOnClickListener(this::onDeleteClick);
        cancelButton.setOnClickListener(this::onCancelClick);

        replyAdapter.setOnReplyListener(this::onReplyClick);
        popupWindow.setOnDismissListener(this::dismissMask);
        stateCommentPost.setOnClickListener(this::onPostClick);
    }

    /**
     * onReplyDeleted later removes the row at replyPosition, so replyTargetId and replyPosition must
     * come from the same tap.
     */
    void onDeleteClick(View view) {
        presenter.deleteReply(replyTargetId);
        // Dismissing fires dismissMask through the listener set in setListeners, which restores
        // the window alpha.
        popupWindow.dismiss();
    }

    void onCancelClick(View view) {
        popupWindow.dismiss();
    }

    /**
     * For the user's own comment (commentUidType 1 with the current user's id) it stores the id
     * and the row and toggles the delete popup; for anyone else's it stores only the id as the
     * reply target and opens the keyboard with a hint naming that user.
     */
    void onReplyClick(View view, int position, int id, int commentUidType, int commentUid, String username) {
        // 当前用户自己的评论弹出删除框，否则回复该评论
        if (commentUidType == 1 && currentUserId == commentUid) {
            replyTargetId = id;
            replyPosition = position;
            stateCommentContent.setHint("评论");
            // A second tap while the popup is open closes it instead of showing it again.
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                // The window is dimmed to 0.8 alpha while the popup is up; dismissMask sets it
                // back to 1.
                WindowUtils.setWindowAlpha(FeedBackDetailActivity.this, 0.8f);
            }
        } else {
            replyTargetId = id;
            // toggleSoftInput flips the keyboard, so it hides again if it was already showing.
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            stateCommentContent.setHint("回复 " + username);
        }
    }

    void dismissMask() {
        WindowUtils.setWindowAlpha(this, 1f);
    }

    void onPostClick(View view) {
        // Length counts UTF-16 chars. Example: 300 chars are cut to the first 255 and then
        // trimmed, so edge spaces can make the sent text shorter than 255; text of 255 or fewer
        // chars is only trimmed. Either way it is Unicode-encoded before buildReplyParams.
        if (stateCommentContent.getText().length() > 0) {
            if (stateCommentContent.getText().length() > 255) {
                String content = UnicodeUtils.encodeUnicode(stateCommentContent.getText().toString().substring(0, 255).trim());
                presenter.postReply(presenter.buildReplyParams(content, replyTargetId, feedBackId));
            } else {
                String content = UnicodeUtils.encodeUnicode(stateCommentContent.getText().toString().trim());
                presenter.postReply(presenter.buildReplyParams(content, replyTargetId, feedBackId));
            }
            // The box is cleared and the keyboard hidden as soon as the request is made, not when
            // onReplyPosted reports success.
            stateCommentContent.setText(null);
            inputMethodManager.hideSoftInputFromWindow(stateCommentContent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            showToast("还没有输入内容哦");
        }
    }


    @Override
    public FeedBackDetailPresenter createPresenter() {
        // The presenter is a new FeedBackDetailPresenter, and createView returns this activity,
        // which serves as its own view.
        return newPresenter();
    }

    @Override
    public FeedBackDetailView createView() {
        return newView();
    }

    private void initPopupWindow() {
        // reply pop-up window
        popupView = LayoutInflater.from(this).inflate(R.layout.delete_reply, null);
        popupWindow = new PopupWindow(popupView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The empty background drawable, together with outside touchable and focusable, lets a
        // touch outside the popup or the back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        deleteButton = (TextView) popupView.findViewById(R.id.delete);
        cancelButton = (TextView) popupView.findViewById(R.id.cancel);
        popupWindow.setAnimationStyle(R.style.PopStyle);
    }

    public static void start(Context context, int feedBack_id, String ownerCrts, int studentSex) {
        Intent intent = new Intent(context, FeedBackDetailActivity.class);
        intent.putExtra("feedBack_id", feedBack_id);
        intent.putExtra("FeedBackDetailActivity_crts", ownerCrts);
        intent.putExtra("student_sex", studentSex);
        // NEW_TASK allows starting from a non-Activity context, and EXCLUDE_FROM_RECENTS keeps the
        // screen out of the recent tasks list. start never sets Jpush, so this path takes
        // feedBack_id and ownerCrts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    @Override
    public String getPageTitle() {
        return "反馈详情";
    }


    public FeedBackDetailPresenter newPresenter() {
        return new FeedBackDetailPresenter();
    }

    public FeedBackDetailView newView() {
        return this;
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
    public void showDetail(FeedBackDetailModule feedBackDetailModule) {
        // With no feedback in the response, the indicator matching loadType is ended: 1000 ends
        // the refresh and 1001 the load more, while other values do nothing.
        if (feedBackDetailModule.getFeedback() == null) {
            switch (loadType) {
                case 1000:
                    mSwipeRefresh.postDelayed(
                            headDoneRunnable, 200L);
                    mSwipeRefresh.setRefreshing(false);
                    break;
                case 1001:
                    mSwipeRefresh.postDelayed(
                            footerDoneRunnable, 200L);
                    mSwipeRefresh.setLoadMore(false);
                    break;
            }
        }

        if (feedBackDetailModule.getFeedback() != null) {
            switch (loadType) {
                // Only loadType 1000 fills the views; a non-null feedback under any other loadType
                // changes nothing.
                case 1000:
                    mSwipeRefresh.postDelayed(
                            headDoneRunnable, 200L);

                    // content is kept in its encoded form for the edit screen and is decoded only
                    // for display below.
                    content = feedBackDetailModule.getFeedback().getContent();
                    studentName = feedBackDetailModule.getFeedback().getStudentName();
                    grade = feedBackDetailModule.getFeedback().getGradeStr();
                    behavioralScore = feedBackDetailModule.getFeedback().getBehavioralExpression();
                    jobScore = feedBackDetailModule.getFeedback().getJobPerformance();
                    studentAvatar = feedBackDetailModule.getFeedback().getStudentAvatar();

                    final float scorePoint = feedBackDetailModule.getFeedback().getBehavioralExpression() +
                            feedBackDetailModule.getFeedback().getJobPerformance();
                    // Example: behavioural 4.5 and job 3.0 give scorePoint 7.5 and the text +7.5;
                    // whole scores still print with .0, as in +7.0.
                    babyPoint.setText("+" + scorePoint);
                    mTeacherFeedbackContent.setText(UnicodeUtils.decodeUnicode(feedBackDetailModule.getFeedback().getContent()));
                    feedbackDetailStudentName.setText(feedBackDetailModule.getFeedback().getStudentName());
                    feedbackDetailClass.setText(feedBackDetailModule.getFeedback().getGradeStr());
                    actionStar.setStar(feedBackDetailModule.getFeedback().getBehavioralExpression());
                    homeWorkStar.setStar(feedBackDetailModule.getFeedback().getJobPerformance());
                    if (studentSex == 1) {
                        ImageLoaderProxy.loadCircleImage(this, feedbackDetailHead, feedBackDetailModule.getFeedback().getStudentAvatar(), R.drawable.icon_head_woman);
                    } else if (studentSex == 0) {
                        ImageLoaderProxy.loadCircleImage(this, feedbackDetailHead, feedBackDetailModule.getFeedback().getStudentAvatar(), R.drawable.icon_head_man);
                    } else {
                        ImageLoaderProxy.loadCircleImage(this, feedbackDetailHead, feedBackDetailModule.getFeedback().getStudentAvatar(), R.drawable.baby_head);
                    }
                    break;
            }
        }
    }

    @Override
    protected boolean hasRightBtn() {
        return isOwner;
    }

    @Override
    protected int getRightBtnImageRes() {
        return R.drawable.icon_edit;
    }

    @Override
    public void onRightBtnClick(View view) {
        super.onRightBtnClick(view);
        // Opens the edit screen with the values cached by showDetail, so it depends on a detail
        // load having completed first.
        NeedCareActivity.startEdit(1, this, feedBackId, content, studentName, grade,
                behavioralScore, jobScore, studentAvatar);
    }


    @Override
    public void showReplyList(FeedBackReplyListModule feedBackReplyListModule) {
        replyAdapter.setData(feedBackReplyListModule.getFeedbackcomment());
    }

    @Override
    public void onReplyPosted() {
        // A new RefreshRunnable replaces the field each time and runs 200 ms later on the swipe
        // layout.
        refreshRunnable = new RefreshRunnable(
                mSwipeRefresh, refreshListener);
        mSwipeRefresh.postDelayed(refreshRunnable, 200L);
    }

    @Override
    public void onReplyDeleted() {
        // Removes the row locally at the position stored by the last own-comment tap, without
        // reloading the list from the presenter.
        replyAdapter.removeItem(replyPosition);
        showToast("删除评论成功");
    }


    // 收到刷新事件后更新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Holder holder) {
        // Delivered on the main thread; the == test passes only for a Holder whose value is that
        // same refresh_success string object.
        if (holder.getValue() == "refresh_success") {
            // Uses the same delayed refresh as onReplyPosted.
            refreshRunnable = new RefreshRunnable(
                    mSwipeRefresh, refreshListener);
            mSwipeRefresh.postDelayed(refreshRunnable, 200L);
        }
    }

}
