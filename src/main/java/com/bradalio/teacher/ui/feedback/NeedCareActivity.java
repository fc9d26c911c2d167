/*
 * Screen where a teacher writes or edits one student's feedback text, up to 200 characters,
 * together with two star scores. startCreate and startEdit pack the student and feedback data into
 * the intent, and onCreate reads it back; finished 0 means a new entry and a nonzero value an
 * existing one, and this choice sets the stars and the editor. The rating listeners built in
 * onCreate get this activity, setHomeworkScore and setActionScore hold the scores, and the text
 * watcher keeps contentLength current. The right button runs saveContent, which sends the
 * unicode-encoded text through FeedbackEditPresenter. refresh, run once a save succeeds, posts a
 * refresh event for the list screen and closes this one.
 */
package com.bradalio.teacher.ui.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talrator.img.ImageLoaderProxy;
import com.bradalio.teacher.R;
import com.bradalio.teacher.model.Holder;
import com.bradalio.teacher.presenter.BasePresenter;
import com.bradalio.teacher.presenter.FeedbackEditPresenter;
import com.bradalio.teacher.ui.BaseActivity;
import com.bradalio.teacher.ui.MvpView;
import com.bradalio.teacher.util.UnicodeUtils;
import com.bradalio.teacher.util.widget.RatingBarView;

import org.greenrobot.eventbus.EventBus;

/**
 * 需要关注编辑界面
 */
public class NeedCareActivity extends BaseActivity implements TextWatcher, FeedBackListView {
    @Bind(R.id.baby_et)
    EditText mBabyEt;
    @Bind(R.id.tv_sum)
    TextView mTvSum;
    /**
     * Current character count of the editor. Saving is refused while it is 0. It is updated by
     * onTextChanged and on load.
     */
    private int contentLength = 0;
    @Bind(R.id.home_work_star)
    RatingBarView homeWorkStar;
    @Bind(R.id.action_star)
    RatingBarView actionStar;
    @Bind(R.id.feedback_edit_student_name)
    TextView feedbackEditStudentName;
    @Bind(R.id.feedback_edit_student_class)
    TextView feedbackEditStudentClass;
    @Bind(R.id.feedback_edit_head)
    ImageView feedbackEditHead;
    /**
     * These are the scores saved with the feedback, alongside the scores the screen was opened
     * with. saveContent compares the two pairs to spot an unchanged edit.
     */
    private float homeworkScore, initialHomeworkScore, actionScore, initialActionScore;
    private String studentName, className, studentHead, content;
    /**
     * finished picks the mode: 0 creates an entry from classId and studentId, and 1 updates
     * feedbackId. startCreate and startEdit each leave the other pair out, so those fields read 0.
     */
    private int classId, studentId, finished, feedbackId;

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
        setContentView(R.layout.activity_need_care);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        studentName = getIntent().getStringExtra("student_name");
        finished = getIntent().getIntExtra("finished", 0);
        feedbackId = getIntent().getIntExtra("feedbackId", 0);
        classId = getIntent().getIntExtra("class_id", 0);
        studentId = getIntent().getIntExtra("student_id", 0);
        content = getIntent().getStringExtra("content");
        className = getIntent().getStringExtra("NeedCareActivity_class_name");
        // The default of 1 applies when startCreate opened the screen, since it passes no scores;
        // those defaults are used only if finished is nonzero.
        initialActionScore = getIntent().getFloatExtra("NeedCareActivity_action", 1);
        initialHomeworkScore = getIntent().getFloatExtra("NeedCareActivity_homework", 1);
        studentHead = getIntent().getStringExtra("NeedCareActivity_student_head");
        // A new entry starts at five stars in both bars. An existing one shows its stored scores:
        // action 3 and homework 4 fill 3 and 4 stars, and these become the scores saved if left
        // alone.
        if (finished == 0) {
            actionStar.setStar(5f);
            homeWorkStar.setStar(5f);
            homeworkScore = 5;
            actionScore = 5;
        } else {
            actionStar.setStar(initialActionScore);
            homeWorkStar.setStar(initialHomeworkScore);
            actionScore = initialActionScore;
            homeworkScore = initialHomeworkScore;
        }
        feedbackEditStudentName.setText(studentName);
        feedbackEditStudentClass.setText(className);
        ImageLoaderProxy.loadCircleImage(this, feedbackEditHead, studentHead, R.drawable.baby_head);
        setupContentInput();
        homeWorkStar.setOnRatingChangeListener(HomeworkRatingListener.create(this));
        actionStar.setOnRatingChangeListener(ActionRatingListener.create(this));
    }

    /**
     * This setter is package-private, so the rating listener classes in this package can reach it.
     * saveContent sends whatever value was set last.
     */
    void setHomeworkScore(float homework) {
        this.homeworkScore = homework;
    }

    void setActionScore(float action) {
        this.actionScore = action;
    }

    /**
     * Content arrives unicode-encoded. It is decoded and cut to the first 200 characters, and the
     * counter and contentLength are set by hand. For example, 250 decoded characters show the
     * first 200, read "200/200" and put the cursor at 200. Null content leaves the editor empty
     * and contentLength at 0.
     */
    private void setupContentInput() {
        if (content != null && (UnicodeUtils.decodeUnicode(content).length() <= 200)) {
            mBabyEt.setText(UnicodeUtils.decodeUnicode(content));
            mTvSum.setText(UnicodeUtils.decodeUnicode(content).length() + "/200");
            contentLength = UnicodeUtils.decodeUnicode(content).length();
            mBabyEt.setSelection(UnicodeUtils.decodeUnicode(content).length());

        }

        if (content != null && (UnicodeUtils.decodeUnicode(content).length() > 200)) {
            mBabyEt.setText(UnicodeUtils.decodeUnicode(content).substring(0, 200));
            mTvSum.setText("200/200");
            contentLength = 200;
            mBabyEt.setSelection(200);
        }
        // The watcher is added after the initial setText, so loading text does not fire
        // onTextChanged. That is why contentLength is set directly above.
        mBabyEt.addTextChangedListener(this);
    }

    /**
     * Opens an existing entry for editing. content is decoded for display, and saveContent
     * compares it, as passed, with the re-encoded editor text.
     */
    public static void startEdit(int finished, Context context, int feedbackId, String content, String studentName,
                                 String className, float action, float homework, String studentHead) {
        Intent intent = new Intent(context, NeedCareActivity.class);
        intent.putExtra("finished", finished);
        intent.putExtra("feedbackId", feedbackId);
        intent.putExtra("content", content);
        intent.putExtra("student_name", studentName);
        intent.putExtra("NeedCareActivity_class_name", className);
        intent.putExtra("NeedCareActivity_action", action);
        intent.putExtra("NeedCareActivity_homework", homework);
        intent.putExtra("NeedCareActivity_student_head", studentHead);
        // NEW_TASK lets a non-activity context, such as the application context, start this
        // screen. EXCLUDE_FROM_RECENTS keeps its task out of the recent-apps list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);

    }

    /**
     * Opens a blank entry for the given class and student. No content or scores are passed, so the
     * editor starts empty and the stars start at five.
     */
    public static void startCreate(int finished, Context context, int classId, int studentId, String studentName,
                                   String className, String studentHead) {
        Intent intent = new Intent(context, NeedCareActivity.class);
        intent.putExtra("finished", finished);
        intent.putExtra("class_id", classId);
        intent.putExtra("student_id", studentId);
        intent.putExtra("student_name", studentName);
        intent.putExtra("NeedCareActivity_class_name", className);
        intent.putExtra("NeedCareActivity_student_head", studentHead);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    @Override
    public String getPageTitle() {
        return studentName;
    }

    public FeedbackEditPresenter newPresenter() {
        return new FeedbackEditPresenter();
    }

    public FeedBackListView newView() {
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
    protected String getRightBtnText() {
        return "保存";
    }

    @Override
    protected boolean hasRightBtn() {
        return true;
    }

    @Override
    public void onRightBtnClick(View v) {
        // contentLength counts raw characters, spaces included, before saveContent trims anything.
        if (contentLength == 0) {
            showToast("请输入内容");
        } else if (contentLength != 0) {
            saveContent();
        }
    }

    private void saveContent() {
        if (finished == 1) {
            Log.i("TAG", mBabyEt.getText().toString().trim() + content + homeworkScore + actionScore);
            // Duplicate check for edits: the trimmed editor text is encoded and compared with the
            // original content, and both scores must also equal their starting values. A change in
            // the text or in either score lets the update go through.
            if (UnicodeUtils.encodeUnicode(mBabyEt.getText().toString().trim()).equals(content) &&
                homeworkScore == initialHomeworkScore && actionScore == initialActionScore) {
                showToast("与上次提交内容重复");
            } else {
                // The activity finishes in refresh(), once the update has succeeded.
                String content = UnicodeUtils.encodeUnicode(mBabyEt.getText().toString()).trim();
                ((FeedbackEditPresenter) presenter).updateFeedback(((FeedbackEditPresenter) presenter).buildFeedbackParams(content, actionScore, homeworkScore), feedbackId);
            }
        }
        // Creation has no duplicate check. A value of finished other than 0 or 1 saves nothing.
        if (finished == 0) {
            String content = UnicodeUtils.encodeUnicode(mBabyEt.getText().toString()).trim();
            ((FeedbackEditPresenter) presenter).submitFeedback(((FeedbackEditPresenter) presenter).buildFeedbackParams(content, actionScore, homeworkScore), classId, studentId);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The counter shows the live length; for example, 37 characters read "37/200".
        contentLength = s.length();
        mTvSum.setText(contentLength + "/200");
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The toast shows once the text reaches 200 characters, including at exactly 200. It does
        // not shorten the text.
        if (s.length() >= 200) {
            showToast("字数已超出限制");
        }
    }

    @Override
    public void refresh() {
        // TeacherFeedBackActivity.onEvent matches this string and reloads its first page. The
        // event is posted before finish, so the list updates as this screen closes.
        EventBus.getDefault().post(new Holder("refresh_success"));
        finish();
    }
}
