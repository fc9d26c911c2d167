/*
 * Shows a teacher's lessons for one day and lets them pick another day from a calendar popup.
 * onCreate sets the title and date to today, wires the list, builds the popup and sets up
 * pull-to-refresh; onRefresh then asks the presenter for the current date's lessons, and
 * showMyLessons is the view method that fills the list. Tapping the title or arrow toggles the
 * popup. Picking a day updates the title and date, schedules a refresh and closes the popup. A
 * sign-success string on the EventBus also schedules a refresh, and tapping a lesson opens
 * SignActivity for it.
 */
package com.bradalio.teacher.ui.my_lesson;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.bradalio.teacher.R;
import com.bradalio.teacher.module.Iml.MyLessonModule;
import com.bradalio.teacher.presenter.MyLessonPresenter;
import com.bradalio.teacher.ui.BaseActivity;
import com.bradalio.teacher.util.DateUtil;
import com.bradalio.teacher.util.WindowUtils;
import com.bradalio.teacher.util.widget.SuperSwipeRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyLessonActivity extends BaseActivity<MyLessonView, MyLessonPresenter> implements
        com.prolificinteractive.materialcalendarview.OnDateSelectedListener, MyLessonAdapter.OnLessonClickListener, MyLessonView {

    @Bind(R.id.fm_change)Button fmChange;
    @Bind(R.id.fm_title) TextView fmTitle;
    @Bind(R.id.rv_my_lesson) RecyclerView mRvMyLesson;
    @Bind(R.id.swipe_refresh_my_lesson) SuperSwipeRefreshLayout mSwipeRefresh;
    @Bind(R.id.no_data) LinearLayout noData;
    MyLessonAdapter adapter;
    MaterialCalendarView calendarView;
    /**
     * The day whose lessons are loaded, as year-month-day text. It starts as
     * DateUtil.getTodayString(), is replaced in onDateSelected, and is read by both onRefresh and
     * onLessonClick.
     */
    private String date;
    @Bind(R.id.rl_general_header)
    RelativeLayout rlGeneralHeader;
    @Bind(R.id.rt) RelativeLayout rt;
    /**
     * The two-digit month and day strings built in onDateSelected, reused for both the title and
     * the stored date.
     */
    private String monthText;
    private View popupView;
    private PopupWindow popupWindow;
    private String dayText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_lesson);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // The title starts as today's month and day with the weekday in parentheses, the same
        // shape onDateSelected writes later.
        fmTitle.setText(DateUtil.formatMonthDay(DateUtil.getCurrentDate()) + "(" + DateUtil.getWeekOfDate(DateUtil.getCurrentDate()) + ")");

        adapter = new MyLessonAdapter(this);

        date = DateUtil.getTodayString();
        mRvMyLesson.setAdapter(adapter);
        mRvMyLesson.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        DividerItemDecoration divider = new DividerItemDecoration(this,DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this,R.drawable.shape_rv_custom));
        mRvMyLesson.addItemDecoration(divider);
        // initPopup must run before the next line, because it inflates the popup and assigns
        // calendarView; registering the date listener first would hit a null field.
        initPopup();
        calendarView.setOnDateChangedListener(this);
        adapter.setClickListener(this);
        // The refresh fields used below (refreshRunnable, refreshListener, loadType and the done
        // runnables) are inherited, not declared in this class.
        setupSwipeRefresh(mSwipeRefresh);


    }

    @Override
    protected void onRefresh() {
        // The base refresh runs first; then the lessons for the currently selected date are
        // requested.
        super.onRefresh();
        presenter.loadClassLessons(date);
    }

    @Override
    public void reloadData(View v) {
        // Hides the empty-state layout and posts the inherited refreshRunnable to the refresh
        // layout 200 ms later.
        noData.setVisibility(View.GONE);
        mSwipeRefresh.postDelayed(refreshRunnable, 200);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MyLessonActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the sign screen for the tapped lesson, passing the currently selected date with the
     * lesson details the adapter supplies.
     */
    @Override
    public void onLessonClick(View view, int position, String className, int classId, int classTimeId, int courseMode) {
        SignActivity.start(this, date, className, classId, classTimeId, courseMode);
    }
    /**
     * 初始化popup弹框
     */
    private void initPopup() {
        popupView = LayoutInflater.from(this).inflate(R.layout.item_pop_my_lesson_calendar, null);
        // calendarView lives inside the popup layout, so it only exists after this inflation.
        calendarView = (MaterialCalendarView) popupView.findViewById(R.id.calendarView);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
        // Together with the background drawable set below, these settings let the popup close on a
        // tap outside it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.AnimDown);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Today starts selected, matching the initial date and title.
        calendarView.setSelectedDate(CalendarDay.today());

        fmChange.setOnClickListener(MyLessonArrowClickListener.create(this));
        fmTitle.setOnClickListener(MyLessonTitleClickListener.create(this));

        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(MyLessonPopupDismissListener.create(this));
    }

    /**
     * Toggles the popup. Showing it dims the page to 0.8 alpha and turns the arrow up;
     * onPopupDismiss undoes both.
     */
    void onArrowClick(View v) {
        if (popupWindow.isShowing()){
            popupWindow.dismiss();
        }else {
            popupWindow.showAsDropDown(findViewById(R.id.rt), 0, 0);
            WindowUtils.setBackgroundAlpha(this, 0.8f);
            rotateArrowUp();
        }
    }

    /**
     * Performs the same toggle as onArrowClick, so the title and the arrow open and close the
     * popup the same way.
     */
    void onTitleClick(View v) {
        if (popupWindow.isShowing()){
            popupWindow.dismiss();
        }else {
            popupWindow.showAsDropDown(findViewById(R.id.rt), 0, 0);
            WindowUtils.setBackgroundAlpha(this, 0.8f);
            rotateArrowUp();
        }
    }
    /**
     * Undoes what showing the popup did: page alpha goes back to 1 and the arrow rotates down.
     */
    void onPopupDismiss() {
        WindowUtils.setBackgroundAlpha(this, 1f);
        rotateArrowDown();
    }

    /**
     * 箭头旋转动画
     */
    private void rotateArrowUp() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.arrow_rotate_up);
        animation.setInterpolator(new DecelerateInterpolator());
        // fillAfter keeps the arrow at its rotated end position instead of snapping back when the
        // animation finishes.
        animation.setFillAfter(true);
        fmChange.startAnimation(animation);
    }
    private void rotateArrowDown() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.arrow_rotate_down);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setFillAfter(true);
        fmChange.startAnimation(animation);
    }
    @Override
    public String getPageTitle() {
        return null;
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
    public MyLessonPresenter createPresenter() {
        return new MyLessonPresenter();
    }

    @Override
    public MyLessonView createView() {
        return this;
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // Pads to two digits: if getMonth() returns 2 and getDay() returns 5, monthText is "03" and dayText is
        // "05".
        if (date.getMonth() + 1 < 10){
            monthText = String.format("0%s", (date.getMonth() + 1));
        }else{
            monthText = String.valueOf(date.getMonth() + 1);
        }
        if (date.getDay() < 10){
            dayText = String.format("0%s", date.getDay());
        }else{
            dayText = String.valueOf(date.getDay());
        }
        fmTitle.setText(String.format("%s月%s日(%s)", monthText, dayText, DateUtil.getWeekDay(date.getDate())));
        // The stored date is year, padded month and padded day joined by hyphens; for year Y with
        // month text "03" and day text "05" it becomes "Y-03-05".
        this.date = String.format("%s-%s-%s", date.getYear(), monthText, dayText);
        // Reloads for the new date after 200 ms, then closes the popup, which restores the page
        // alpha and arrow through onPopupDismiss.
        mSwipeRefresh.postDelayed(refreshRunnable, 200);
        popupWindow.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publishSuccess(String event) {
        // Only the "extra_sign_success" string triggers a reload, and any other String event on
        // the bus is ignored. The runnable is rebuilt from the refresh layout and listener before
        // it is posted.
        if (event.equals("extra_sign_success")) {
            refreshRunnable = new RefreshRunnable(mSwipeRefresh, refreshListener);
            mSwipeRefresh.postDelayed(refreshRunnable, 200);
        }
    }

    @Override
    public void showMyLessons(MyLessonModule moduleData) {
        // The adapter is cleared and refilled with getClassX() before the emptiness check below.
        adapter. clearLessons();
        adapter.setLessons(moduleData.getClassX());
        adapter.notifyDataSetChanged();
        // Missing or empty lesson data shows the no-data layout instead of the list.
        if (moduleData == null || moduleData.getClassX() == null || moduleData.getClassX().size() <= 0) {
            noData.setVisibility(View.VISIBLE);
            mRvMyLesson.setVisibility(View.GONE);
            // loadType 1000 ends a pull-down refresh through headDoneRunnable and
            // setRefreshing(false). 1001 ends a load-more through footerDoneRunnable and
            // setLoadMore(false). Any other value leaves the layout's state as it is.
            switch (loadType) {
                case 1000:
                    mSwipeRefresh.postDelayed(headDoneRunnable, 200);
                    mSwipeRefresh.setRefreshing(false);
                    break;
                case 1001:
                    mSwipeRefresh.postDelayed(footerDoneRunnable, 200);
                    mSwipeRefresh.setLoadMore(false);
                    break;
            }
        } else {
            noData.setVisibility(View.GONE);
            mRvMyLesson.setVisibility(View.VISIBLE);
            // With data present, only loadType 1000 is handled: the lessons are set on the adapter
            // again before refreshing stops.
            switch (loadType) {
                case 1000:
                    mSwipeRefresh.postDelayed(headDoneRunnable, 200);
                    adapter.setLessons(moduleData.getClassX());
                    mSwipeRefresh.setRefreshing(false);
                    break;
            }
        }
    }
}
