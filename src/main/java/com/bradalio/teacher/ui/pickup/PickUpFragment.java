/*
 * Shows one day's pick-up rollcall list and offers a calendar popup for picking another day. The
 * date field holds the chosen day: it starts as today, onDateSelected rewrites it, and it is
 * passed to loadPickUp on every load and to AttendanceActivity when a row is tapped. Results
 * arrive in showRollcall, which reads the inherited requestMode to decide whether to replace,
 * append or clear rows and which end runnable to post. The title and arrow listeners toggle the
 * popup, and its dismiss listener undoes the dimming and the arrow rotation. Strings posted on
 * EventBus can trigger reloads while the view exists.
 */
package com.bradalio.teacher.ui.pickup;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.bradalio.teacher.R;
import com.bradalio.teacher.module.Iml.PickUpModule;
import com.bradalio.teacher.presenter.BasePresenter;
import com.bradalio.teacher.presenter.PickUpPresenter;
import com.bradalio.teacher.ui.BaseMvpFragment;
import com.bradalio.teacher.ui.MvpView;
import com.bradalio.teacher.util.DateUtil;
import com.bradalio.teacher.util.WindowUtils;
import com.bradalio.teacher.util.widget.SuperSwipeRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PickUpFragment extends BaseMvpFragment implements OnDateSelectedListener, PickUpAdapter.PickUpClickListener, PickUpView {

    /**
     * These fields are usable only between the binding in onCreateView and ButterKnife.unbind,
     * which sets them back to null.
     */
    @Bind(R.id.rv_pick_up)
    RecyclerView mRvPickUp;
    @Bind(R.id.swipe_refresh_pick_up)
    SuperSwipeRefreshLayout mSwipeRefresh;
    @Bind(R.id.rt)
    RelativeLayout rt;
    @Bind(R.id.no_data)
    LinearLayout noData;
    @Bind(R.id.fm_title)
    TextView fmTitle;
    @Bind(R.id.fm_change)
    Button fmChange;
    @Bind(R.id.reload)
    ImageView reload;
    private PickUpAdapter adapter;
    /**
     * Rebuilt in onDateSelected as year, padded month and padded day joined by hyphens.
     */
    private String date;

    /**
     * Holds the two-character month, and dayText the two-character day; both feed the title and
     * the date string.
     */
    private String monthText;

    private String dayText;

    //calendar
    private View popupView;
    /**
     * Created once in initPopupWindow and reused for every toggle.
     */
    private PopupWindow popupWindow;
    private MaterialCalendarView calendarView;


    @Override
    public BasePresenter createPresenter() {
        // This always returns a PickUpPresenter, which is why refreshData and reloadData can cast
        // presenter to that type.
        return createPickUpPresenter();
    }

    @Override
    public MvpView createView() {
        // Returns this fragment as the PickUpView whose showRollcall displays results.
        return getPickUpView();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here, before onViewCreated runs, is what makes the @Bind fields usable there.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both @Subscribe methods take String, so each receives every String posted on the default
        // bus and filters by its own value. Registered while the view exists (until onDestroyView).
        EventBus.getDefault().register(this);
        //init Today
        date = DateUtil.getCurrentDate();

        //set default title
        fmTitle.setText(String.format("%s(%s)", DateUtil.formatMonthDay(DateUtil.currentTime()), DateUtil.formatWeekday(DateUtil.currentTime())));

        // This must come before the setOnDateChangedListener call below because calendarView is
        // only created here; it also needs fmChange and fmTitle to be bound already.
        initPopupWindow();

        mRvPickUp.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvPickUp.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        adapter = new PickUpAdapter(getActivity());
        // Row taps come back to onRollcallClick on this fragment.
        adapter.setClickListener(this);
        mRvPickUp.setAdapter(adapter);
        //date picker click listener
        calendarView.setOnDateChangedListener(this);
        initRefreshLayout(mSwipeRefresh);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadData(String event) {
        // Any other string is ignored. Unlike publishSuccess, this loads the current date at once
        // instead of going through the delayed refreshStartRunnable.
        if (event.equals("reload_data")) {
            noData.setVisibility(View.GONE);
            ((PickUpPresenter) presenter).loadPickUp(date);
        }
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // Hides the empty-state panel before loading; showRollcall shows it again if the day has
        // no rows.
        noData.setVisibility(View.GONE);
        ((PickUpPresenter) presenter).loadPickUp(date);
    }

    @Override
    protected void loadMoreData() {
        // Only delegates upward and sends no request of its own.
        super.loadMoreData();
    }

    private void initPopupWindow() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.item_pop_my_lesson_calendar, null);
        calendarView = (MaterialCalendarView) popupView.findViewById(R.id.calendarView);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With focusable and a background drawable also set, a touch outside or the back key
        // closes the popup and so reaches the dismiss listener.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.AnimDown);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //default current day
        calendarView.setSelectedDate(CalendarDay.today());
        fmChange.setOnClickListener(CalendarToggleClickListener.create(this));
        fmTitle.setOnClickListener(TitleClickListener.create(this));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //popup window listener
        popupWindow.setOnDismissListener(CalendarDismissListener.create(this));


    }

    /**
     * If the popup is closed, shows it under the view with id rt found through the activity, dims
     * the window to 0.8 alpha and turns the arrow up. Closing goes through dismiss, so
     * onPopupDismiss restores both.
     */
    void onChangeClick(View view) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(getActivity().findViewById(R.id.rt), 0, 0);
            WindowUtils.setBackgroundAlpha(getActivity(), 0.8f);
            rotateArrowUp();
        }
    }

    /**
     * Does the same toggle as onChangeClick, so tapping the title or the arrow behaves the same; a
     * change to one should be copied to the other.
     */
    void onTitleClick(View view) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(getActivity().findViewById(R.id.rt), 0, 0);
            WindowUtils.setBackgroundAlpha(getActivity(), 0.8f);
            rotateArrowUp();
        }
    }

    /**
     * Runs on every dismissal, including the one in onDateSelected, so alpha returns to 1.0 and
     * the arrow points down again.
     */
    void onPopupDismiss() {
        WindowUtils.setBackgroundAlpha(getActivity(), 1.0f);
        rotateArrowDown();
    }

    private void rotateArrowUp() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.arrow_rotate_up);
        animation.setInterpolator(new DecelerateInterpolator());
        // Keeps the arrow at its end rotation; without this it would snap back when the animation
        // ends.
        animation.setFillAfter(true);
        fmChange.startAnimation(animation);
    }

    private void rotateArrowDown() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.arrow_rotate_down);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setFillAfter(true);
        fmChange.startAnimation(animation);
    }


    @Override
    public void showRollcall(PickUpModule module) {

        // The list may be null; a null list and an empty list both take the empty branch.
        List<PickUpModule.RollcallBean> list = module.getRollcall();

        // request mode: 1000 = refresh, 1001 = load more
        if (list == null || list.size() <= 0) {
            // An empty or null refresh hides the list and clears the adapter, so rows from the
            // previous date do not linger. An empty load-more keeps the rows already shown.
            if (requestMode != 1001) {
                mSwipeRefresh.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
                adapter.clearRollcalls();
            }
            // With no rows, refresh mode (1000) posts refreshEndRunnable after 200 ms and stops
            // the spinner. Load-more mode (1001) posts loadMoreEndRunnable and turns load-more
            // off. Any other mode does neither.
            switch (requestMode) {
                case 1000:
                    mSwipeRefresh.postDelayed(refreshEndRunnable, 200L);
                    mSwipeRefresh.setRefreshing(false);
                    break;
                case 1001:
                    mSwipeRefresh.postDelayed(loadMoreEndRunnable, 200L);
                    mSwipeRefresh.setLoadMore(false);
                    break;
                default:
                    break;
            }
        } else {
            // This branch is reached only with at least one row, so the size checks below always
            // pass. The spinner is stopped in either mode, and the list is shown again in case an
            // earlier empty result hid it.
            mSwipeRefresh.setRefreshing(false);
            noData.setVisibility(View.GONE);
            mSwipeRefresh.setVisibility(View.VISIBLE);
            switch (requestMode) {
                case 1000:
                    mSwipeRefresh.postDelayed(refreshEndRunnable, 200L);
                    if (list.size() > 0) {
                        // Refresh replaces the rows and load-more appends them. For example, with
                        // 5 rows shown and 3 rows returned, load-more leaves 8 rows and refresh
                        // leaves 3.
                        adapter.setRollcalls(list);
                        adapter.notifyDataSetChanged();
                    }

                    break;
                case 1001:
                    mSwipeRefresh.postDelayed(loadMoreEndRunnable, 200L);

                    if (list.size() > 0) {
                        adapter.addRollcalls(list);
                        adapter.notifyDataSetChanged();
                    }

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pick_up;
    }

    @Override
    protected void initView(View view) {

    }

    public PickUpPresenter createPickUpPresenter() {
        return new PickUpPresenter();
    }

    public PickUpView getPickUpView() {
        return this;
    }

    @Override
    public void onRollcallClick(View view, int position, PickUpModule.RollcallBean rollcallBean, String upts) {
        // Carries the row's type, arrange id and counts plus the currently selected date. Readers
        // look the extras up by these exact key strings, so renaming a key here must be matched
        // where it is read.
        Intent it = new Intent(getActivity(), AttendanceActivity.class);
        it.putExtra("AttendanceActivity_title", rollcallBean.getType());
        it.putExtra("AttendanceActivity_date", date);
        it.putExtra("AttendanceActivity_arrangeId", rollcallBean.getArrange_id());
        it.putExtra("AttendanceActivity_All_counts", rollcallBean.getCount());
        it.putExtra("AttendanceActivity_reach_counts", rollcallBean.getReached());
        it.putExtra("AttendanceActivity_leave_counts", rollcallBean.getLeave_count());
        startActivity(it);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publishSuccess(String actionType){
        if(actionType.equals("back_refresh")){
            // Posts refreshStartRunnable after 200 ms, the same path onDateSelected uses to load a
            // new day.
            mSwipeRefresh.postDelayed(refreshStartRunnable, 200L);
        }
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {

        // The parameter date shadows the field. The value one above date.getMonth() is zero-padded to two
        // characters, so 8 gives "09" and 11 gives "12".
        if (date.getMonth() + 1 < 10) {
            monthText = String.format("0%s", date.getMonth() + 1);
        } else {
            monthText = String.valueOf(date.getMonth() + 1);
        }

        // The day is padded the same way as the month, so 3 gives "03" and 15 gives "15".
        if (date.getDay() < 10) {
            dayText = String.format("0%s", date.getDay());
        } else {
            dayText = String.valueOf(date.getDay());
        }

        // For example, month index 2 and day 7 give 03月07日, followed by the weekday from DateUtil
        // in parentheses.
        fmTitle.setText(String.format("%s月%s日(%s)", monthText, dayText, DateUtil.getWeekday(date.getDate())));


        // this.date is needed here because the parameter shadows the field.
        this.date = String.format("%s-%s-%s", date.getYear(), monthText, dayText);
        // Loads the new day through the delayed refresh start, then closes the popup, which runs
        // onPopupDismiss.
        mSwipeRefresh.postDelayed(refreshStartRunnable, 200L);
        popupWindow.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A first load still waiting to start would find the views unbound.
        mSwipeRefresh.removeCallbacks(refreshStartRunnable);
        ButterKnife.unbind(this);
        // This pairs with the register call in onViewCreated. EventBus throws when an already
        // registered subscriber registers again, so leaving this out would break the next
        // onViewCreated.
        EventBus.getDefault().unregister(this);
    }

}
