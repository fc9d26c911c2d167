/*
 * Runs the attendance screen for one class session. It reads the date, class id, session id and
 * sign mode from the launching intent, loads the student list through ClassAttendancePresenter and
 * shows it in a RecyclerView driven by SignAdapter. signStatusMap holds one status per student id
 * and is filled with "arrived" for everyone when a list first loads, when roll call starts and
 * when it is cancelled. Adapter callbacks change single entries and recount the labels, and
 * confirming flattens the map into two comma-joined strings sent with the counts, class hours and
 * mode. Presenter callbacks and the add-student event each post a reload 200 ms later.
 */
package com.bradalio.teacher.ui.my_lesson;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradalio.teacher.R;
import com.bradalio.teacher.presenter.BasePresenter;
import com.bradalio.teacher.presenter.ClassAttendancePresenter;
import com.bradalio.teacher.module.Iml.SignClassStudentListModule;
import com.bradalio.teacher.ui.BaseActivity;
import com.bradalio.teacher.ui.MvpView;
import com.bradalio.teacher.util.Utility;
import com.bradalio.teacher.util.widget.SuperSwipeRefreshLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both as the adapter's sign-state listener and as the SignStudentView the presenter
 * reports to, since newView returns this activity.
 */
public class SignActivity extends BaseActivity implements SignAdapter.SignStateListener,SignStudentView{
    private String date;            //签到时间
    @Bind(R.id.rc_sign)
    RecyclerView mSignRecyclerView;    //签到列表
    @Bind(R.id.tv_sign_time)
    TextView tvSignTime;
    @Bind(R.id.my_head_plan)
    TextView myHeadPlan;             //开始签到
    @Bind(R.id.tv_sign_class)
    TextView tvSignClass;            //班级名称
    @Bind(R.id.tv_sign_student_all)               //总人数
            TextView tvSignStudentAll;
    @Bind(R.id.tv_sign_student_arrive)  //已到人数
            TextView tvSignStudentArrive;
    @Bind(R.id.tv_sign_student_absent) //缺勤人数
            TextView tvSignStudentAbsent;

    @Bind(R.id.no_data)
    LinearLayout noData;
    @Bind(R.id.my_sign_name_ll)
    LinearLayout mySignNameLl;
    @Bind(R.id.my_sign_num_ll)
    LinearLayout mySignNumLl;
    @Bind(R.id.class_hour)
    TextView classHour;
    @Bind(R.id.sign_ll)
    LinearLayout signLl;
    @Bind(R.id.sign_cancel)
    TextView signCancel;
    @Bind(R.id.sign_confirm)
    TextView signConfirm;
    @Bind(R.id.tv_sign_student_go_home)
        //请假人数
            TextView tvSignStudentGoHome;
    @Bind(R.id.ll_course_mode)
    LinearLayout llCourseMode;
    @Bind(R.id.iv_class_hour)
    ImageView ivClassHour;
    @Bind(R.id.right_btn_text)
    TextView rightBtnText;
    @Bind(R.id.right_btn)
    LinearLayout rightBtn;
    @Bind(R.id.right_btn_img)
    ImageView rightBtnImg;
    @Bind(R.id.sign_swipe_refresh_sign)
    SuperSwipeRefreshLayout mSwipeRefresh;
    private String className;
    private int classId;
    private int classTimeId;
    /**
     * Maps student id to status: 1 is counted as arrived, 3 as leave and 2 as absent. Keys come
     * from the loaded list, so a repeated id collapses to one entry, and iteration follows HashMap
     * order, not list order.
     */
    private HashMap<Integer, Integer> signStatusMap = new HashMap<>();
    boolean currentStatus = true;
    SignAdapter adapter;
    /**
     * Set by showSignList; the roll-call handlers iterate it, so they depend on a list having been
     * loaded first.
     */
    private List<SignClassStudentListModule.StudentBeanX> students;
    /**
     * Rebuilt on each confirm in the same map walk as statuses, so position i in both strings
     * refers to the same student.
     */
    private StringBuilder studentIds;
    private StringBuilder statuses;
    private int studentCount;
    /**
     * Read from the intent; the value 1 shows the course-mode row, the absent label and the
     * make-up button, and any other value hides them.
     */
    private int signMode;
    private Dialog classHourDialog;
    /**
     * Starts at one class hour; the dialog moves it in steps of 0.5 and never lowers it below 1.0.
     */
    private double classHours = 1.0;
    /** classHours when the dialog opened, put back by its cancel. */
    private double classHoursAtOpen;
    private ProgressDialog progressDialog;
    /**
     * Recounted from the whole map in onSignStateChanged and sent with the submission.
     */
    private int arriveCount, goHomeCount, absentCount;
    /**
     * Set once a submission succeeds. After that, showSignList keeps the map and counters instead
     * of resetting everyone to arrived, and onSignStateChanged stops rewriting the labels.
     */
    private boolean saved;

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
        // The layout must be set before ButterKnife.bind, which looks up every bound view in it;
        // super.onCreate runs only after the fields are filled.
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        // Missing int extras fall back to 0, so a launch without the class or session id loads
        // with id 0.
        date = getIntent().getStringExtra("extra_date");
        className = getIntent().getStringExtra("extra_class_name");
        classId = getIntent().getIntExtra("extra_class_id", 0);
        classTimeId = getIntent().getIntExtra("extra_class_time_id", 0);
        signMode = getIntent().getIntExtra("extra_sign_class_mode", 0);
        if (signMode == 1) {
            llCourseMode.setVisibility(View.VISIBLE);
            tvSignStudentAbsent.setVisibility(View.VISIBLE);
        } else {
            llCourseMode.setVisibility(View.GONE);
            tvSignStudentAbsent.setVisibility(View.GONE);
        }
        // Shows the date followed by the weekday Utility derives from it, in the form
        // "date(weekday)".
        tvSignTime.setText(String.format("%s(%s)", date, Utility.getWeekDay(date)));
        // The adapter is created before the sign and delete listeners are attached to it, so state
        // changes reach onSignStateChanged and deletions reach onTemporaryDeleteClick.
        adapter = new SignAdapter(this);
        mSignRecyclerView.setAdapter(adapter);
        mSignRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_rv_custom));
        mSignRecyclerView.addItemDecoration(dividerItemDecoration);
        adapter.setSignListener(this);
        setupSwipeRefresh(mSwipeRefresh);

        classHour.setOnClickListener(this::onClassHourClick);
        signConfirm.setOnClickListener(this::onConfirmSign);
        adapter.setDeleteListener(this::onTemporaryDeleteClick);
        myHeadPlan.setOnClickListener(this::onSignAllClick);
        signCancel.setOnClickListener(this::onCancelSign);
        rightBtnText.setOnClickListener(this::onAddStudentClick);


    }

    void onClassHourClick(View view) {
        showClassHourDialog();
    }

    void onConfirmSign(View view) {
        // Built once and reused by later confirms; onSignSubmitted and onRequestFinished dismiss
        // it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(true);
        }
        progressDialog.setMessage("正在点名");
        progressDialog.show();
        studentIds = new StringBuilder();
        statuses = new StringBuilder();
        // Builds both lists in one walk. A map {5=1, 8=3} gives "5," then "5,8," and "1," then
        // "1,3,"; the substring calls below drop the final comma, sending "5,8" and "1,3".
        // classHours is sent as a float.
        Iterator iter = signStatusMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            //构造StudentId
            studentIds.append(entry.getKey() + ",");
            //构造status
            statuses.append(entry.getValue() + ",");
        }
        ((ClassAttendancePresenter) presenter).submitAttendance(((ClassAttendancePresenter) presenter)
                .buildAttendanceParams(
                        studentIds.toString().substring(0, studentIds.toString().length() - 1),
                        statuses.toString().substring(0, statuses.toString().length() - 1),
                        studentCount, arriveCount, goHomeCount, absentCount, classTimeId, classId,
                        (float) classHours, signMode, date));
    }

    /**
     * The delete goes through the presenter; the row, the map entry and the total are only removed
     * when onStudentDeleted is called back with this position and id.
     */
    void onTemporaryDeleteClick(View view, int studentId, final int position) {
        ((ClassAttendancePresenter) presenter).deleteAddedStudent(
                ((ClassAttendancePresenter) presenter).buildSignParams(date, classId, studentId), position, studentId);
        currentStatus = false;
    }

    /**
     * Starts roll call by marking every loaded student arrived (1) and switching the adapter to
     * mode 1; with 12 students the labels read "已到:12人", with zero leave and zero absent.
     */
    void onSignAllClick(View view) {
        myHeadPlan.setVisibility(View.GONE);
        signLl.setVisibility(View.VISIBLE);
        for (int i = 0; i < students.size(); i++) {
            signStatusMap.put(students.get(i).getStudent().getId(), 1); //将学生签到状态放入map
        }
        adapter.setMode(1);
        tvSignStudentArrive.setText("已到:" + studentCount + "人");
        tvSignStudentGoHome.setText("请假:0人");
        tvSignStudentAbsent.setText("缺勤:0人");

    }

    /**
     * Leaving roll call puts the map and the counters back to all-arrived, while the labels go to
     * zero.
     */
    void onCancelSign(View view) {
        signLl.setVisibility(View.GONE);
        myHeadPlan.setVisibility(View.VISIBLE);

        arriveCount = studentCount;
        goHomeCount = 0;
        absentCount = 0;
        for (int i = 0; i < students.size(); i++) {
            signStatusMap.put(students.get(i).getStudent().getId(), 1); //将学生签到状态放入map
        }

        tvSignStudentArrive.setText("已到:0人");
        tvSignStudentGoHome.setText("请假:0人");
        tvSignStudentAbsent.setText("缺勤:0人");

        // Mode 2 is the same adapter mode showSignList uses when roll call is allowed but not yet
        // started.
        adapter.setMode(2);
    }

    void onAddStudentClick(View view) {
        startActivity(AddStudentActivity.newIntent(this, classId, date));
    }

    /**
     * Called by the presenter after a delete succeeds; lowering studentCount and removing the map
     * entry keep the total and the next submission in step with the shorter list.
     */
    @Override
    public void onStudentDeleted(int position, int studentId) {
        studentCount--;
        tvSignStudentAll.setText(String.format("总数 :%s 人", studentCount));
        signStatusMap.remove(Integer.valueOf(studentId));
        showToast("删除成功");
        adapter.removeStudent(position);
    }

    @Override
    protected void onRefresh() {
        ((ClassAttendancePresenter) presenter).loadSignList(date, classId, classTimeId);
    }

    /**
     * Launches this screen; the extra keys written here must match the ones onCreate reads.
     */
    static public void start(Context context, String date, String className, int classId, int classTimeId, int signMode) {
        Intent intent = new Intent(context, SignActivity.class);
        intent.putExtra("extra_date", date);
        intent.putExtra("extra_class_name", className);
        intent.putExtra("extra_class_id", classId);
        intent.putExtra("extra_class_time_id", classTimeId);
        intent.putExtra("extra_sign_class_mode", signMode);

        context.startActivity(intent);
    }

    @Override
    public String getPageTitle() {
        // Falls back to the "签到" title when the intent carried no class name.
        return className == null ? "签到" : className;
    }

    @Override
    protected boolean hasBackBtn() {
        return true;
    }

    @Override
    protected int getLeftBtnImageRes() {
        return R.mipmap.icon_back;
    }

    /**
     * createPresenter and createView return these, so the activity gets a ClassAttendancePresenter
     * and registers itself as the view; every cast of presenter in this class depends on that.
     */
    public ClassAttendancePresenter newPresenter() {
        return new ClassAttendancePresenter();
    }

    public SignStudentView newView() {
        return this;
    }

    @Override
    public void showSignList(SignClassStudentListModule signClassStudentList) {
        // students may be null here; the else branch below handles both a null and an empty list.
        students = signClassStudentList.getStudent();
        tvSignClass.setText(className);

        if (signClassStudentList.getStudent() != null && signClassStudentList.getStudent().size() > 0) {
            tvSignStudentAll.setText(String.format("总数:%s 人", signClassStudentList.getStudent().size()));
            studentCount = signClassStudentList.getStudent().size();
            // Before any save, a load resets everyone to arrived: 12 students give arriveCount 12
            // and 12 map entries valued 1. After a save, the earlier map and counters are kept.
            if (!saved) {
                arriveCount = signClassStudentList.getStudent().size();
                goHomeCount = 0;
                absentCount = 0;
                Log.i("TAG", "isSave-false" + arriveCount);
                saved = false;
                for (int i = 0; i < signClassStudentList.getStudent().size(); i++) {
                    signStatusMap.put(signClassStudentList.getStudent().get(i).getStudent().getId(), 1); //将学生签到状态放入map
                }
            }

            noData.setVisibility(View.GONE);
            mSignRecyclerView.setVisibility(View.VISIBLE);
            // Rows are replaced only when loadType is 1000; for any other value the list keeps its
            // rows while the header below still updates.
            switch (loadType) {
                case 1000:
                    mSwipeRefresh.postDelayed(headDoneRunnable, 200);
                    adapter.clearStudents();
                    adapter.setStudents(signClassStudentList.getStudent(), signClassStudentList.isExist_sign(), signClassStudentList.isEnable_sign(), signMode);
                    mSwipeRefresh.setRefreshing(false);
                    break;
                default:
                    break;

            }
            // Three header states: not signed and allowed (orange start button, editable class
            // hours, adapter mode 2), not signed and not allowed (grey unclickable button, fixed
            // class hours), or already signed (server counts, adapter mode 1, everything
            // read-only).
            if (!signClassStudentList.isExist_sign()) {
                if (signClassStudentList.isEnable_sign()) {
                    myHeadPlan.setVisibility(View.VISIBLE);
                    myHeadPlan.setClickable(true);
                    myHeadPlan.setBackgroundColor(Color.parseColor("#FFFE8E65"));
                    myHeadPlan.setTextColor(Color.WHITE);
                    // Only mode 1 shows the "补课" button, which opens AddStudentActivity through
                    // onAddStudentClick.
                    if (signMode == 1) {
                        rightBtnImg.setVisibility(View.GONE);
                        rightBtn.setVisibility(View.VISIBLE);
                        rightBtnText.setVisibility(View.VISIBLE);
                        rightBtnText.setText("补课");
                    } else {
                        rightBtn.setVisibility(View.GONE);
                        rightBtnText.setVisibility(View.GONE);
                        rightBtnText.setText(null);

                    }
                    tvSignStudentArrive.setText("已到:" + 0 + "人");
                    tvSignStudentGoHome.setText("请假:" + 0 + "人");
                    tvSignStudentAbsent.setText("缺勤:" + 0 + "人");
                    signLl.setVisibility(View.GONE);
                    myHeadPlan.setVisibility(View.VISIBLE);
                    ivClassHour.setVisibility(View.VISIBLE);
                    classHour.setClickable(true);
                    adapter.setMode(2);

                } else {

                    myHeadPlan.setVisibility(View.VISIBLE);
                    myHeadPlan.setBackgroundColor(Color.parseColor("#CCCCCC"));
                    myHeadPlan.setClickable(false);
                    myHeadPlan.setTextColor(Color.parseColor("#666666"));
                    rightBtn.setVisibility(View.GONE);
                    rightBtnText.setVisibility(View.GONE);
                    rightBtnText.setText(null);

                    classHour.setClickable(false);

                    ivClassHour.setVisibility(View.GONE);
                }


            } else {
                //已经签到
                if (signClassStudentList.isExist_sign()) {

                    rightBtn.setVisibility(View.GONE);
                    rightBtnImg.setVisibility(View.GONE);
                    rightBtnText.setVisibility(View.GONE);
                    myHeadPlan.setVisibility(View.GONE);
                    signLl.setVisibility(View.GONE);
                    ivClassHour.setVisibility(View.GONE);
                    classHour.setClickable(false);
                    // The stored class hours replace the label only when the server returns them;
                    // otherwise the label keeps its last text.
                    if (signClassStudentList.getClassHour() != null) {
                        classHour.setText(String.format("%s课时", signClassStudentList.getClassHour()));
                    }
                    adapter.setMode(1);
                    tvSignStudentArrive.setText("已到:" + signClassStudentList.getSign_number() + "人");
                    tvSignStudentGoHome.setText("请假:" + signClassStudentList.getLeaveCount() + "人");
                    tvSignStudentAbsent.setText("缺勤:" + signClassStudentList.getAbsent_number() + "人");

                    Log.i("TAG", "已到" + signClassStudentList.getSign_number() + "请假" + signClassStudentList.getLeaveCount() + "缺勤" + signClassStudentList.getAbsent_number());
                }

            }


        } else {
            // With no students, every count shows zero and the no-data view replaces the list;
            // signStatusMap and the counters are left as they were.
            tvSignStudentAll.setText("总数:0人");
            tvSignStudentArrive.setText("已到:0人");
            tvSignStudentGoHome.setText("请假:0人");
            tvSignStudentAbsent.setText("缺勤:0人");

            mSignRecyclerView.setVisibility(View.GONE);
            signLl.setVisibility(View.GONE);
            myHeadPlan.setVisibility(View.GONE);
            ivClassHour.setVisibility(View.GONE);
            classHour.setClickable(false);

            switch (loadType) {
                case 1000:
                    mSwipeRefresh.postDelayed(headDoneRunnable, 200);

                    mSwipeRefresh.setRefreshing(false);
                    break;
                default:
                    break;
            }
            noData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void reloadData(View view) {
        // Hides the no-data view before reloading; showSignList shows it again if the list is
        // still empty.
        noData.setVisibility(View.GONE);
        ((ClassAttendancePresenter) presenter).loadSignList(date, classId, classTimeId);
    }


    /**
     * After a successful submission, hides the confirm bar, sets saved and posts a reload 200 ms
     * later, so the header switches to the server's stored counts.
     */
    @Override
    public void onSignSubmitted() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        signLl.setVisibility(View.GONE);
        currentStatus = true;
        saved = true;
        refreshRunnable = new RefreshRunnable(mSwipeRefresh, refreshListener);
        mSwipeRefresh.postDelayed(refreshRunnable, 200);
    }

    /**
     * Receives string events on the main thread; only AddStudentActivity.addSuccessEvent triggers
     * a delayed reload, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadData(String event) {
        if (event.equals(AddStudentActivity.addSuccessEvent)) {
            refreshRunnable = new RefreshRunnable(mSwipeRefresh, refreshListener);
            mSwipeRefresh.postDelayed(refreshRunnable, 200);
        }
    }

    /**
     * Dismisses any progress dialog and reloads after 200 ms.
     */
    @Override
    public void onRequestFinished() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        refreshRunnable = new RefreshRunnable(mSwipeRefresh, refreshListener);
        mSwipeRefresh.postDelayed(refreshRunnable, 200);
        currentStatus = true;
    }

    /**
     * Stores the new state, then recounts all three totals from the whole map instead of adding or
     * subtracting one, so repeated taps on one student cannot skew the counts. For example, {5=1,
     * 8=1, 9=1} with student 8 set to 3 gives 2 arrived, 1 leave and 0 absent. Values other than
     * 1, 2 and 3 are counted in no total.
     */
    @Override
    public void onSignStateChanged(View view, int state, int studentId, String name) {
        arriveCount = 0;
        goHomeCount = 0;
        absentCount = 0;
        signStatusMap.put(studentId, state);
        Iterator iter = signStatusMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Integer, Integer> entry = (Map.Entry) iter.next();
            if (entry.getValue() == 1) {
                arriveCount += 1;
            }
            if (entry.getValue() == 3) {
                goHomeCount += 1;

            }
            if (entry.getValue() == 2) {
                absentCount += 1;
            }

        }
        Log.i("TAG", "isSave" + saved);
        // Once saved, the labels keep the server numbers from showSignList even though the
        // counters still change.
        if (!saved) {
            tvSignStudentArrive.setText("已到:" + arriveCount + "人");
            tvSignStudentGoHome.setText("请假:" + goHomeCount + "人");
            tvSignStudentAbsent.setText("缺勤:" + absentCount + "人");
        }
        Log.i("TAG", "onItemClick" + saved + "arriveNumber" + arriveCount);
    }

    //修改课时Dialog
    private void showClassHourDialog() {
        // Builds a new dialog and new views on each open; classHoursAtOpen records the value that
        // cancel puts back.
        classHourDialog = new Dialog(this, R.style.custom_dialog);
        LayoutInflater inflater = LayoutInflater.from(SignActivity.this);
        View content = inflater.inflate(R.layout.dialog_modify_class_hour, null);
        Button subtractionClassHour = (Button) content.findViewById(R.id.modify_class_hour_subtraction);
        Button addClassHour = (Button) content.findViewById(R.id.modify_class_hour_add);
        TextView mClassHour = (TextView) content.findViewById(R.id.modify_class_hour_text);
        TextView cancel = (TextView) content.findViewById(R.id.modify_class_hour_cancel);
        TextView confirm = (TextView) content.findViewById(R.id.modify_class_hour_confirm);
        mClassHour.setText(String.valueOf(classHours));
        classHoursAtOpen = classHours;

        classHourDialog.setContentView(content);
        classHourDialog.show();

        // Steps change classHours at once. Cancel, or the back key, puts back the value the dialog
        // opened with.
        subtractionClassHour.setOnClickListener(view -> decreaseClassHour(mClassHour, view));
        addClassHour.setOnClickListener(view -> increaseClassHour(mClassHour, view));
        cancel.setOnClickListener(this::onClassHourCancel);
        // Dialog.dismiss does not fire this cancel listener, so confirming keeps the stepped value
        // while the back key restores the old one.
        classHourDialog.setOnCancelListener(dialog -> onClassHourCancel(null));
        confirm.setOnClickListener(this::onClassHourConfirm);
    }

    /**
     * Only steps down while above 1.0: 2.0 becomes 1.5 and then 1.0, and further taps do nothing.
     */
    void decreaseClassHour(TextView mClassHour, View view) {
        if (classHours > 1.0) {
            classHours -= 0.5;
            mClassHour.setText(String.valueOf(classHours));
        }
    }

    /**
     * Has no upper bound; each tap adds 0.5, for example 1.0 to 1.5 to 2.0.
     */
    void increaseClassHour(TextView mClassHour, View view) {
        classHours += 0.5;
        mClassHour.setText(String.valueOf(classHours));
    }

    /**
     * Called with null from the dialog's cancel listener; the view argument is not used.
     */
    void onClassHourCancel(View view) {
        classHours = classHoursAtOpen;
        if (classHourDialog != null) {
            classHourDialog.dismiss();
        }
    }

    /**
     * Keeps the stepped value and writes it to the header, so 1.5 shows as "1.5课时"; the same value
     * goes out with the next confirm.
     */
    void onClassHourConfirm(View view) {
        if (classHourDialog != null) {
            classHour.setText(String.format("%s课时", String.valueOf(classHours)));
            classHourDialog.dismiss();
        }
    }

}
