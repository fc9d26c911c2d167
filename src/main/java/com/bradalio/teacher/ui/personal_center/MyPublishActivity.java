/*
 * Shows the user's own published topics in a paged list with pull-to-refresh and
 * push-to-load-more. `onCreate` installs the header and footer listeners, then posts a
 * `RefreshRunnable` 200 ms later to start the first refresh. Each listener records `loadMode` and
 * asks `PublishStatePresenter` for a page of 16 rows. The presenter answers in `showPublishList`,
 * which reads `loadMode` to decide between replacing rows and appending them, and stores the page
 * numbers that gate the next load-more. A `"publish_success"` String from EventBus starts the same
 * refresh again.
 */
package com.bradalio.teacher.ui.personal_center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradalio.teacher.R;
import com.bradalio.teacher.module.Iml.DynamicModule;
import com.bradalio.teacher.presenter.PublishStatePresenter;
import com.bradalio.teacher.ui.BaseActivity;
import com.bradalio.teacher.ui.state.StateDetailActivity;
import com.bradalio.teacher.util.widget.SuperSwipeRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 我的发布
 */
public class MyPublishActivity extends BaseActivity<MyPublishView, PublishStatePresenter> implements MyPublishView {

    /**
     * Bound by `MyPublishActivity$$ViewBinder` during `ButterKnife.bind` in `onCreate`.
     */
    @Bind(R.id.my_publish_rv)
    RecyclerView mMyPublishRv;
    @Bind(R.id.my_publish_refresh)
    SuperSwipeRefreshLayout mSwipeRefresh;
    @Bind(R.id.no_data)
    LinearLayout noData;

    MyPublishAdapter adapter;
    /**
     * Built inside `initRefresh`, which therefore has to run before the `RefreshRunnable` at 456
     * is constructed; otherwise null would be passed to it.
     */
    private SuperSwipeRefreshLayout.OnPullRefreshListener pullRefreshListener;
    private RefreshRunnable pullRefreshRunnable;
    private HeaderDoneRunnable refreshDoneRunnable;
    private FooterDoneRunnable loadMoreDoneRunnable;
    /**
     * Both start at 1. A load-more before the first non-empty response therefore finds pageNum <
     * pageCount false and shows 没有更多数据.
     */
    private int pageCount = 1;
    private int pageNum = 1;
    // 1000：下拉刷新，1001：上拉加载
    private int loadMode = 1000;

    @Override
    public MyPublishView createView() {
        return newView();
    }

    @Override
    public PublishStatePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mypublish);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        initRefresh();
        pullRefreshRunnable = new RefreshRunnable(mSwipeRefresh, pullRefreshListener);
        // Posting the refresh instead of calling it defers the first load until `onCreate` has
        // finished on the main thread. By then the adapter and done runnables created below exist
        // when the response arrives.
        mSwipeRefresh.postDelayed(pullRefreshRunnable, 200);

        // These runnables are posted from `showPublishList` after each response, to close the
        // header or footer state 200 ms later.
        refreshDoneRunnable = new HeaderDoneRunnable(mSwipeRefresh, headProgress);
        loadMoreDoneRunnable = new FooterDoneRunnable(mSwipeRefresh, footerProgress, footerArrow);
        adapter = new MyPublishAdapter(this);

        mMyPublishRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mMyPublishRv.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mMyPublishRv.setLayoutManager(layoutManager);

        // Method references point row taps and delete taps at the two handlers below.
        adapter.setOnItemClickListener(this::onTopicClick);
        adapter.setOnDeleteListener(this::onTopicDeleteClick);
    }

    void onTopicClick(int position, DynamicModule.TopicBean bean) {
        // Opens the topic detail using the topic's own id, not its list position.
        StateDetailActivity.startWithReplyId(getApplicationContext(), bean.getId());
    }

    /**
     * The `id` argument is not used. The detail screen gets the bean's id, a delete flag and the
     * list position.
     */
    void onTopicDeleteClick(int id, DynamicModule.TopicBean bean, int position) {
        StateDetailActivity.startForDelete(getApplicationContext(), bean.getId(),true, position);
    }

    // 接收发布成功的通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publishSuccess(String publishSuccess) {
        // Any other String posted on the bus, such as `"modifySuccess"`, is ignored here; a new
        // `RefreshRunnable` replaces the stored one.
        if (publishSuccess.equals("publish_success")) {
            pullRefreshRunnable = new RefreshRunnable(mSwipeRefresh, pullRefreshListener);
            mSwipeRefresh.postDelayed(pullRefreshRunnable, 200);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MyPublishActivity.class);
        // `NEW_TASK` allows a start from a non-activity context, and `EXCLUDE_FROM_RECENTS` keeps
        // the task out of the recents list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    @Override
    public String getPageTitle() {
        return "我的动态";
    }

    @Override
    protected boolean hasBackBtn() {
        return true;
    }

    @Override
    protected int getLeftBtnImageRes() {
        return R.mipmap.icon_back;
    }

    public PublishStatePresenter newPresenter() {
        return new PublishStatePresenter();
    }

    public MyPublishView newView() {
        return MyPublishActivity.this;
    }

    @Override
    public void showPublishList(DynamicModule dynamicModule) {
        // A null or empty first page shows noData instead of the list; an empty load-more page
        // keeps the rows. pageNum and pageCount then keep their earlier values.
        if (dynamicModule.getTopic() != null && dynamicModule.getTopic().size() > 0) {
            noData.setVisibility(View.GONE);
            mMyPublishRv.setVisibility(View.VISIBLE);

            // Stored only for a non-empty page. For example, a response with pageNum 1 and
            // totalPages 3 lets the next push request page 2, while after page 3 the check 3 < 3
            // fails and no request is made.
            pageNum = dynamicModule.getPageNum();
            pageCount = dynamicModule.getTotalPages();
            List<DynamicModule.TopicBean> topicBeanList = dynamicModule.getTopic();

            // `loadMode` was set by whichever listener sent the request: 1000 replaces all rows,
            // 1001 appends them.
            switch (loadMode) {
                case 1000:
                    mSwipeRefresh.postDelayed(refreshDoneRunnable, 200);
                    if (topicBeanList.size() > 0) {
                        adapter.setTopics(topicBeanList);
                    }
                    break;
                case 1001:
                    mSwipeRefresh.postDelayed(loadMoreDoneRunnable, 200);
                    if (topicBeanList.size() > 0) {
                        adapter.addTopics(topicBeanList);
                    }
                    break;
            }
        } else {
            // On an empty refresh the list is swapped for `noData`. On an empty load-more the
            // shown rows stay and only the footer is closed.
            switch (loadMode) {
                case 1000:
                    noData.setVisibility(View.VISIBLE);
                    mMyPublishRv.setVisibility(View.GONE);
                    mSwipeRefresh.postDelayed(refreshDoneRunnable, 200);
                    mSwipeRefresh.setRefreshing(false);
                    break;
                case 1001:
                    mSwipeRefresh.postDelayed(loadMoreDoneRunnable, 200);
                    mSwipeRefresh.setLoadMore(false);
                    break;
            }
        }
    }

    /**
     * 下拉刷新相关
     */
    private void initRefresh() {

        mSwipeRefresh.setHeaderView(createHeaderView(mSwipeRefresh));
        pullRefreshListener = new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                headText.setText("正在刷新");
                headArrow.setVisibility(View.GONE);
                headProgress.setVisibility(View.VISIBLE);

                // Set before the request so that `showPublishList` replaces rows. A refresh always
                // asks for page 0 and does not reset `pageNum` until its answer arrives.
                loadMode = 1000;
                presenter.loadPublishState(0, 16);
            }

            @Override
            public void onPullDistance(int y) {
            }

            @Override
            public void onPullEnable(boolean canRefresh) {

                // The arrow turns 180° once releasing would trigger a refresh, and back to 0°
                // otherwise.
                headText.setText(canRefresh ? "松开刷新" : "下拉刷新");
                headArrow.setVisibility(View.VISIBLE);
                headArrow.setRotation(canRefresh ? 180 : 0);
            }
        };
        mSwipeRefresh.setOnPullRefreshListener(pullRefreshListener);
        mSwipeRefresh.setFooterView(createFooterView(mSwipeRefresh));

        mSwipeRefresh.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Requests the next page only while the stored page is below the total; otherwise
                // the footer shows no more data and closes without a request.
                if (pageNum < pageCount) {
                    footerText.setText("正在加载...");
                    footerArrow.setVisibility(View.GONE);
                    footerProgress.setVisibility(View.VISIBLE);

                    loadMode = 1001;
                    presenter.loadPublishState(pageNum + 1, 16);
                } else {
                    footerText.setText("没有更多数据...");
                    footerArrow.setVisibility(View.VISIBLE);
                    footerProgress.setVisibility(View.GONE);
                    // Ends the load-more state at once, since no response will come back to close
                    // it.
                    mSwipeRefresh.setLoadMore(false);
                }
            }

            @Override
            public void onPushDistance(int y) {
            }

            @Override
            public void onPushEnable(boolean canLoadMore) {

                footerText.setText(canLoadMore ? "松开加载" : "上拉加载");
                footerArrow.setVisibility(View.VISIBLE);
                // The footer arrow turns the opposite way from the header: 0° when release would
                // load and 180° otherwise.
                footerArrow.setRotation(canLoadMore ? 0 : 180);
            }
        });
    }
}
