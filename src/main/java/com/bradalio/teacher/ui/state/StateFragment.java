/*
 * Shows a paged feed of topics in a RecyclerView, with pull-to-refresh, load-more, an empty-state
 * view with a reload button, and a camera button that opens the publish screen. The fragment is
 * its own StateListView and receives showDynamics, showLiked, onLikeFailed and showUser. The
 * base-class field requestMode decides whether a page replaces the list or extends it. Likes use
 * isLiking and likePosition so that only one request is pending at a time. The EventBus string
 * events "reload_data" and "publish_success" start a reload or an animated refresh. The register
 * call in onViewCreated is paired with the unregister call in onDestroyView.
 */
package com.bradalio.teacher.ui.state;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.SharedPreferencesCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradalio.teacher.R;
import com.bradalio.teacher.module.Iml.DynamicModule;
import com.bradalio.teacher.module.Iml.MyUserModule;
import com.bradalio.teacher.presenter.BasePresenter;
import com.bradalio.teacher.presenter.DynamicListPresenter;
import com.bradalio.teacher.ui.BaseMvpFragment;
import com.bradalio.teacher.ui.MvpView;
import com.bradalio.teacher.util.widget.SuperSwipeRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StateFragment extends BaseMvpFragment implements StateListView {


    @Bind(R.id.dynamic_rv)
    RecyclerView mDynamicRv;
    @Bind(R.id.swipe_refresh_dynamic)
    SuperSwipeRefreshLayout mSwipeRefresh;
    @Bind(R.id.iv_camera)
    ImageView statePublishCamera;
    @Bind(R.id.fm_title)
    TextView mFmTitle;
    @Bind(R.id.state_no_date)
    LinearLayout noDataView;
    @Bind(R.id.state_reload)
    ImageView stateReload;

    private StateAdapter adapter;
    /**
     * Only one like request is in flight at a time. showLiked or onLikeFailed clears
     * isLiking when the answer arrives.
     */
    private int likePosition = 0;
    private boolean isLiking = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_state;
    }

    @Override
    protected void initView(View view) {


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        statePublishCamera.setVisibility(View.VISIBLE);

        // Registered here and unregistered in onDestroyView, so events reach this fragment only
        // while its views exist.
        EventBus.getDefault().register(this);
        mFmTitle.setText("校区动态");
        LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mDynamicRv.setLayoutManager(llm);
        mDynamicRv.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

        // The adapter is created fresh for each view, and the three listeners route row taps to
        // openDetail, requestLike and openCommentDetail.
        adapter = new StateAdapter();
        mDynamicRv.setAdapter(adapter);
        adapter.setItemClickListener(StateFragmentItemClickListener.create(this));
        adapter.setLikeListener(StateFragmentLikeClickListener.create(this));
        adapter.setCommentListener(StateFragmentCommentClickListener.create(this));

        ((DynamicListPresenter) presenter).loadUserInfo();
        initRefreshLayout(mSwipeRefresh);
        stateReload.setOnClickListener(StateFragmentClickListener.create(this));
    }

    void openDetail(View view, int index, int topicId) {
        StateDetailActivity.startWithReplyId(context,topicId);
    }

    /**
     * Does nothing while a like is pending. The request uses topicId, the fixed value 1 and the
     * login_uid that showUser stores in the "baby_id" preferences. That id is 0 if showUser has
     * not run yet.
     */
    void requestLike(int topicId, int uid, int uidType, int position) {
        if(!isLiking) {
            isLiking = true;
            likePosition = position;
            SharedPreferences sharedPreferences = context.getSharedPreferences("baby_id", Context.MODE_PRIVATE);
            int baby_id = sharedPreferences.getInt("login_uid", 0);
            ((DynamicListPresenter) presenter).likeTopic(((DynamicListPresenter) presenter).buildLikeParams(topicId,baby_id,1));
        }
    }

    void openCommentDetail(View view, int index, int topicId,String authorName) {
        StateDetailActivity.startWithComment(index,context,topicId,true,authorName);
    }

    /**
     * Hides the empty view and asks for page 0 with 16 items.
     */
    void onReloadClick(View view) {
        noDataView.setVisibility(View.GONE);
        ((DynamicListPresenter) presenter).loadStateList(0, 16);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadData(String eventType){
        if (eventType.equals("reload_data")){
            noDataView.setVisibility(View.GONE);
            ((DynamicListPresenter) presenter).loadStateList(0, 16);
        }
    }

    @Override
    protected void refreshData() {
        ((DynamicListPresenter) presenter).loadStateList(0, 16);
    }

    @Override
    protected void loadMoreData() {
        ((DynamicListPresenter) presenter).loadStateList(currentPage + 1, 16);
    }

    @Override
    public BasePresenter createPresenter() {
        return newDynamicListPresenter();
    }

    @Override
    public MvpView createView() {
        return getStateView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    public DynamicListPresenter newDynamicListPresenter() {
        return new DynamicListPresenter();
    }

    public StateListView getStateView() {
        return this;
    }


    @Override
    public void showDynamics(DynamicModule bean) {
        // Results that arrive before onViewCreated has built the adapter are dropped.
        if (adapter != null) {
            // An empty or missing topic list shows the empty view and hides the list, whatever the
            // request mode.
            if (bean.getTopic() != null && bean.getTopic().size() > 0) {
                mDynamicRv.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
            } else {
                noDataView.setVisibility(View.VISIBLE);
                mDynamicRv.setVisibility(View.GONE);
            }
            currentPage = bean.getPageNum();
            totalPages = bean.getTotalPages();
            final List<DynamicModule.TopicBean> dynamics = bean.getTopic();
            // Mode 1000 replaces the topics and mode 1001 appends them; any other mode leaves the
            // adapter untouched. Either branch still ends its spinner 200 ms later, even when the
            // page is empty.
            switch (requestMode) {
                // 下拉刷新
                case 1000:
                    mSwipeRefresh.postDelayed(refreshEndRunnable, 200);
                    if (dynamics != null && dynamics.size() > 0) {
                        adapter.setTopics(dynamics);
                        adapter.notifyDataSetChanged();
                    }


                    break;
                // 加载更多
                case 1001:
                    mSwipeRefresh.postDelayed(loadMoreEndRunnable, 200);
                    if (dynamics != null && dynamics.size() > 0) {
                        adapter.addTopics(dynamics);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    /**
     * Runs after a like succeeds. It marks the row at likePosition, if it is on screen, and adds one
     * to its count, so "4" becomes "5"; the count text must parse as an integer.
     */
    @Override
    public void showLiked() {
        if(isLiking) {
            // The holder is null when the row is not laid out on screen. The lock is still
            // released, and the row shows its new state only when it is bound again.
            StateAdapter.StateHolder stateHolder = (StateAdapter.StateHolder) mDynamicRv.findViewHolderForAdapterPosition(likePosition);
            if (stateHolder != null) {
                stateHolder.mDynamicAttitudeImg.setImageResource(R.drawable.like_pre);
                int s = Integer.parseInt(stateHolder.mDynamicAttitudeNum.getText().toString());
                stateHolder.mDynamicAttitudeNum.setText(String.valueOf(s + 1));
            }
            isLiking = false;
        }
    }

    @Override
    public void onLikeFailed(int status) {
        // Status 3001 during a pending like means the post was already liked. Any failure
        // releases the lock.
        if(status == 3001 && isLiking) {
            showToast("已经点过赞了");
        }
        isLiking = false;
    }

    @Override
    public void showUser(MyUserModule myUserModule) {
        // login_uid is saved here for requestLike to read. SharedPreferencesCompat applies the
        // edit in the background where the platform supports it.
        SharedPreferences sharedPreferences = context.getSharedPreferences("baby_id", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt("login_uid", myUserModule.getUser().getId());

        editor.putInt("notify", myUserModule.getUser().getNotify());

        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }


    /**
     * Runs from the camera icon's click listener. publishSuccess later refreshes the list when a
     * "publish_success" event arrives.
     */
    @OnClick(R.id.iv_camera)
    public void onClick() {
            PublishStateActivity.start(context);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publishSuccess(String eventType) {
        if (eventType.equals("publish_success")){
            refreshStartRunnable = new RefreshStartRunnable(mSwipeRefresh, pullRefreshListener);
            mSwipeRefresh.postDelayed(refreshStartRunnable, 200);
        }
    }

}
