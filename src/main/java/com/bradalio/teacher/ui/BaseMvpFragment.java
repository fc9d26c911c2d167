/*
 * Base for MVP fragments that show a pull-to-refresh list. onAttach keeps the context, onCreate
 * asks the subclass for its presenter and view interface and attaches them, onCreateView inflates
 * getLayoutId and passes the view to initView, and onDestroy detaches the presenter. A subclass
 * that passes its SuperSwipeRefreshLayout to initRefreshLayout gets header and footer views whose
 * text, arrow and spinner follow the pull and push listeners, which set requestMode and call
 * refreshData or loadMoreData. Analytics page events bracket onResume and onPause, and toasts and
 * progress dismissal go to a BaseActivity host when there is one.
 */
package com.bradalio.teacher.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.sdk.AnalyticsAgent;
import com.bradalio.teacher.R;
import com.bradalio.teacher.app.BaseApplication;
import com.bradalio.teacher.presenter.BasePresenter;
import com.bradalio.teacher.util.widget.SuperSwipeRefreshLayout;

public abstract class BaseMvpFragment<ViewType extends MvpView, PresenterType extends BasePresenter> extends Fragment implements MvpView
{
    /**
     * Runtime simple name of the concrete subclass, so each screen reports its own page name in
     * onResume and onPause.
     */
    private final String tag = getClass().getSimpleName();
    protected Context context;
    /**
     * Built in onCreate from createPresenter and detached in onDestroy; stays null if the subclass
     * returns null.
     */
    protected PresenterType presenter;
    /**
     * The header and footer widgets are filled by createHeaderView and createFooterView and stay
     * null until initRefreshLayout has run; the listeners and end runnables use them directly.
     */
    protected ProgressBar headProgress;
    protected TextView headText;
    protected ImageView headImage;
    protected ProgressBar footerProgress;
    protected TextView footerText;
    protected ImageView footerImage;
    protected SuperSwipeRefreshLayout.OnPullRefreshListener pullRefreshListener;
    protected RefreshStartRunnable refreshStartRunnable;
    protected RefreshEndRunnable refreshEndRunnable;
    protected LoadMoreEndRunnable loadMoreEndRunnable;
    /**
     * 1000 marks a pull refresh and 1001 a load-more; it is set just before refreshData or
     * loadMoreData is called.
     */
    protected int requestMode = 1000;
    /**
     * Load-more only starts while currentPage < totalPages: with currentPage 2 and totalPages 3 it
     * loads, with 3 and 3 it shows the end text. Both start at 1, so load-more stays off until
     * something raises totalPages.
     */
    protected int totalPages = 1;
    protected int currentPage = 1;
    ImageView reloadButton;
    LinearLayout noDataView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    /**
     * 初始化界面，控件绑定
     */
    protected abstract void initView(View view);

    /**
     * 获取界面文件ID
     */
    protected abstract int getLayoutId();

    /**
     * 创建逻辑层对象
     */
    public abstract PresenterType createPresenter();

    /**
     * 创建 用于对接 View 层的接口
     */
    public abstract ViewType createView();

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        ViewType mvpView = createView();

        // Attachment is skipped when either factory returns null, which leaves the presenter
        // unattached.
        if (presenter != null && mvpView != null)
        {
            presenter.attachView(mvpView);
        }
    }


    @Override
    public void onResume()
    {
        super.onResume();
        AnalyticsAgent.onPageStart(tag);
        // Runs on each resume and searches the whole activity hierarchy, not only this fragment's
        // view.
        bindEmptyViews();
    }

    /**
     * The header and footer must be built before the listeners below, because the listeners touch
     * their widgets directly.
     */
    protected void initRefreshLayout(final SuperSwipeRefreshLayout layout)
    {
        if (layout instanceof SuperSwipeRefreshLayout)
        {
            if (layout != null)
            {
                layout.setHeaderView(createHeaderView(layout));
                pullRefreshListener = new SuperSwipeRefreshLayout.OnPullRefreshListener()
                {
                    @Override
                    public void onRefresh()
                    {
                        headText.setText("正在刷新");
                        headImage.setVisibility(View.GONE);
                        headProgress.setVisibility(View.VISIBLE);
                        requestMode = 1000;
                        refreshData();
                    }

                    @Override
                    public void onPullEnable(boolean canRefresh)
                    {

                        // canRefresh is true once the pull is far enough to trigger on release;
                        // the arrow then turns 180 degrees, and returns to 0 otherwise.
                        headText.setText(canRefresh ? "松开刷新" : "下拉刷新");
                        headImage.setVisibility(View.VISIBLE);
                        headProgress.setVisibility(View.GONE);
                        headImage.setRotation(canRefresh ? 180 : 0);


                    }

                    @Override
                    public void onPullDistance(int progress)
                    {

                    }
                };

                layout.setOnPullRefreshListener(pullRefreshListener);
                layout.setFooterView(createFooterView(layout));
                layout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener()
                {
                    @Override
                    public void onLoadMore()
                    {
                        if (currentPage < totalPages)
                        {
                            footerText.setText("正在加载...");
                            footerImage.setVisibility(View.GONE);
                            footerProgress.setVisibility(View.VISIBLE);
                            requestMode = 1001;
                            loadMoreData();
                        }
                        else
                        {
                            // Past the last page no request is made, so the loading state is ended
                            // at once with setLoadMore(false).
                            footerText.setText("没有更多数据...");
                            footerImage.setVisibility(View.VISIBLE);
                            footerProgress.setVisibility(View.GONE);
                            layout.setLoadMore(false);
                        }
                    }

                    @Override
                    public void onPushDistance(int progress)
                    {

                    }

                    @Override
                    public void onPushEnable(boolean canRefresh)
                    {
                        Log.i("TAG", canRefresh + "");
                        footerText.setText(canRefresh ? "松开加载" : "上拉加载");
                        footerImage.setVisibility(View.VISIBLE);
                        // The footer arrow uses the opposite rotation to the header: 0 when
                        // release will load, 180 otherwise.
                        footerImage.setRotation(canRefresh ? 0 : 180);
                    }
                });

                // Automatic first refresh: after 200 ms the layout shows its spinner and this same
                // listener's onRefresh runs, which reaches refreshData without a user pull.
                refreshStartRunnable = new RefreshStartRunnable(layout, pullRefreshListener);
                layout.postDelayed(refreshStartRunnable, 200);

                // These capture the header and footer widgets built above, so they must be created
                // after them; nothing in this class posts them.
                refreshEndRunnable = new RefreshEndRunnable(layout, headProgress);
                loadMoreEndRunnable = new LoadMoreEndRunnable(layout, footerProgress, footerImage);
            }
        }
    }

    /**
     * 下拉刷新
     */
    protected void refreshData()
    {

    }

    /**
     * 上拉加载
     */
    protected void loadMoreData()
    {

    }

    /**
     * Binds the page's no-data layout and its reload button.
     */
    private void bindEmptyViews()
    {
        noDataView = (LinearLayout) getActivity().findViewById(R.id.no_data);
        reloadButton = (ImageView) getActivity().findViewById(R.id.reload);
        // findViewById returns null when the host layout lacks these ids, so the click listener is
        // set only when the reload button exists.
        if (reloadButton != null)
        {
            // One shared listener instance, which posts reload_data on the default EventBus.
            reloadButton.setOnClickListener(PostReloadClickListener.getInstance());
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        AnalyticsAgent.onPageEnd(tag);
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (presenter != null)
        {
            presenter.detachView();
        }
    }

    @Override
    public void showToast(String message)
    {
        Activity ac = getActivity();
        // A BaseActivity host shows the toast itself; otherwise a detached fragment or a null
        // message shows nothing.
        if (ac instanceof BaseActivity)
            ((BaseActivity) ac).showToast(message);
        else if (ac != null && message != null)
        {
            // One Toast kept on BaseApplication is created once and then reused on this path, and
            // each call only changes its duration and text.
            Toast toast = ((BaseApplication) ac.getApplication()).toast;
            if (toast == null)
            {
                // Messages over 15 characters get LENGTH_LONG: a 20-character text is long, a
                // 15-character one is short.
                toast = Toast.makeText(ac, message, message.length() > 15 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                ((BaseApplication) ac.getApplication()).toast = toast;
            }
            /*
            判断弹出框的长短，避免出现这么一种情况，第一次显示一个字，再显示一个比较长的内容，这时候会自己添加一个短show
            * */
            toast.setDuration(message.length() <= 15 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
            toast.setText(message);
            toast.show();
        }
    }

    @Override
    public void showError(String message)
    {

    }

    @Override
    public void dismissProgress()
    {
        Activity ac = getActivity();
        if (ac instanceof BaseActivity)
        {
            ((BaseActivity) ac).dismissProgress();
        }
    }

    /**
     * 创建底部加载View
     */
    protected View createFooterView(SuperSwipeRefreshLayout layout)
    {
        // Inflated with no parent, so the root layout params of layout_footer are not applied; the
        // footer starts with the arrow shown and the spinner hidden.
        View footerView = LayoutInflater.from(layout.getContext()).inflate(R.layout.layout_footer, null);

        footerProgress = (ProgressBar) footerView.findViewById(R.id.footer_pb_view);
        footerImage = (ImageView) footerView.findViewById(R.id.footer_image_view);
        footerText = (TextView) footerView.findViewById(R.id.footer_text_view);

        footerProgress.setVisibility(View.GONE);
        footerImage.setVisibility(View.VISIBLE);
        footerImage.setImageResource(R.drawable.down_arrow);
        footerText.setText("上拉加载更多...");
        return footerView;
    }

    protected View createHeaderView(SuperSwipeRefreshLayout layout)
    {
        View headerView = LayoutInflater.from(layout.getContext()).inflate(R.layout.layout_head, null);
        headProgress = (ProgressBar) headerView.findViewById(R.id.pb_view);
        headText = (TextView) headerView.findViewById(R.id.text_view);
        headText.setText("下拉刷新");
        headImage = (ImageView) headerView.findViewById(R.id.image_view);
        headImage.setVisibility(View.VISIBLE);
        headImage.setImageResource(R.drawable.down_arrow);
        headProgress.setVisibility(View.GONE);
        return headerView;
    }


    /**
     * Starts a refresh from code: it turns on the layout's refreshing state, then runs the pull
     * listener's onRefresh as a user pull would.
     */
    public static class RefreshStartRunnable implements Runnable
    {
        private SuperSwipeRefreshLayout swipeLayout;
        private SuperSwipeRefreshLayout.OnPullRefreshListener listener;

        public RefreshStartRunnable(SuperSwipeRefreshLayout swipeLayout, SuperSwipeRefreshLayout.OnPullRefreshListener listener)
        {
            this.swipeLayout = swipeLayout;
            this.listener = listener;
        }

        @Override
        public void run()
        {
            swipeLayout.setRefreshing(true);
            listener.onRefresh();
        }
    }

    /**
     * Ends a refresh by hiding the header spinner and clearing the refreshing state; header text
     * and arrow are left for the next onPullEnable.
     */
    public static class RefreshEndRunnable implements Runnable
    {
        private SuperSwipeRefreshLayout layout;
        private ProgressBar progressBar;

        public RefreshEndRunnable(SuperSwipeRefreshLayout layout, ProgressBar progressBar)
        {
            this.layout = layout;
            this.progressBar = progressBar;
        }

        @Override
        public void run()
        {
            progressBar.setVisibility(View.GONE);
            layout.setRefreshing(false);
        }
    }

    /**
     * Ends a load-more: the footer arrow comes back, the spinner hides and the loading state ends,
     * while the footer text is left as it was.
     */
    public static class LoadMoreEndRunnable implements Runnable
    {
        private SuperSwipeRefreshLayout layout;
        private ProgressBar progressBar;
        private ImageView arrowImage;

        public LoadMoreEndRunnable(SuperSwipeRefreshLayout layout, ProgressBar progressBar, ImageView arrowImage)
        {
            this.layout = layout;
            this.progressBar = progressBar;
            this.arrowImage = arrowImage;
        }

        @Override
        public void run()
        {
            arrowImage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            layout.setLoadMore(false);
        }
    }


}
