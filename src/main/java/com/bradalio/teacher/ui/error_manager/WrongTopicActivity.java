/*
 * Shows one student's wrong-topic items as a paged list, with one tab per subject. onCreate reads
 * the student from the intent and asks the presenter only for subjects. showSubjects then builds
 * the tabs, picks the first subject and schedules a refresh. Refresh and load-more requests ask
 * for pages of 16. showWrongList either replaces the adapter's list or appends to it, depending on
 * loadType, and uses DiffUtil to dispatch the changes. Tab changes, the reload action and a
 * matching EventBus message all go through the same refreshRunnable, posted with a 200 ms delay.
 */
package com.bradalio.teacher.ui.error_manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradalio.teacher.R;
import com.bradalio.teacher.module.Iml.SubjectModule;
import com.bradalio.teacher.module.Iml.WrongListModule;
import com.bradalio.teacher.presenter.BasePresenter;
import com.bradalio.teacher.presenter.WrongListPresenter;
import com.bradalio.teacher.ui.BaseActivity;
import com.bradalio.teacher.ui.MvpView;
import com.bradalio.teacher.util.widget.SuperSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WrongTopicActivity extends BaseActivity implements WrongTopicAdapter.OnItemClickListener, WrongListView {

    @Bind(R.id.wrong_tab)
    TabLayout mWrongTab;
    @Bind(R.id.wrong_rv)
    RecyclerView mWrongRv;
    @Bind(R.id.swipe_refresh_wrong)
    SuperSwipeRefreshLayout mSwipeRefresh;
    @Bind(R.id.no_data)
    LinearLayout mNoData;
    private WrongTopicAdapter adapter;
    /**
     * Read from the intent in onCreate, 0 when the extra is absent, and passed unchanged to every
     * presenter request.
     */
    private int studentId;
    /**
     * Subject whose items are listed. It stays 0 until showSubjects sets it from the first tab,
     * and it is updated whenever another tab is selected.
     */
    private int subjectId;
    private String studentName;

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
        setContentView(R.layout.activity_wrong_topic);

        // The content view and bindings come before super.onCreate, so the bound fields already
        // exist while the base class's onCreate runs.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        initViews();
        studentId = getIntent().getIntExtra("student_id", 0);
        studentName = getIntent().getStringExtra("student_name");
        ((WrongListPresenter) presenter).loadSubjects(studentId);
        // No list is requested here; the first load waits for showSubjects to choose a subject.
        setupSwipeRefresh(mSwipeRefresh);


    }

    /**
     * Restarts from page 0. Pages hold 16 items, the same size onLoadMore uses.
     */
    @Override
    protected void onRefresh() {
        ((WrongListPresenter) presenter).loadWrongList(studentId, subjectId, 0, 16);
    }

    /**
     * Asks for the page after currentPage, which showWrongList updates from each response. For
     * example, after page 0 arrives, the next call asks for page 1.
     */
    @Override
    protected void onLoadMore() {
        ((WrongListPresenter) presenter).loadWrongList(studentId, subjectId,
                currentPage + 1, 16);
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application context, launch
     * this screen. EXCLUDE_FROM_RECENTS keeps the task out of the recents list.
     */
    public static void start(Context context, int studentId, String studentName) {
        Intent intent = new Intent(context, WrongTopicActivity.class);
        intent.putExtra("student_id", studentId);
        intent.putExtra("student_name", studentName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }



    @Override
    protected String getRightBtnText() {
        return "添加错题";
    }

    @Override
    protected boolean hasRightBtn() {
        return true;
    }

    @Override
    public void onRightBtnClick(View v) {
        // Opens the publish screen for the same student before the base handler runs.
        PublishErrorActivity.start(getApplicationContext(), studentId, studentName);
        super.onRightBtnClick(v);
    }

    /**
     * Tabs share the width in fixed mode. The list is vertical with a custom divider, and item
     * clicks come back to this activity through onItemClick.
     */
    private void initViews() {
        mWrongTab.setTabMode(TabLayout.MODE_FIXED);
        mWrongTab.setTabGravity(TabLayout.GRAVITY_FILL);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mWrongRv.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_rv_custom));
        mWrongRv.addItemDecoration(dividerItemDecoration);
        adapter = new WrongTopicAdapter();
        adapter.setOnItemClickListener( this);
        mWrongRv.setAdapter(adapter);

    }

    @Override
    public String getPageTitle() {
        return studentName;
    }

    public WrongListPresenter newPresenter() {
        return new WrongListPresenter();
    }

    public WrongListView newView() {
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
    public void onItemClick(int id) {
        // The adapter reports the item id, not the row position, so the detail screen is opened
        // directly from it.
        WrongDetailActivity.start(this, id);
    }

    @Override
    public void showSubjects(SubjectModule module) {
        if (null == module
                || null == module.getSubject()
                || module.getSubject().size() < 1) {
            // With no subjects, no tab is built and no load is scheduled, so the list stays empty.
            return;
        }

        // Subjects with a null or empty name get no tab, so each tab carries its subject's id.
        for (int i = 0; i < module.getSubject().size(); i++) {
            if (null != module.getSubject().get(i).getName()
                    && !module.getSubject().get(i).getName().isEmpty()) {
                mWrongTab.addTab(mWrongTab.newTab().setText(module.getSubject().get(i).getName())
                        .setTag(module.getSubject().get(i).getId()));
            }
        }

        // The first tab is the starting selection, so the first load is for its subject.
        subjectId = mWrongTab.getTabCount() > 0 ? (int) mWrongTab.getTabAt(0).getTag()
                : module.getSubject().get(0).getId();
        // If no subject has a name, the fallback above still loads the first subject's items,
        // although no tab shows that subject.
        mSwipeRefresh.postDelayed(refreshRunnable, 200L);
        // Registered only after every tab is added. The selection TabLayout makes when the first
        // tab is added therefore reaches no listener, and the initial load runs once.
        mWrongTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Switching tabs hides the empty view and reloads for the tab's subject.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mNoData.setVisibility(View.GONE);

                // The tag holds the subject id set in the loop above; the cast unboxes it.
                subjectId = (int) tab.getTag();
                mSwipeRefresh.postDelayed(refreshRunnable, 200L);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public void reloadData(View v) {
        // Clearing first makes the next replacing refresh diff from an empty list, because the
        // diff callback treats a null old list as size 0.
        adapter.clearData();
        mNoData.setVisibility(View.GONE);
        mSwipeRefresh.postDelayed(refreshRunnable, 200L);
    }

    @Override
    public void showWrongList(WrongListModule module) {
        // Page bookkeeping is stored before the branch, so the next load-more follows the page
        // just received, even when that page is empty.
        currentPage = module.getPageNum();
        totalPages = module.getTotalPages();
        switch (loadType) {
            // This branch replaces the whole list. An empty response shows the empty view and empties
            // the adapter.
            case 1000:
                mSwipeRefresh.postDelayed(headDoneRunnable, 200L);
                if (null == module.getHomework() || module.getHomework().size() < 1) {
                    mNoData.setVisibility(View.VISIBLE);
                    adapter.clearData();
                    break;
                }
                mNoData.setVisibility(View.GONE);

                // Computed before setData, while getData still returns the old list; otherwise the
                // new list would be compared with itself.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                        new WrongTopicAdapter.WrongTopicDiffCallback(adapter.getData(), module.getHomework()), true);
                adapter.setData(module.getHomework());
                diffResult.dispatchUpdatesTo(adapter);
                break;
            // Appends a page. An empty page shows the empty view but keeps the rows already
            // loaded.
            case 1001:
                mSwipeRefresh.postDelayed(footerDoneRunnable, 200L);
                if (null == module.getHomework() || module.getHomework().size() < 1) {
                    mNoData.setVisibility(View.VISIBLE);
                    break;
                }
                mNoData.setVisibility(View.GONE);

                // copy so the diff compares the old list against the extended one
                List<WrongListModule.HomeworkBean> data = new ArrayList<>(adapter.getData());
                data.addAll(module.getHomework());
                // Computed before appendData grows the adapter's list, which serves as the old
                // side of this diff.
                DiffUtil.DiffResult appendDiffResult = DiffUtil.calculateDiff(
                        new WrongTopicAdapter.WrongTopicDiffCallback(adapter.getData(), data), true);
                adapter.appendData(module.getHomework());
                appendDiffResult.dispatchUpdatesTo(adapter);
                break;
            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pushAndDeletePull(String msg) {
        // Only the exact string "WrongTopicActivity_Pull" triggers a refresh; any other message is
        // ignored.
        if (msg.equals("WrongTopicActivity_Pull")) {
            mSwipeRefresh.postDelayed(refreshRunnable, 200L);

        }
    }
}
