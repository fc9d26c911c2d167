/*
 * Shows the message center: a radio group picks one of three message types, a paged list shows
 * that type's messages with pull-to-refresh and load-more, and badges show unread counts. Requests
 * go to InfoCenterPresenter, and results arrive through the InfoCenterView callbacks.
 * showInfoCenter reads loadType (1000 or 1001) to choose between replacing and appending rows.
 * currentType ties the checked tab to every request, and currentPage from the last response drives
 * the next load-more page.
 */
package com.bradalio.teacher.ui.personal_center;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradalio.teacher.R;
import com.bradalio.teacher.module.Iml.InfoCenterModule;
import com.bradalio.teacher.module.Iml.NotReadInfoModule;
import com.bradalio.teacher.presenter.InfoCenterPresenter;
import com.bradalio.teacher.ui.BaseActivity;
import com.bradalio.teacher.util.widget.ActionSheetDialog;
import com.bradalio.teacher.util.widget.SuperSwipeRefreshLayout;

import java.util.List;

public class InfoCenterActivity extends BaseActivity implements InfoCenterView {

    @Bind(R.id.info_center)
    RecyclerView mInfoCenterRv;
    @Bind(R.id.my_publish_refresh)
    SuperSwipeRefreshLayout mSwipeRefresh;
    @Bind(R.id.no_data)
    LinearLayout noData;
    @Bind(R.id.info_center_rv_rg)
    RadioGroup infoCenterRvRg;
    @Bind(R.id.info_center_num_feedback)
    TextView infoCenterNumFeedback;
    @Bind(R.id.info_center_num_topic)
    TextView infoCenterNumTopic;
    @Bind(R.id.info_center_num_class)
    TextView infoCenterNumClass;
    @Bind(R.id.info_center_num_notice)
    TextView infoCenterNumNotice;
    /**
     * setData and appendData receive the type code taken from currentType, while removeItem
     * receives a row position.
     */
    InfoCenterAdapter adapter;
    /**
     * Kept in a field so confirmDelete and cancelDelete can dismiss the dialog that
     * showDeleteDialog opened last.
     */
    private ActionSheetDialog dialog;
    /**
     * The row to remove once a delete succeeds. showDeleteDialog sets it and onInfoDeleted reads it.
     */
    private int deletePosition = 0;//judge the position of the dete item
    /**
     * Message type sent to the presenter: 2 for the feedback tab, 3 for topic and 5 for notice, as
     * loadByType sets it. It starts at 2 to match the tab checked in onCreate.
     */
    private int currentType = 2;

    @Override
    public InfoCenterPresenter createPresenter() {
        return new InfoCenterPresenter();
    }

    @Override
    public InfoCenterView createView() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and views are bound before super.onCreate runs, so the bound fields
        // already exist during it.
        setContentView(R.layout.activity_info_center);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        ((InfoCenterPresenter) presenter).loadUnreadInfo();//显示未读消息
        setupSwipeRefresh(mSwipeRefresh);
        adapter = new InfoCenterAdapter(this);
        mInfoCenterRv.setAdapter(adapter);
        mInfoCenterRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_rv_custom));
        mInfoCenterRv.addItemDecoration(itemDecoration);
        adapter.setItemClickListener(InfoCenterItemClickForwarder.create(this));
        adapter.setItemLongClickListener(InfoCenterItemActionForwarder.create(this));

        // The feedback tab is checked before the listener is attached, so this first check does
        // not reach onTabChanged; currentType already starts at 2 for that tab.
        infoCenterRvRg.check(R.id.info_center_rb_feedback);
        infoCenterRvRg.setOnCheckedChangeListener(RadioCheckedForwarder.create(this));
    }

    /**
     * Sends an ACTION_SEND intent whose data is the link prefixed with "teacher" and whose "Jpush"
     * extra holds the raw link; a null link sends nothing. The presenter is asked to mark the
     * message read either way. This method is package-private, so helper classes in this package
     * can call it.
     */
    void shareMessage(View view, int position, int id, String link) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        if (link != null) {
            sendIntent.setData(Uri.parse("teacher" + link));
            sendIntent.putExtra("Jpush", link);
            Log.i("TAG", link + "");
            startActivity(sendIntent);

        }

        ((InfoCenterPresenter) presenter).markRead(id);

    }

    /**
     * Remembers the position for onInfoDeleted and hands the message id to the confirm button.
     */
    void showDeleteDialog(View view, int position, int id) {
        deletePosition = position;
        dialog = new ActionSheetDialog(this);
        dialog.setMessage("是否确认删除");
        dialog.setTitleVisibility(View.GONE);
        dialog.setConfirmListener(InfoCenterDeleteConfirmForwarder.create(this, id));
        dialog.setCancelListener(InfoCenterDeleteCancelForwarder.create(this));
        dialog.show();
    }

    /**
     * Asks the presenter to delete the id that was captured when the dialog was built, then closes
     * the dialog; the row is removed only later, in onInfoDeleted.
     */
    void confirmDelete(int id, View view) {
        ((InfoCenterPresenter) presenter).deleteInfo(id);
        dialog.dismiss();
    }

    void cancelDelete(View view) {
        dialog.dismiss();
    }


    /**
     * Passes any checked radio id to loadByType; an id with no case there leaves currentType
     * unchanged and posts nothing.
     */
    void onTabChanged(RadioGroup radioGroup, int id) {
        loadByType(id);
    }

    /**
     * Hides the no-data view and, like a tab change, posts refreshRunnable on the refresh layout
     * after 200 ms rather than loading directly.
     */
    @Override
    public void reloadData(View view) {
        noData.setVisibility(View.GONE);
        mSwipeRefresh.postDelayed(refreshRunnable, 200);
    }

    /**
     * Sets currentType before posting refreshRunnable, so anything that reads currentType after
     * the 200 ms delay, such as onRefresh, sees the new type. Example: checking
     * info_center_rb_topic sets 3, and a following onRefresh asks for type 3, page 0, 16 items.
     */
    private void loadByType(int id) {
        switch (id) {
            case R.id.info_center_rb_feedback:
                currentType = 2;
                mSwipeRefresh.postDelayed(refreshRunnable, 200);
                break;
            case R.id.info_center_rb_topic:
                currentType = 3;
                mSwipeRefresh.postDelayed(refreshRunnable, 200);
                break;
            case R.id.info_center_rb_notice:
                currentType = 5;
                mSwipeRefresh.postDelayed(refreshRunnable, 200);
                break;
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, InfoCenterActivity.class);
        context.startActivity(starter);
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
    public String getPageTitle() {
        return "消息中心";
    }

    @Override
    public void showInfoCenter(InfoCenterModule module) {
        // A null or empty first page shows the no-data view and hides the list without clearing
        // the adapter; an empty load-more page keeps the rows. Either branch ends the refresh or
        // load-more state.
        if (module.getMessage() != null && module.getMessage().size() > 0) {
            noData.setVisibility(View.GONE);
            mInfoCenterRv.setVisibility(View.VISIBLE);
            // Paging state comes from the response itself, so onLoadMore asks for the page after
            // the one received last.
            totalPages = module.getTotalPages();
            currentPage = module.getPageNum();


            List<InfoCenterModule.MessageBean> message = module.getMessage();
            switch (loadType) {
                case 1000://初始化
                    mSwipeRefresh.postDelayed(headDoneRunnable, 200);
                    if (message.size() > 0) {
                        if (currentType == 2) {
                            adapter.setData(2, module.getMessage());
                        } else if (currentType == 3) {
                            adapter.setData(3, module.getMessage());

                        } else if (currentType == 5) {
                            adapter.setData(5, module.getMessage());
                        }
                    }

                    break;
                case 1001://loadmore
                    // Load-more rows are appended after the existing ones, and
                    // notifyDataSetChanged then redraws the whole list.
                    mSwipeRefresh.postDelayed(footerDoneRunnable, 200);
                    if (message.size() > 0) {
                        if (currentType == 2) {
                            adapter.appendData(2, module.getMessage());
                        } else if (currentType == 3) {
                            adapter.appendData(3, module.getMessage());

                        } else if (currentType == 5) {
                            adapter.appendData(5, module.getMessage());
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }

        } else {
            switch (loadType) {

                case 1000://初始化
                    noData.setVisibility(View.VISIBLE);
                    mInfoCenterRv.setVisibility(View.GONE);
                    mSwipeRefresh.postDelayed(headDoneRunnable, 200);
                    mSwipeRefresh.setRefreshing(false);
                    break;

                case 1001://loadmore
                    mSwipeRefresh.postDelayed(footerDoneRunnable, 200);
                    mSwipeRefresh.setLoadMore(false);
                    break;
            }

        }

    }

    @Override
    public void showNotReadInfo(NotReadInfoModule module) {
        // Each badge is hidden with INVISIBLE, which keeps its layout space, when its count is
        // zero or below, and shows the number otherwise; a feedback count of 4 shows "4" on the
        // feedback badge.
        if (module.getUnread().getFeedback() <= 0) {
            infoCenterNumFeedback.setVisibility(View.INVISIBLE);
        } else {
            infoCenterNumFeedback.setVisibility(View.VISIBLE);
            infoCenterNumFeedback.setText(String.valueOf(module.getUnread().getFeedback()));
        }
        if (module.getUnread().getTopic() <= 0) {
            infoCenterNumTopic.setVisibility(View.INVISIBLE);
        } else {
            infoCenterNumTopic.setVisibility(View.VISIBLE);
            infoCenterNumTopic.setText(String.valueOf(module.getUnread().getTopic()));
        }
        if (module.getUnread().getNotic() <= 0) {
            infoCenterNumNotice.setVisibility(View.INVISIBLE);
        } else {
            infoCenterNumNotice.setVisibility(View.VISIBLE);
            infoCenterNumNotice.setText(String.valueOf(module.getUnread().getNotic()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts the plain string "refresh_my_list" on the default EventBus as the activity is
        // destroyed, for any subscriber listening for String events.
        org.greenrobot.eventbus.EventBus.getDefault().post("refresh_my_list");
    }

    /**
     * The delete-finished callback: it shows a toast and removes the row at deletePosition.
     */
    @Override
    public void onInfoDeleted() {
        showToast("删除成功");
        adapter.removeItem(deletePosition);
    }

    @Override
    public void onInfoRead() {
        // Setting loadType to 1000 makes the reply to this reload replace the rows instead of
        // appending them. Page 0 of the current type is fetched with 16 items, and the unread
        // badges are reloaded as well.
        loadType = 1000;
        if (currentType == 2) {
            ((InfoCenterPresenter) presenter).loadInfoCenter(2, 0, 16);
        } else if (currentType == 3) {
            ((InfoCenterPresenter) presenter).loadInfoCenter(3, 0, 16);
        } else if (currentType == 5) {
            ((InfoCenterPresenter) presenter).loadInfoCenter(5, 0, 16);
        }
        ((InfoCenterPresenter) presenter).loadUnreadInfo();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        if (currentType == 2) {
            ((InfoCenterPresenter) presenter).loadInfoCenter(2, 0, 16);
        } else if (currentType == 3) {
            ((InfoCenterPresenter) presenter).loadInfoCenter(3, 0, 16);
        } else if (currentType == 5) {
            ((InfoCenterPresenter) presenter).loadInfoCenter(5, 0, 16);
        }

    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        if (currentType == 2) {
            ((InfoCenterPresenter) presenter).loadInfoCenter(2, currentPage + 1, 16);
        } else if (currentType == 3) {
            ((InfoCenterPresenter) presenter).loadInfoCenter(3, currentPage + 1, 16);
        } else if (currentType == 5) {
            ((InfoCenterPresenter) presenter).loadInfoCenter(5, currentPage + 1, 16);
        }

    }
}
