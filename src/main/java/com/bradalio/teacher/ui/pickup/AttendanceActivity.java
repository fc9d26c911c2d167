/*
 * Roll-call screen for one arrangement and date. It pages students from AttendancePresenter into a
 * list, shows the all, arrived and leave counts, and marks a student either by a row tap or by a
 * ten-character card number typed into a card input. showAttendance fills the adapter and three
 * maps keyed by student id, and the card watcher searches those maps. The presenter answers each
 * status change with showCounts or showUpdateError, while canLoad, isHardwareSigning and
 * tappedName carry the state of the pending update between the request and that answer.
 */
package com.bradalio.teacher.ui.pickup;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradalio.teacher.R;
import com.bradalio.teacher.app.BaseApplication;
import com.bradalio.teacher.module.Iml.AttendanceModule;
import com.bradalio.teacher.presenter.AttendancePresenter;
import com.bradalio.teacher.presenter.BasePresenter;
import com.bradalio.teacher.ui.BaseActivity;
import com.bradalio.teacher.ui.MvpView;
import com.bradalio.teacher.util.widget.SuperSwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttendanceActivity extends BaseActivity implements AttendanceView {
    /**
     * Page title read from the intent; it is null when the extra is missing, and getPageTitle
     * returns it as is.
     */
    public String title = "";
    private int arrangeId = 0;
    private String date = "";
    private AttendanceAdapter adapter;
    private List<AttendanceModule.RollcallStudentBean> students;
    /**
     * Counts start from intent extras and change only in showCounts, where they only grow;
     * updateCounters copies them to the three labels.
     */
    private int allCount, reachCount, leaveCount;
    @Bind(R.id.hardware_swing_card)
    EditText hardwareSwingCard;
    @Bind(R.id.hardware_swing_card_tv)
    TextView hardwareSwingCardTv;
    /**
     * True when the pending update came from a card read, so showCounts and showUpdateError clear
     * the card input; a row tap sets it back to false.
     */
    private boolean isHardwareSigning;
    /**
     * Maps a student id, as a decimal string, to a card number. It is filled page by page in
     * showAttendance and searched by value when a card is read, and its entries are overwritten
     * but never removed.
     */
    private HashMap<String, String> cardNoByStudentId=new HashMap();
    /**
     * Maps a student id to a display name for the card-read toast in showCounts; a missing name
     * skips that toast.
     */
    private HashMap<String, String> nameByStudentId=new HashMap();
    /**
     * Maps a student id to status text, '0', '1' or '2' as listed in signInStudent. showCounts
     * writes the new status as soon as an update succeeds.
     */
    private HashMap<String, String> statusByStudentId=new HashMap();
    /**
     * False while a tap-triggered status update is in flight. showCounts and showUpdateError set it back to true.
     */
    private boolean canLoad=true;
    /**
     * Name from the last row tap; showCounts reads it to build its toast and then resets it to
     * null.
     */
    private String tappedName;
    @Bind(R.id.rv_attendance)
    RecyclerView mRvAttendance;
    @Bind(R.id.tv_attendance_all)
    TextView mTvAttendanceAll;
    @Bind(R.id.tv_attendance_arrive)
    TextView mTvAttendanceArrive;
    @Bind(R.id.tv_attendance_holiday)
    TextView mTvAttendanceHoliday;
    @Bind(R.id.swipe_refresh_attendance)
    SuperSwipeRefreshLayout mSwipeRefresh;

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
        setContentView(R.layout.activity_attendance);
        super.onCreate(savedInstanceState);
        // Binding must come before updateCounters and the RecyclerView setup below, since the
        // bound fields are null until then.
        ButterKnife.bind(this);

        // 获取屏幕高度
        WindowManager wm = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        // Screen height in pixels, later used to place the card toast a third of the way down.
        screenHeight = wm.getDefaultDisplay().getHeight();
        hardwareToastView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.toast_hardware_sign, null);
        hardwareToastText = (TextView)
                hardwareToastView.findViewById(R.id.toast_hard_sign);

        // Extras are read before updateCounters so the labels start from the counts passed in
        // rather than from zero.
        readIntentExtras();//获取activity接收的参数
        updateCounters();//显示人数

        mRvAttendance.setLayoutManager(new LinearLayoutManager(this));
        mRvAttendance.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new AttendanceAdapter(this);
        mRvAttendance.setAdapter(adapter);
        // initRefreshLayouts assigns refreshListener, which startRefreshTimers passes to its
        // RefreshRunnable, so these calls must keep this order.
        initRefreshLayouts();
        setupAdapterListener();
        startRefreshTimers();
        bindHardwareListeners();
    }

    private void bindHardwareListeners() {
        hardwareSwingCardTv.setOnClickListener(AttendanceClickListener
                .create(this));
        hardwareSwingCard.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Acts only when the text is exactly ten characters long. A reader that types one
                // character at a time therefore triggers a single lookup on the tenth, and
                // clearing the field comes back here with length zero and does nothing.
                if (sequence.toString().length() == 10) {
                    int found = -1;
                    // Searches every student loaded so far by card number; the first match is
                    // signed in with status 1 and the loop stops.
                    for (Map.Entry<String, String> stringStringEntry : cardNoByStudentId.entrySet()) {
                        if (stringStringEntry.getValue().equals(sequence.toString())) {
                            found = 1;
                            isHardwareSigning = true;
                            signInStudent(stringStringEntry, 1);//如果有该学生，则开始签到
                            break;
                        }
                    }
                    // No loaded student has this card number, so a toast is shown and the field is
                    // emptied for the next read.
                    if (found==-1){
                        showHardwareToast("没有找到该学生哦");
                        clearHardwareInput();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Shows the card input in place of its prompt and focuses it so typed card numbers land there.
     */
    void showHardwareInput(View view) {
        hardwareSwingCardTv.setVisibility(View.GONE);
        hardwareSwingCard.setVisibility(View.VISIBLE);
        hardwareSwingCard.requestFocus();
    }

    private void startRefreshTimers() {
        RefreshRunnable refresh = new RefreshRunnable(mSwipeRefresh,
                refreshListener);
        mSwipeRefresh.postDelayed(refresh, 200);
        // The header and footer done runnables are built once here and reused by showAttendance
        // after every refresh or load-more answer.
        headDoneRunnable = new HeaderDoneRunnable(mSwipeRefresh,
                headProgress);
        footerDoneRunnable = new FooterDoneRunnable(mSwipeRefresh,
                footerProgress, footerArrow);
    }

    private void updateCounters() {
        // Each label shows a count followed by 人, e.g. an allCount of 30 gives 30人.
        mTvAttendanceAll.setText(String.valueOf(allCount) + "人");
        mTvAttendanceArrive.setText(String.valueOf(reachCount) + "人");
        mTvAttendanceHoliday.setText(String.valueOf(leaveCount) + "人");
    }

    private void readIntentExtras() {
        date = getIntent().getStringExtra("AttendanceActivity_date");
        // Int extras fall back to 0 when absent, while the string extras come back null.
        arrangeId = getIntent().getIntExtra("AttendanceActivity_arrangeId", 0);
        title = getIntent().getStringExtra("AttendanceActivity_title");
        allCount = getIntent().getIntExtra("AttendanceActivity_All_counts", 0);
        reachCount = getIntent().getIntExtra("AttendanceActivity_reach_counts", 0);
        leaveCount = getIntent().getIntExtra("AttendanceActivity_leave_counts", 0);
    }

    // 硬件刷卡后按学生当前状态处理签到
    private void signInStudent(Map.Entry<String, String> entry, int i) {
        //0:未点名 1:已点名 2:请假
        if (statusByStudentId.get(entry.getKey()).equals("0")) {
            ((AttendancePresenter) presenter).updateAttendanceStatus(i, arrangeId, Integer.valueOf(entry.getKey()), date);
        } else if (statusByStudentId.get(entry.getKey()).equals("1")) {
            // Already marked: no request is sent, and the toast and cleared field let the next
            // card be read. Status '0' instead sends an update with the status passed in (1 from
            // the card watcher). Any status other than 0, 1 or 2 does nothing and leaves the text
            // in place.
            showHardwareToast("已经点过名了哦");
            clearHardwareInput();//清空输入框
        } else if (statusByStudentId.get(entry.getKey()).equals("2")) {
            showHardwareToast("今天请假了哦");
            clearHardwareInput();//清空输入框
        }
    }

    private void clearHardwareInput() {
        // Setting null empties the text, which fires onTextChanged with length zero and so starts
        // no lookup; focus is then requested so the next card read types into this field.
        hardwareSwingCard.setText(null);
        hardwareSwingCard.setFocusable(true);
        hardwareSwingCard.setCursorVisible(true);
        hardwareSwingCard.setFocusableInTouchMode(true);
        hardwareSwingCard.requestFocus();
    }
    

    /**
     * 硬件页面吐吐
     */
    private View hardwareToastView;
    private TextView hardwareToastText;
    private int screenHeight;

    /**
     * Reuses one Toast kept in BaseApplication.longToast, so successive card messages replace each
     * other in a single toast; if the application is not a BaseApplication, a plain toast with the
     * default layout is shown instead.
     */
    public void showHardwareToast(String message) {
        if (getApplication() instanceof BaseApplication) {
            BaseApplication application = (BaseApplication) getApplication();
            // Duration is chosen only when the shared toast is first made here: 10 characters or
            // fewer is short, e.g. 已经点过名了哦 with 7, and later messages keep that first duration.
            if (application.longToast == null) {
                application.longToast = Toast.makeText(getApplicationContext(),
                        message, message.length() <= 10 ? Toast.LENGTH_SHORT
                                : Toast.LENGTH_LONG);
            }
            application.longToast.setView(hardwareToastView);
            // Placed near the top, offset by a third of the screen height: a height of 1920 px
            // gives 640.
            application.longToast.setGravity(Gravity.TOP, 0, screenHeight * 1 / 3);
            hardwareToastText.setText(message);
            application.longToast.show();


        } else
            Toast.makeText(getApplicationContext(), message,
                    message.length() <= 10 ? Toast.LENGTH_SHORT
                            : Toast.LENGTH_LONG).show();
    }

    @Override
    public String getPageTitle() {
        return title;
    }

    @Override
    protected int getLeftBtnImageRes() {
        return R.drawable.icon_back;
    }

    public AttendancePresenter newPresenter() {
        return new AttendancePresenter();
    }

    public AttendanceView newView() {
        return this;
    }

    @Override
    public void showAttendance(AttendanceModule attendance) {

        // These page fields drive onLoadMore, which asks for currentPage + 1 until currentPage
        // reaches totalPages.
        currentPage = attendance.getPageNum();
        totalPages = attendance.getTotalPages();
        students = attendance.getRollcall_student();
        // loadType is set by the refresh or load-more callback that sent the request; any other
        // value only updates the page fields.
        switch (loadType) {
            case 1000: // 下拉刷新
                mSwipeRefresh.postDelayed(headDoneRunnable, 200);
                // An empty page leaves the list and the maps as they were. Otherwise the rows
                // replace the adapter's list, and every student's card number, name and status go
                // into the maps, overwriting entries for ids already there.
                if (students.size() > 0) {
                    adapter.setAttendances(students);
                    adapter.notifyDataSetChanged();
                    for (int i = 0; i < attendance.getRollcall_student().size(); i++) {
                        cardNoByStudentId.put(String.valueOf(attendance.getRollcall_student().get(i).getStudent().getId()), attendance.getRollcall_student().get(i).getStudent().getCardno());
                        nameByStudentId.put(String.valueOf(attendance.getRollcall_student().get(i).getStudent().getId()), attendance.getRollcall_student().get(i).getStudent().getName());
                        statusByStudentId.put(String.valueOf(attendance.getRollcall_student().get(i).getStudent().getId()), String.valueOf(attendance.getRollcall_student().get(i).getStatus()));
                    }
                }
                break;
            case 1001: // 上拉加载更多
                mSwipeRefresh.postDelayed(footerDoneRunnable, 200);
                // Load-more appends rows instead of replacing them, and the maps are filled the
                // same way, so a card can match a student from any page loaded so far.
                if (students.size() > 0) {
                    adapter.addAttendances(students);
                    adapter.notifyDataSetChanged();
                    for (int i = 0; i < attendance.getRollcall_student().size(); i++) {
                        cardNoByStudentId.put(String.valueOf(attendance.getRollcall_student().get(i).getStudent().getId()), attendance.getRollcall_student().get(i).getStudent().getCardno());
                        nameByStudentId.put(String.valueOf(attendance.getRollcall_student().get(i).getStudent().getId()), attendance.getRollcall_student().get(i).getStudent().getName());
                        statusByStudentId.put(String.valueOf(attendance.getRollcall_student().get(i).getStudent().getId()), String.valueOf(attendance.getRollcall_student().get(i).getStatus()));
                    }
                }
                break;
        }

    }
    private void initRefreshLayouts() {
        mSwipeRefresh.setHeaderView(createHeaderView(mSwipeRefresh));
        refreshListener = new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullEnable(boolean canRefresh) {
                headText.setText(canRefresh ? "松开刷新" : "下拉刷新");
                headArrow.setVisibility(View.VISIBLE);
                // The arrow turns 180 degrees once releasing would refresh, and goes back to 0
                // otherwise.
                headArrow.setRotation(canRefresh ? 180 : 0);


            }

            @Override
            public void onPullDistance(int yDistance) {

            }

            @Override
            public void onRefresh() {
                headText.setText("正在刷新");
                headArrow.setVisibility(View.GONE);
                headProgress.setVisibility(View.VISIBLE);
                // A refresh always asks for page 0 with 16 rows and marks the answer so that it
                // replaces the list.
                loadType = 1000;
                ((AttendancePresenter) presenter).loadAttendance(arrangeId, date, 0, 16);
            }
        };
        mSwipeRefresh.setOnPullRefreshListener(refreshListener);


        mSwipeRefresh.setFooterView(createFooterView(mSwipeRefresh));
        mSwipeRefresh.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onPushEnable(boolean canRefresh) {
                footerText.setText(canRefresh ? "松开加载" : "上拉加载");
                footerArrow.setVisibility(View.VISIBLE);
                footerArrow.setRotation(canRefresh ? 0 : 180);

            }

            @Override
            public void onPushDistance(int yDistance) {

            }

            @Override
            public void onLoadMore() {
                // For example, at page 2 of 3 this requests page 3 with 16 rows; at 3 of 3 it
                // shows the end text and stops load-more instead of calling the presenter.
                if (currentPage < totalPages) {
                    footerText.setText("正在加载...");
                    footerArrow.setVisibility(View.GONE);
                    footerProgress.setVisibility(View.VISIBLE);
                    loadType = 1001;
                    ((AttendancePresenter) presenter).loadAttendance(arrangeId, date, currentPage + 1, 16);
                } else {
                    footerText.setText("没有更多数据...");
                    footerArrow.setVisibility(View.VISIBLE);
                    footerProgress.setVisibility(View.GONE);
                    mSwipeRefresh.setLoadMore(false);
                }
            }
        });
    }
    private void setupAdapterListener() {
        adapter.setClickListener(AttendanceItemListener
                .create(this));
    }
    void onTapSign(View view, int position, int status, int studentId, String upts, String name) {
        // Only one tap update runs at a time: canLoad stays false until showCounts or
        // showUpdateError runs, and taps made meanwhile only show a loading toast.
        if (canLoad){
            canLoad=false;
            // Clearing the card flag makes showCounts show the tap toast and leave the card input
            // alone.
            isHardwareSigning = false;
            tappedName = name;
            ((AttendancePresenter) presenter).updateAttendanceStatus(status, arrangeId, studentId, date);
        }else {
            showToast("网络加载中...");
        }

    }

    @Override
    public void showCounts(int type,int studentId) {
        // Runs when an update succeeds, and canLoad is reset first so taps work again.
        canLoad = true;
        // The reload below refreshes page 0 only, so the marked student's status is kept here.
        statusByStudentId.put(String.valueOf(studentId), String.valueOf(type));
        //硬件点名的showtoast
        if (isHardwareSigning) {
            // A card-read student with no known name gets no toast, but the field is still cleared
            // for the next read.
            if(nameByStudentId.get(String.valueOf(studentId)) != null){
                showHardwareToast(String.format("%s 已到", nameByStudentId.get(String.valueOf(studentId))));
            }

            clearHardwareInput();
        }
        //正常的showToast
        if(tappedName!=null){
            // Tap toasts say arrived for type 1 and absent for type 2, and other types show
            // nothing; tappedName is cleared afterwards so a later card update does not repeat it.
            if(type == 1){
                showToast(tappedName+" 已到");
            }else if(type == 2){
                showToast(tappedName+" 缺勤");
            }
            tappedName = null;
        }


        // Counts only go up: e.g. a reachCount of 5 with type 1 becomes 6, and any type other than
        // 1 or 2 changes neither count.
        if (type == 1) {
            reachCount++;
        } else if (type == 2) {
            leaveCount++;
        }
        updateCounters();
        RefreshRunnable refresh = new RefreshRunnable(mSwipeRefresh,
                refreshListener);
        mSwipeRefresh.postDelayed(refresh, 200);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("TAG","onDestroy");
        // Posts the string event back_refresh on the default EventBus once the screen is
        // destroyed, for any subscriber to that string.
        EventBus.getDefault().post("back_refresh");
    }

    @Override
    public void showUpdateError(String erroMsg) {
        // A failed update also frees the tap guard, and counts and statuses stay as they were. For
        // a card read, the input is cleared so another card can be tried.
        canLoad = true;
        if (isHardwareSigning) {
            clearHardwareInput();
        }
    }
}
