/*
 * Shows a teacher's students for one class in a paged, pull-to-refresh list, and opens a
 * per-student screen on tap; the integer tag in the launching intent decides which data is loaded
 * and which screen a tap opens. On creation it asks the presenter for the class list.
 * showClassRoom selects the first class, loads its first page and requests a student total for
 * every class. showStudentDetailAt gathers those totals until all classes have answered, then
 * builds the class-switch popup. Pages arrive through showStudentFeed, showStudentHealth or
 * showStudentDetail, which replace or append rows according to the inherited loadType, and a class
 * picked in the popup is stored in selectedClassId for later loads.
 */
package com.bradalio.teacher.ui.student_manage;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradalio.teacher.R;
import com.bradalio.teacher.model.Holder;
import com.bradalio.teacher.presenter.BasePresenter;
import com.bradalio.teacher.presenter.StudentManagePresenter;
import com.bradalio.teacher.module.Iml.MyClassRoomModule;
import com.bradalio.teacher.module.Iml.MyStudentDetailModule;
import com.bradalio.teacher.module.Iml.MyStudentFeedModule;
import com.bradalio.teacher.module.Iml.MyStudentHealthModule;
import com.bradalio.teacher.ui.BaseActivity;
import com.bradalio.teacher.ui.MvpView;
import com.bradalio.teacher.ui.error_manager.PublishErrorActivity;
import com.bradalio.teacher.ui.error_manager.WrongTopicActivity;
import com.bradalio.teacher.ui.feedback.NeedCareActivity;
import com.bradalio.teacher.ui.feedback.TeacherFeedBackActivity;
import com.bradalio.teacher.ui.health.HealthManageActivity;
import com.bradalio.teacher.ui.homework.BabyHomeWorkActivity;
import com.bradalio.teacher.ui.homework.PublishHomeWorkActivity;
import com.bradalio.teacher.ui.integral.IntegralDetailActivity;
import com.bradalio.teacher.ui.my_student.BabyDetailsActivity;
import com.bradalio.teacher.util.NetworkUtils;
import com.bradalio.teacher.util.WindowUtils;
import com.bradalio.teacher.util.widget.SuperSwipeRefreshLayout;
import com.bradalio.teacher.util.widget.adapter.CommonAdapter;
import com.bradalio.teacher.util.widget.adapter.ViewHolder;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the adapter's row-action listener and as the presenter's view; createView returns
 * this instance, so presenter results arrive in the show methods below.
 */
public class MyStudentActivity extends BaseActivity implements
        MyStudentAdapter.OnItemActionListener, StudentDetailView {

    @Bind(R.id.rv_my_student)
    RecyclerView rvMyStudent;
    /**
     * Built once in onCreate with the tag, so one instance serves the screen's whole life.
     */
    MyStudentAdapter studentAdapter;
    @Bind(R.id.swipe_refresh_attendance)
    SuperSwipeRefreshLayout mSwipeRefresh;
    /**
     * Stays null when the tag matches none of the six cases in initTitle.
     */
    private String title;
    @Bind(R.id.ll_switch_class)
    RelativeLayout llSwitchClass;
    @Bind(R.id.class_change_iv)
    ImageView classChangeIv;
    @Bind(R.id.student_class_name)
    TextView studentClassName;
    @Bind(R.id.student_class_num)
    TextView studentClassNum;
    @Bind(R.id.no_data)
    LinearLayout noData;

    /**
     * Zero until showClassRoom picks the first class; every presenter request here, and each
     * student screen started with a class id, passes this value.
     */
    private int selectedClassId = 0;
    /**
     * Number of classes in the last non-empty class list; showStudentDetailAt compares the map
     * size against it, and an empty class list leaves it unchanged.
     */
    private int classCount;
    /**
     * Key is the class id as a string, value is that class's student total. The class popup is
     * built only once this holds classCount entries.
     */
    private HashMap<String, String> studentCounts = new HashMap<>();
    private PopupWindow classPopupWindow;
    private View classPopupView;
    private RecyclerView classRecyclerView;

    private SwitchClassAdapter switchClassAdapter;
    private MyClassRoomModule classRoomModule;
    // 1000 反馈评价, 1001 我的学生, 1002 健康管理, 1003 错题管理, 1004 学生作业, 1005 积分管理
    private int studentClassTag;
    private PopupWindow callParentPopup;
    private View callParentView;
    private RecyclerView callParentRecyclerView;
    private TextView callCancelView;
    private CommonAdapter<MyStudentDetailModule.StudentBean.ParentsBean> callParentAdapter;
    /**
     * Replaced on each parents tap; both the row binding and the dial click read from it by
     * position.
     */
    private List<MyStudentDetailModule.StudentBean.ParentsBean> parentsList;
    /**
     * A view inside the call popup layout that closes the popup when tapped.
     */
    private View noClickView;

    @Override
    public BasePresenter createPresenter() {
        // Every cast of presenter to StudentManagePresenter in this class depends on this
        // returning that type.
        return newPresenter();
    }

    @Override
    public MvpView createView() {
        return newView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the fields bound before super.onCreate, so the bound views already
        // exist while the base class's creation runs.
        setContentView(R.layout.my_student);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        // Offline, the class-switch row is hidden; onResume shows it again once the network is
        // back.
        if(!NetworkUtils.isNetworkAvailable(this)){
            llSwitchClass.setVisibility(View.GONE);
        }
        // A launch without the extra behaves as callType.
        studentClassTag = getIntent().getIntExtra("student_class_tag", MyStudentAdapter.callType);
        ((StudentManagePresenter) presenter).loadClassRooms();

        // Must run after the tag is read, since the title is chosen from it.
        initTitle();

        studentAdapter = new MyStudentAdapter(this, studentClassTag);
        rvMyStudent.setAdapter(studentAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMyStudent.setLayoutManager(manager);
        studentAdapter.setOnItemActionListener(this);
        setupSwipeRefresh(mSwipeRefresh);
        // 初始化打电话弹出PopupWindow
       initCallParentPopup();
    }

    @Override
    public void reloadData(View view) {
        // Retries from the first page with the current class and tag.
        loadFirstPage();
    }

    @Override
    protected void onRefresh() {
        loadFirstPage();
    }

    /**
     * Requests page 0 with 16 rows for the selected class. callType, errorType, homeworkType and
     * integralType share the student-detail request, and a tag outside the six cases requests
     * nothing. The empty-state view is hidden first so a stale one does not linger while loading.
     */
    private void loadFirstPage() {
        noData.setVisibility(View.GONE);
        switch (studentClassTag) {
            case MyStudentAdapter.feedType:
                ((StudentManagePresenter) presenter).loadFeedbackStudents(selectedClassId, 0, 16);
                break;
            case MyStudentAdapter.callType:
                ((StudentManagePresenter) presenter).loadStudentDetails(selectedClassId, 0, 16);
                break;
            case MyStudentAdapter.healthType:
                ((StudentManagePresenter) presenter).loadStudentHealth(selectedClassId, 0, 16);
                break;
            case MyStudentAdapter.errorType:
                ((StudentManagePresenter) presenter).loadStudentDetails(selectedClassId, 0, 16);
                break;
            case MyStudentAdapter.homeworkType:
                ((StudentManagePresenter) presenter).loadStudentDetails(selectedClassId, 0, 16);
                break;
            case MyStudentAdapter.integralType:
                ((StudentManagePresenter) presenter).loadStudentDetails(selectedClassId, 0, 16);
                break;
        }
    }

    @Override
    protected void onLoadMore() {
        // Asks for the page after the last one reported. A response with pageNum 2 makes the next
        // request page 3.
        switch (studentClassTag) {
            case MyStudentAdapter.feedType:
                ((StudentManagePresenter) presenter).loadFeedbackStudents(selectedClassId, currentPage + 1, 16);
                break;
            case MyStudentAdapter.callType:
                ((StudentManagePresenter) presenter).loadStudentDetails(selectedClassId, currentPage + 1, 16);
                break;
            case MyStudentAdapter.healthType:
                ((StudentManagePresenter) presenter).loadStudentHealth(selectedClassId, currentPage + 1, 16);
                break;
            case MyStudentAdapter.errorType:
            case MyStudentAdapter.homeworkType:
                ((StudentManagePresenter) presenter).loadStudentDetails(selectedClassId, currentPage + 1, 16);
                break;
            case MyStudentAdapter.integralType:
                ((StudentManagePresenter) presenter).loadStudentDetails(selectedClassId, currentPage + 1, 16);
                break;
        }
    }

    private void initCallParentPopup() {
        // Builds the parents popup once. Its rows, its dismiss listener and its button listeners
        // are attached later in initCallParentAdapter, which runs before each show, so nothing
        // here needs the parent list.
        callParentView = LayoutInflater.from(this).inflate(R.layout.activity_call_parent, null);
        callParentPopup = new PopupWindow(callParentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        callParentPopup.setOutsideTouchable(true);
        callParentPopup.setFocusable(true);
        // A background drawable is what lets the popup close on an outside touch on older platform
        // levels.
        callParentPopup.setBackgroundDrawable(new BitmapDrawable());
        callParentPopup.setAnimationStyle(R.style.PopStyle);
        callParentPopup.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        callParentRecyclerView = callParentView.findViewById(R.id.rv_call_parent);
        callCancelView = callParentView.findViewById(R.id.call_cancel);
        noClickView = callParentView.findViewById(R.id.no_click);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the offline check in onCreate: the row is only made visible here, never
        // hidden, so it stays shown if the network drops after creation.
        if (NetworkUtils.isNetworkAvailable(this)) {
            llSwitchClass.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Holder value) {
        String data = value.getValue();

        if (data == "refresh_student_list") {
            ((StudentManagePresenter) presenter).loadFeedbackStudents(selectedClassId, 0, 16);
        }
        if (data == "refresh_success") {
            ((StudentManagePresenter) presenter).loadFeedbackStudents(selectedClassId, 0, 16);
        }
    }

    public static void start(Context context, int studentClassTag) {
        Intent intent = new Intent(context, MyStudentActivity.class);
        intent.putExtra("student_class_tag", studentClassTag);
        // NEW_TASK lets callers pass a non-activity context, and EXCLUDE_FROM_RECENTS keeps the
        // task out of the recent-apps list.
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public String getPageTitle() {
        return title;
    }

    private void initTitle() {
        // The tag constants are distinct, as the switch cases in loadFirstPage require, so at most
        // one of these assignments runs.
        if(studentClassTag == MyStudentAdapter.feedType) {
            title = "反馈评价";
        }
        if(studentClassTag == MyStudentAdapter.errorType) {
            title = "错题管理";
        }
        if(studentClassTag == MyStudentAdapter.callType) {
            title = "我的学生";
        }
        if(studentClassTag == MyStudentAdapter.healthType) {
            title = "健康管理";
        }
        if(studentClassTag == MyStudentAdapter.homeworkType) {
            title = "学生作业";
        }
        if(studentClassTag == MyStudentAdapter.integralType) {
            title = "积分管理";
        }
    }

    @Override
    protected boolean hasBackBtn() {
        return true;
    }

    @Override
    protected int getLeftBtnImageRes() {
        return R.mipmap.icon_back;
    }

    public StudentManagePresenter newPresenter() {
        return new StudentManagePresenter();
    }

    public StudentDetailView newView() {
        return this;
    }

    // 获取经过反馈评价模块处理过的所有数据
    @Override
    public void showStudentFeed(MyStudentFeedModule student) {

        // A null or empty list shows the empty-state view and only ends the pending refresh or
        // load-more. Otherwise the page numbers are stored for onLoadMore before the rows are
        // placed.
        if (student.getStudent() != null && student.getStudent().size() > 0) {
            noData.setVisibility(View.GONE);
            rvMyStudent.setVisibility(View.VISIBLE);
            currentPage = student.getPageNum();
            totalPages = student.getTotalPages();
            // loadType 1000 replaces the rows with this page and 1001 appends it; any other value
            // leaves the rows and the refresh indicators as they are.
            switch (loadType) {
                // 初始化刷新的数据
                case 1000:

                    mSwipeRefresh.postDelayed(headDoneRunnable, 200);

                    if (student.getStudent().size() > 0) {
                        studentAdapter.setFeedStudents(student.getStudent());
                        // The header shows the server total for the class, not the rows loaded so
                        // far: with 40 students and a first page of 16 it reads (40人).
                        studentClassNum.setText("("+student.getTotal()+"人)");
                    } else if (student.getStudent().size() == 0) {
                        studentClassNum.setText("(0人)");
                    }

                    mSwipeRefresh.setRefreshing(false);
                    break;

                case 1001:
                    mSwipeRefresh.postDelayed(footerDoneRunnable, 200);
                    mSwipeRefresh.setLoadMore(false);
                    if (student.getStudent().size() > 0) {
                        // Appending keeps the earlier pages; only a 1000 load replaces them.
                        studentAdapter.addFeedStudents(student.getStudent());
                        studentClassNum.setText("("+student.getTotal()+"人)");
                    } else if (student.getStudent().size() == 0) {
                        studentClassNum.setText("(0人)");
                    }
                    break;
            }

        } else {
            // An empty or missing list hides the whole RecyclerView for both load types, and the
            // page counters keep their previous values.
            noData.setVisibility(View.VISIBLE);
            rvMyStudent.setVisibility(View.GONE);
            switch (loadType) {
                // 初始化刷新的数据
                case 1000:
                    mSwipeRefresh.postDelayed(headDoneRunnable, 200);
                    mSwipeRefresh.setRefreshing(false);
                    break;
                case 1001:
                    mSwipeRefresh.postDelayed(footerDoneRunnable, 200);
                    mSwipeRefresh.setLoadMore(false);
                    break;
            }
        }
    }

    @Override
    public void showClassRoom(MyClassRoomModule classRooms) {
        // Kept because showClassPopup later hands it to the switch adapter together with the
        // gathered totals.
        this.classRoomModule = classRooms;
        if (classRooms.getClassX().size() != 0) {
            studentClassName.setText(classRooms.getClassX().get(0).getName());
            // The first class becomes the selection: with classes of ids 7 and 12, the header
            // names class 7 and the first page loads for 7.
            selectedClassId = classRooms.getClassX().get(0).getId();
            classCount = classRooms.getClassX().size();

            // One total request per class, each answered through showStudentDetailAt with its
            // class id; a list of 3 classes sends 3 requests.
            for (int i = 0; i < classCount; i++) {
                ((StudentManagePresenter) presenter).loadStudentDetailsById(
                        classRooms.getClassX().get(i).getId(), 0, 16);
            }
        }
        // Runs even for an empty class list, in which case the load uses the current
        // selectedClassId, which is 0 on the first call.
        loadFirstPage();
    }

    @Override
    public void showStudentDetailAt(int classId, MyStudentDetailModule studentDetailModule) {
        // A repeated class id overwrites its entry, so it does not bring the popup any closer.
        studentCounts.put(String.valueOf(classId), String.valueOf(studentDetailModule.getTotal()));

        // The popup is built only when every class has reported. With 3 classes it is built on the
        // third distinct class id.
        if (studentCounts.size() == classCount) {
            // Any report arriving after the map is full keeps its size equal to classCount, so the
            // popup and its listeners are built again from the latest totals.
            showClassPopup(studentCounts);
        }
    }

    /**
     * Same flow as showStudentFeed, with health rows written through setHealthStudents or
     * addHealthStudents.
     */
    @Override
    public void showStudentHealth(MyStudentHealthModule studentHealth) {

        if (studentHealth.getStudent() != null && studentHealth.getStudent().size() > 0) {
            noData.setVisibility(View.GONE);
            rvMyStudent.setVisibility(View.VISIBLE);
            currentPage = studentHealth.getPageNum();
            totalPages = studentHealth.getTotalPages();
            switch (loadType) {
                // 初始化刷新的数据
                case 1000:

                    mSwipeRefresh.postDelayed(headDoneRunnable, 200);
                    if (studentHealth.getStudent().size() > 0) {
                        studentAdapter.setHealthStudents(studentHealth.getStudent());
                        studentClassNum.setText("("+studentHealth.getTotal()+"人)");
                    } else if (studentHealth.getStudent().size() == 0) {
                        studentClassNum.setText("(0人)");
                    }
                    mSwipeRefresh.setRefreshing(false);
                    break;

                case 1001:
                    mSwipeRefresh.postDelayed(footerDoneRunnable, 200);
                    mSwipeRefresh.setLoadMore(false);
                    if (studentHealth.getStudent().size() > 0) {
                        studentAdapter.addHealthStudents(studentHealth.getStudent());
                        studentClassNum.setText("("+studentHealth.getTotal()+"人)");
                    } else if (studentHealth.getStudent().size() == 0) {
                        studentClassNum.setText("(0人)");
                    }
                    break;
            }
        } else{
            noData.setVisibility(View.VISIBLE);
            rvMyStudent.setVisibility(View.GONE);
            switch (loadType) {
                // 初始化刷新的数据
                case 1000:
                    mSwipeRefresh.postDelayed(headDoneRunnable, 200);
                    mSwipeRefresh.setRefreshing(false);
                    break;
                case 1001:
                    mSwipeRefresh.postDelayed(footerDoneRunnable, 200);
                    mSwipeRefresh.setLoadMore(false);
                    break;
            }
        }
    }

    @Override
    public void showStudentDetail(MyStudentDetailModule studentDetail) {
        // Serves callType, errorType, homeworkType and integralType, since loadFirstPage and
        // onLoadMore send all four through loadStudentDetails; rows go in as detail students under
        // the same replace-or-append rule.
        if (studentDetail.getStudent() != null && studentDetail.getStudent().size() > 0) {
            noData.setVisibility(View.GONE);
            rvMyStudent.setVisibility(View.VISIBLE);
            currentPage = studentDetail.getPageNum();
            totalPages = studentDetail.getTotalPages();

            switch (loadType) {
                // 初始化刷新的数据
                case 1000:
                    mSwipeRefresh.postDelayed(headDoneRunnable, 200);
                    if (studentDetail.getStudent().size() > 0) {
                        studentAdapter.setDetailStudents(studentDetail.getStudent());
                        studentClassNum.setText("("+studentDetail.getTotal()+"人)");
                    } else if (studentDetail.getStudent().size() == 0) {
                        studentClassNum.setText("(0人)");
                    }
                    mSwipeRefresh.setRefreshing(false);
                    break;

                case 1001:
                    mSwipeRefresh.postDelayed(footerDoneRunnable, 200);
                    mSwipeRefresh.setLoadMore(false);
                    if (studentDetail.getStudent().size() > 0) {
                        studentAdapter.addDetailStudents(studentDetail.getStudent());
                        studentClassNum.setText("("+studentDetail.getTotal()+"人)");
                    } else if (studentDetail.getStudent().size() == 0) {
                        studentClassNum.setText("(0人)");
                    }
                    break;
            }
        } else {
            noData.setVisibility(View.VISIBLE);
            rvMyStudent.setVisibility(View.GONE);

            switch (loadType) {
                // 初始化刷新的数据
                case 1000:
                    mSwipeRefresh.postDelayed(headDoneRunnable, 200);
                    mSwipeRefresh.setRefreshing(false);
                    break;
                case 1001:
                    mSwipeRefresh.postDelayed(footerDoneRunnable, 200);
                    mSwipeRefresh.setLoadMore(false);
                    break;
            }
        }
    }

    private void showClassPopup(HashMap<String, String> studentCounts) {
        // Creates a fresh window, adapter and layout manager on each call, so nothing from an
        // earlier build is reused.
        classPopupView = LayoutInflater.from(this).inflate(R.layout.class_popupwindow, null);
        classPopupWindow = new PopupWindow(classPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        classPopupWindow.setOutsideTouchable(true);
        classPopupWindow.setFocusable(true);
        classPopupWindow.setAnimationStyle(R.style.AnimDown);
        classPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        classPopupWindow.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        classRecyclerView = classPopupView.findViewById(R.id.class_pop_recyclerview);
        switchClassAdapter = new SwitchClassAdapter(this);
        classRecyclerView.setAdapter(switchClassAdapter);
        // 把班级数据和各班学生人数传入adapter
        switchClassAdapter.setData(classRoomModule, studentCounts);
        LinearLayoutManager manager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        classRecyclerView.setLayoutManager(manager);
        // Selection, the switch-row click and the dismiss listener are all wired here, so this
        // class gives the class row no click handler until every class total has arrived.
        switchClassAdapter.setOnClassSelectedListener(this::onClassSwitched);

        llSwitchClass.setOnClickListener(this::toggleClassPopup);
        // Restoring alpha and the arrow in the dismiss listener covers every way the popup closes:
        // a selection, a second tap or an outside touch.
        classPopupWindow.setOnDismissListener(this::restoreWindowAlphaAfterClassPopup);
    }

    /**
     * The count shown comes from the popup's gathered totals, so the header updates at once; the
     * new class's first page then overwrites it with the server total.
     */
    void onClassSwitched(int position, int classId, String classTitle, String studentNum) {
        selectedClassId = classId;
        studentClassName.setText(classTitle);
        studentClassNum.setText(String.format("(%s人)", studentNum));
        classPopupWindow.dismiss();
        studentAdapter.clearFeedStudents();
        // The inherited refreshRunnable is posted 200 ms later, and selectedClassId is already
        // updated when it runs.
        mSwipeRefresh.postDelayed(refreshRunnable, 200);
    }

    /**
     * Showing dims the window to 0.9 and starts the up-rotation of the arrow; the dismiss branch
     * leaves undoing both to the dismiss listener.
     */
    void toggleClassPopup(View v) {
        if (classPopupWindow.isShowing()) {
            classPopupWindow.dismiss();
        } else {
            classPopupWindow.showAsDropDown(llSwitchClass, 0, 0);
            startArrowUpAnimation();
            WindowUtils.setWindowAlpha(this, 0.9f);
        }
    }

    void restoreWindowAlphaAfterClassPopup() {
        WindowUtils.setWindowAlpha(this, 1.0f);
        startArrowDownAnimation();
    }

    /**
     * setFillAfter keeps the arrow at the animation's final rotation instead of snapping back when
     * it ends.
     */
    private void startArrowUpAnimation() {
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.arrow_rotate_up);
        DecelerateInterpolator lin = new DecelerateInterpolator();
        operatingAnim.setInterpolator(lin);
        operatingAnim.setFillAfter(true);
        classChangeIv.startAnimation(operatingAnim);
    }

    private void startArrowDownAnimation() {
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.arrow_rotate_down);
        DecelerateInterpolator lin = new DecelerateInterpolator();
        operatingAnim.setInterpolator(lin);
        operatingAnim.setFillAfter(true);
        classChangeIv.startAnimation(operatingAnim);
    }

    /**
     * The tag picks one destination: the tag constants are distinct, so at most one branch runs,
     * and a tag outside the six does nothing. The feedback, health, detail and wrong-topic screens
     * are started from the application context, the homework and points screens from this
     * activity.
     */
    @Override
    public void onStudentAction(View v, int position, int babyId, int finished, String babyName, int sex, int bonus) {

        if (studentClassTag == MyStudentAdapter.feedType) {
            TeacherFeedBackActivity.start(getApplicationContext(), selectedClassId, babyId,
                    finished, babyName, sex);
        }

        if (studentClassTag == MyStudentAdapter.healthType) {
            HealthManageActivity.start(getApplicationContext(), selectedClassId, babyId, position);
        }

        if (studentClassTag == MyStudentAdapter.callType) {
            BabyDetailsActivity.start(getApplicationContext(), selectedClassId, babyId, position);
        }

        if (studentClassTag == MyStudentAdapter.errorType) {
            WrongTopicActivity.start(getApplicationContext(), babyId, babyName);
        }

        if (studentClassTag == MyStudentAdapter.homeworkType) {
            Intent intent = new Intent(this, BabyHomeWorkActivity.class);
            intent.putExtra("BabyHomeWorkActivity_studentId", babyId);
            startActivity(intent);
        }

        if (studentClassTag == MyStudentAdapter.integralType) {
            startActivity(IntegralDetailActivity.newIntent(this, bonus, babyId));
        }
    }

    @Override
    public void onFeedbackAction(View v, int position, int finished, int babyId, String babyName, String classroomName, String avatar) {
        // Opens the create screen with the selected class and the row's student data.
        NeedCareActivity.startCreate(finished, getApplicationContext(), selectedClassId, babyId, babyName, classroomName, avatar);
    }

    @Override
    public void onAddError(View v, int position, int babyId, String babyName) {
        PublishErrorActivity.start(getApplicationContext(), babyId, babyName);
    }

    @Override
    public void onParentsView(View view, int position, int babyId, String babyName, List<MyStudentDetailModule.StudentBean.ParentsBean> parents) {
        // The adapter is rebuilt from this student's parents before the toggle, so the popup lists
        // the tapped student's parents; if the popup is already showing, the tap closes it
        // instead.
        parentsList = parents;
        initCallParentAdapter();
        if (callParentPopup.isShowing()) {
            callParentPopup.dismiss();
        } else {
            callParentPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            // The dimming set here is undone by the dismiss listener that initCallParentAdapter
            // installs.
            WindowUtils.setWindowAlpha(this, 0.9f);
        }
    }

    @Override
    public void onAddHomework(View v, int position, int babyId) {
        PublishHomeWorkActivity.launcher.start(this, babyId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void operationSuccess(String message){
        // Only this exact message triggers a reload. A new RefreshRunnable, built from the swipe
        // layout and the inherited listener, replaces the shared field and is posted 200 ms later,
        // the same delay onClassSwitched uses.
        if(message.equals("IntegralDetailActivity_operation_bonusPoints")){
            refreshRunnable = new RefreshRunnable(mSwipeRefresh, refreshListener);
            mSwipeRefresh.postDelayed(refreshRunnable, 200);
        }
    }

    private void initCallParentAdapter() {
        // A new adapter per tap, bound to the parentsList field; each row reads the field by
        // position. Relation codes 0 to 6 each pick a label in parentheses, and any other code
        // sets no label text.
        callParentAdapter = new CommonAdapter<MyStudentDetailModule.StudentBean.ParentsBean>(getApplicationContext(), R.layout.item_call_parent, parentsList) {
            @Override
            public void convert(ViewHolder holder, MyStudentDetailModule.StudentBean.ParentsBean item, int position) {
                TextView callName = holder.getView(R.id.call_name);
                callName.setText(parentsList.get(position).getRealname());
                TextView callPhoneNumber = holder.getView(R.id.call_phone_number);
                callPhoneNumber.setText(parentsList.get(position).getUsername());

                TextView callRelation = holder.getView(R.id.call_relation);
                switch (parentsList.get(position).getRelation()) {
                    case 0:
                        callRelation.setText("(爸爸)");
                        break;
                    case 1:
                        callRelation.setText("(妈妈)");
                        break;
                    case 2:
                        callRelation.setText("(爷爷)");
                        break;
                    case 3:
                        callRelation.setText("(奶奶)");
                        break;
                    case 4:
                        callRelation.setText("(外公)");
                        break;
                    case 5:
                        callRelation.setText("(外婆)");
                        break;
                    case 6:
                        callRelation.setText("(其他)");
                        break;
                }
            }
        };
        // The dismiss, cancel and mask listeners are set again on every build; each set replaces
        // the previous listener rather than adding another.
        callParentPopup.setOnDismissListener(this::restoreWindowAlphaAfterCall);
        callCancelView.setOnClickListener(this::onCallCancelClick);
        noClickView.setOnClickListener(this::onCallMaskClick);
        callParentRecyclerView.setAdapter(callParentAdapter);
        callParentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        callParentAdapter.setOnItemClickListener(this::onCallParentItemClick);
    }

    /**
     * Undoes the 0.9 dimming from onParentsView, whichever way the call popup closes.
     */
    void restoreWindowAlphaAfterCall() {
        WindowUtils.setWindowAlpha(this, 1.0f);
    }

    /**
     * Tapping the mask area of the popup layout closes it, just as the cancel button does.
     */
    void onCallMaskClick(View v) {
        if (callParentPopup != null) {
            callParentPopup.dismiss();
        }
    }

    void onCallCancelClick(View v) {
        if (callParentPopup != null) {
            callParentPopup.dismiss();
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and places no call, so no call
     * permission is needed; the username field is what the row shows as the phone number.
     */
    void onCallParentItemClick(View convertView, Object item, int position) {
        Uri uri = Uri.parse("tel:" + parentsList.get(position).getUsername());
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(intent);
    }
}
