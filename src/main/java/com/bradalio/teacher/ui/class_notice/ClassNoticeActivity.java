/*
 * Lists class notices for the current user in a RecyclerView with pull-to-refresh, and leads to
 * publishing and to each notice's detail. A refresh asks ClassNoticePresenter for the user's
 * notices, and the presenter answers through showClassNotices, which switches between the list and
 * the no-data view and ends the header or footer animation according to loadType. Tapping a row
 * opens ClassNoticeDetailActivity with the notice id, the right button opens
 * PublishNoticeActivity, and a PublishNoticeActivity_success string on the event bus runs the
 * refresh again.
 */
package com.bradalio.teacher.ui.class_notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradalio.teacher.R;
import com.bradalio.teacher.account.UserPreferences;
import com.bradalio.teacher.module.Iml.ClassNoticeModule;
import com.bradalio.teacher.presenter.ClassNoticePresenter;
import com.bradalio.teacher.ui.BaseActivity;
import com.bradalio.teacher.util.widget.SuperSwipeRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassNoticeActivity extends BaseActivity implements ClassNoticeView {

    @Bind(R.id.rv_class_notice)
    RecyclerView rvClassNotice;
    @Bind(R.id.no_data)
    LinearLayout noData;
    ClassNoticeAdapter adapter;
    @Bind(R.id.superLayout)
    SuperSwipeRefreshLayout mSwipeRefresh;

    @Override
    public ClassNoticePresenter createPresenter() {
        return new ClassNoticePresenter();
    }

    @Override
    public ClassNoticeView createView() {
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
    protected boolean hasRightBtn() {
        return true;
    }

    @Override
    public String getPageTitle() {
        return "通知公告";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view and ButterKnife bindings are set up before super.onCreate, so the bound
        // fields exist for the code that follows, which uses rvClassNotice and mSwipeRefresh
        // directly.
        setContentView(R.layout.activity_class_notice);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        adapter = new ClassNoticeAdapter(this);
        rvClassNotice.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_rv_custom));
        rvClassNotice.addItemDecoration(dividerItemDecoration);
        rvClassNotice.setAdapter(adapter);
        adapter.setClickListener(ClassNoticeItemListener.create(this));
        // setupSwipeRefresh receives the bound layout, so it must run after ButterKnife.bind.
        setupSwipeRefresh(mSwipeRefresh);
    }

    @Override
    public void onRightBtnClick(View v) {
        startActivity(PublishNoticeActivity.createIntent(this));
    }

    /**
     * Only noticeId is passed on; the detail screen loads the title, content and time itself from
     * that id, so the other arguments go unused here.
     */
    void openNoticeDetail(View view, int position, String title, String content, String time, int noticeId) {
        startActivity(ClassNoticeDetailActivity.newIntent(this, noticeId));
    }

    /**
     * Starts the notice request for the stored user id before the base refresh handling runs.
     */
    @Override
    protected void onRefresh() {
        ((ClassNoticePresenter) presenter).loadNotices(UserPreferences.getInstance().getUserId());
        super.onRefresh();
    }

    @Override
    public void showClassNotices(ClassNoticeModule module) {
        // A null module or an empty notice list shows the no-data view instead of the list.
        if (module != null && module.getNotic().size() > 0) {
            noData.setVisibility(View.GONE);
            rvClassNotice.setVisibility(View.VISIBLE);
            // loadType 1000 is a pull refresh and 1001 a load-more, the same codes BaseMvpFragment
            // uses for requestMode; each case posts the matching done runnable after 200 ms and
            // ends that animation now.
            switch (loadType) {
                case 1000:
                    mSwipeRefresh.postDelayed(headDoneRunnable, 200L);
                    // A refresh replaces the adapter's whole list with the new notices.
                    adapter.setNotices(module.getNotic());
                    mSwipeRefresh.setRefreshing(false);
                    break;
                case 1001:
                    mSwipeRefresh.postDelayed(footerDoneRunnable, 200L);
                    mSwipeRefresh.setLoadMore(false);
                    break;
                default:
                    break;
            }
        } else {
            rvClassNotice.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            switch (loadType) {
                case 1000:
                    mSwipeRefresh.postDelayed(headDoneRunnable, 200L);
                    mSwipeRefresh.setRefreshing(false);
                    break;
                case 1001:
                    mSwipeRefresh.postDelayed(footerDoneRunnable, 200L);
                    mSwipeRefresh.setLoadMore(false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 接收到发通知成功接口通知，刷新当前列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publishSuccess(String message) {
        // Every String posted on the bus reaches this method; only this value, which
        // ClassNoticeDetailActivity posts after a delete, restarts the refresh.
        if (message.equals("PublishNoticeActivity_success")) {
            // A new RefreshRunnable built with the inherited refreshListener is posted on the
            // swipe layout after 200 ms.
            refreshRunnable = new RefreshRunnable(mSwipeRefresh, refreshListener);
            mSwipeRefresh.postDelayed(refreshRunnable, 200L);
        }
    }

    /**
     * The intent carries no extras, because the list needs only the user id held in
     * UserPreferences.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, ClassNoticeActivity.class);
    }

    @Override
    protected String getRightBtnText() {
        return "发通知";
    }


}
