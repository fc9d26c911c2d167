/*
 * Shows one posted state, with its author, text, images, like count and comments, and lets the
 * user like it, comment on it, reply to comments, delete their own replies and delete the state.
 * onCreate reads the state id from either a push payload or the "reply_id" extra. It then sets up
 * the image grid, reply list and swipe layout, and posts a refresh that asks StatePresenter for
 * both the detail and the first comment page. The presenter answers through StateDetailView
 * callbacks such as showDetail, showComments and onCommentPosted, which fill the views and close
 * the refresh header or footer. Confirmation popups report back through onActivityResult, and
 * loadMode and loadState, shared by listeners and callbacks, tell a comment response whether to
 * replace or append and whether the header still needs closing.
 */
package com.bradalio.teacher.ui.state;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrator.img.ImageLoaderProxy;
import com.bradalio.teacher.R;
import com.bradalio.teacher.account.UserPreferences;
import com.bradalio.teacher.module.Iml.CommentModule;
import com.bradalio.teacher.module.Iml.DynamicDetailModule;
import com.bradalio.teacher.presenter.BasePresenter;
import com.bradalio.teacher.presenter.StatePresenter;
import com.bradalio.teacher.ui.BaseActivity;
import com.bradalio.teacher.ui.MvpView;
import com.bradalio.teacher.util.DateUtil;
import com.bradalio.teacher.util.Logger;
import com.bradalio.teacher.util.UnicodeUtils;
import com.bradalio.teacher.util.widget.ItemSpaceDecoration;
import com.bradalio.teacher.util.widget.SuperSwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class StateDetailActivity extends BaseActivity implements StateDetailView{

    /**
     * These runnables are built once in onCreate and posted with a 200 ms delay. refreshTask
     * starts a pull refresh, while headerTask and footerTask close the header or footer after data
     * has arrived.
     */
    private BaseActivity.RefreshRunnable refreshTask;
	private BaseActivity.HeaderDoneRunnable headerTask;
	private BaseActivity.FooterDoneRunnable footerTask;
    /**
     * Holds the comment id picked in showReplyActions until the DeleteReplyPop result comes back,
     * because that result carries no id and onActivityResult needs it.
     */
    private String pendingReplyId;
    private InputMethodManager inputMethodManager;
    /**
     * Topic id kept as text. Most requests convert it with Integer.parseInt, so it must hold a
     * plain integer.
     */
    private String stateId;
    private String commentName;

    @Bind(R.id.left_img)
    ImageView leftImg;
    @Bind(R.id.state_comment_bar)
    LinearLayout mStateCommentBar;
    @Bind(R.id.state_comment_content)
    EditText mStateCommentContent;
    @Bind(R.id.state_comment_post)
    Button mStateCommentPost;
    @Bind(R.id.state_rv_img)
    RecyclerView mStateRvImg;
    @Bind(R.id.swipe_refresh_comment)
    SuperSwipeRefreshLayout mSwipeRefresh;
    /**
     * Replaced by a fresh adapter on every showDetail call that has a topic, filled with that
     * topic's small image URLs.
     */
    StateDetailImgAdapter imgAdapter;
    /**
     * Last detail response that had a topic. It stays null until showDetail receives one, and
     * showTopic, onClick(View), onCommentPosted and onImageClick all read through it.
     */
    private DynamicDetailModule detail;
    /**
     * Like count from the last detail response. showLiked displays this value plus one but does
     * not store the sum.
     */
    private int likeCount;
    @Bind(R.id.right_btn_img)
    ImageView rightBtnImg;
    @Bind(R.id.right_btn_text)
    TextView rightBtnText;
    @Bind(R.id.state_delete)
    ImageView stateDelete;
    @Bind(R.id.state_detail_content)
    TextView stateDetailContent;
    @Bind(R.id.state_detail_img)
    ImageView stateDetailImg;
    @Bind(R.id.state_detail_like)
    ImageView stateDetailLike;
    @Bind(R.id.state_detail_like_list)
    TextView stateDetailLikeList;
    @Bind(R.id.state_detail_like_list_num)
    TextView stateDetailLikeListNum;
    @Bind(R.id.state_detail_reply)
    ImageView stateDetailReply;
    @Bind(R.id.state_detail_reply_num)
    TextView stateDetailReplyNum;
    @Bind(R.id.state_detail_reply_rv)
    RecyclerView stateDetailReplyRv;
    @Bind(R.id.state_detail_teacher)
    TextView stateDetailTeacher;
    @Bind(R.id.state_detail_time)
    TextView stateDetailTime;
    private StateReplyRvListAdapter replyAdapter;
    @Bind(R.id.title)
    TextView title;
    private String commentText =  "";
    private int position;
    /**
     * Adapter index of the reply last tapped. onCommentDeleted removes this row once the server
     * confirms the deletion.
     */
    private int replyPosition;
    /**
     * Parent id sent with a new comment. It is 0 after the reply icon is tapped (a comment on the
     * state itself), or the tapped reply's parentId after showReplyActions.
     */
    private int commentParentId = 0;
    private SuperSwipeRefreshLayout.OnPullRefreshListener pullRefreshListener;

    /**
     * Paging from the last comments response; onLoadMore asks for pageNum + 1 only while pageNum <
     * commentTotalPages.
     */
    private int commentTotalPages  = 1;
    /**
     * Updated from each non-null comments response. A refresh asks for page 0, so after it this
     * holds whatever page number the server reports.
     */
    private int pageNum = 1;

    //1000 下拉刷新, 1001 上拉加载更多
    private int loadMode = 1000;
    //下拉刷新状态, 2000 表示刷新头部尚未收起
    private int loadState = 2000;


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
        // The layout has to be set before ButterKnife.bind below, which looks up every bound id in
        // it.
        setContentView(R.layout.state_detail);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A push payload takes priority: stateId becomes everything after the first '=', so
        // "id=42" gives "42". Without an '=', indexOf returns -1 and the whole string is kept.
        // Otherwise the int extra "reply_id" is used, defaulting to 0, which gives "0".
        String  jpushData = getIntent().getStringExtra("Jpush");
        if (jpushData != null && !jpushData.isEmpty()){
            Logger.debug("jpush_data1", jpushData);
            int index = jpushData.indexOf("=");
            Logger.debug("jpush_data1", index + "");
            String substring = jpushData.substring(index+1, jpushData.length());
            Logger.debug("jpush_data1", substring);
            stateId = substring;
        }else {
            stateId = String.valueOf(getIntent().getIntExtra("reply_id", 0));
        }
        // When comment_jump is set, the input bar opens right away with comment_name in its hint.
        boolean replyInput = getIntent().getBooleanExtra("comment_jump", false);
        commentName = getIntent().getStringExtra("comment_name");
        if (replyInput) {
            toggleCommentBar(commentName);

        }
        // The delete confirmation can open before any data loads. Its answer arrives in
        // onActivityResult with result code 4002.
        if (getIntent().getBooleanExtra("delete_my_state", false)) {
            startActivityForResult(new Intent(this, DeleteStatePop.class), 4002);
        }
        position = getIntent().getIntExtra("position", 0);
        // Three-column grid for the topic images.
        mStateRvImg.setLayoutManager(new GridLayoutManager(this, 3));
        mStateRvImg.addItemDecoration(new ItemSpaceDecoration(this));
        replyAdapter = new StateReplyRvListAdapter(this);
        stateDetailReplyRv.setAdapter(replyAdapter);
        stateDetailReplyRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Taps on a reply row come back to this activity through StateDetailReplyListener, which
        // ends in showReplyActions.
        replyAdapter.setOnReplyListener(StateDetailReplyListener.create(this));
        setupRefresh();
		// setupRefresh must run first, because pullRefreshListener is only assigned there; the first
		// load is this refresh, fired 200 ms after creation.
		refreshTask = new RefreshRunnable(mSwipeRefresh, pullRefreshListener);
		mSwipeRefresh.postDelayed(refreshTask, 200);
		// The header and footer runnables are handed the progress and arrow widgets shown in the
		// header and footer views that setupRefresh installed.
		headerTask = new HeaderDoneRunnable(mSwipeRefresh, headProgress);
		footerTask = new FooterDoneRunnable(mSwipeRefresh, footerProgress, footerArrow);
    }

    /**
     * Decides what tapping a reply does, after first recording the position, parentId and name so
     * a later delete or comment targets this reply. If delete is 1 and the logged-in user id
     * equals baby_id, the delete popup opens; otherwise the comment bar toggles. For example, with
     * delete 1 and user 7, baby_id 7 gives the popup and baby_id 8 gives the bar.
     */
    void showReplyActions(int position, int parentId, int baby_id, int comment_id, int delete, String comment) {
        replyPosition = position;
        commentParentId = parentId;
        commentName = comment;
        int userId = UserPreferences.getInstance().getUserId();
        Logger.debug("TAGId", userId + ":" + baby_id);
        if (delete == 1 && userId == baby_id) {
            showDeleteReplyDialog(String.valueOf(comment_id));
        } else {
            toggleCommentBar(commentName);
        }
    }

    /**
     * pendingReplyId has to be stored before the popup starts, because the result that comes back
     * does not carry the id.
     */
    private void showDeleteReplyDialog(String commentId) {
        pendingReplyId = commentId;
        startActivityForResult(new Intent(this, DeleteReplyPop.class), 4001);
    }

    /**
     * Reached from the delete icon's listener. The popup opens with the upload_activity_open
     * animation.
     */
    @OnClick(R.id.state_delete)
    public void onClick() {
        startActivityForResult(new Intent(this, DeleteStatePop.class), 4002);
        overridePendingTransition(R.anim.upload_activity_open, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // Branches on the result code the popups return: 4001 deletes the pending reply and 4002
        // deletes the whole state. Any other code does nothing here.
        if(resultCode == 4001) { //评论回复被删除
            ((StatePresenter)presenter).deleteComment(pendingReplyId);
        }
        if(resultCode == 4002) {
            ((StatePresenter) presenter).deleteState(Integer.parseInt(stateId));
        }
    }

    /**
     * 点赞动态
     */
    private void likeState() {
        // The liking user comes from the "baby_id" preferences file, key "login_uid", defaulting
        // to 0. showReplyActions instead reads the id from UserPreferences.
        SharedPreferences sharedPreferences = getSharedPreferences("baby_id", MODE_PRIVATE);
        int user_id = sharedPreferences.getInt("login_uid", 0);
        ((StatePresenter)presenter).likeTopic(((StatePresenter)presenter).buildLikeParams(Integer.parseInt(stateId), user_id, 1));

    }

    /**
     * 切换评论输入栏状态
     *
     * @param who  正在回复谁
     */
    private void toggleCommentBar(String who) {
        // A visible bar is hidden together with the keyboard, and who is ignored. A hidden bar is
        // shown, the keyboard is toggled on, and focus moves to the input with who in the hint.
        // Because this toggles, calling it while the bar is open always closes it.
        if (mStateCommentBar.getVisibility() == View.VISIBLE) {
            mStateCommentBar.setVisibility(View.GONE);
            inputMethodManager.hideSoftInputFromWindow(mStateCommentContent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            mStateCommentBar.setVisibility(View.VISIBLE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            mStateCommentContent.setHint("评论" + who);
            mStateCommentContent.setFocusable(true);
            mStateCommentContent.setFocusableInTouchMode(true);
            mStateCommentContent.requestFocus();
        }
    }

    /**
     * 添加评论
     */
    private void submitComment() {
        // The text is Unicode-encoded both for the emptiness check and for sending. An empty field
        // shows a toast and sends nothing. commentParentId decides whether the post goes on the
        // state or answers a reply.
        commentText = mStateCommentContent.getText().toString();
        SharedPreferences sharedPreferences = getSharedPreferences("baby_id", MODE_PRIVATE);
        int user_id = sharedPreferences.getInt("login_uid", 0);
        int topic_id = Integer.parseInt(stateId);
        Logger.debug("TAGId", topic_id + "");
        UnicodeUtils.encodeUnicode(commentText);
        if (UnicodeUtils.encodeUnicode(commentText).length() == 0) {
            showToast("请输入评论内容");
        }else{
            ((StatePresenter)presenter).postComment(((StatePresenter)presenter).buildCommentParams(UnicodeUtils.encodeUnicode(commentText), user_id, 1, commentParentId, topic_id));
        }
    }


    /**
     * Opens the detail page for a state id from any context. FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity context start it, and FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keeps it out of the
     * recents list.
     */
    public static void startWithReplyId(Context context, int replyId) {
        Intent intent = new Intent(context, StateDetailActivity.class);
        intent.putExtra("reply_id", replyId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * Also passes comment_jump and comment_name, so onCreate can open the input bar at once with
     * that name in the hint.
     */
    public static void startWithComment(int position, Context context, int replyId, boolean replyInput, String commentName) {
        Intent intent = new Intent(context, StateDetailActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("reply_id", replyId);
        intent.putExtra("comment_jump", replyInput);
        intent.putExtra("comment_name", commentName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * When needDeleteConfirm is true, onCreate opens the delete-state popup immediately and the
     * result deletes this reply id.
     */
    public static void startForDelete(Context context, int replyId, boolean needDeleteConfirm, int position) {
        Intent intent = new Intent(context, StateDetailActivity.class);
        intent.putExtra("reply_id", replyId);
        intent.putExtra("delete_my_state", needDeleteConfirm);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    @Override
    public String getPageTitle() {
        return "动态详情";
    }

    public StatePresenter newPresenter() {
        return new StatePresenter();
    }

    public StateDetailView newView() {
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

    /**
     * Only the like icon and comment count come from the parameter; everything else is read from
     * the field detail, so detail must already be set, and showDetail assigns it just before
     * calling. A liked value other than 0 or 1 leaves the icon unchanged. The delete icon is made
     * visible for the author, but nothing here hides it.
     */
    public void showTopic(DynamicDetailModule detailModule){
        SharedPreferences baby_info = getSharedPreferences("guide", MODE_PRIVATE);
        ImageLoaderProxy.loadCircleImage(this, stateDetailImg, detail.getTopic().getAuthor().getAvatar(), R.drawable.baby_head);
        stateDetailTeacher.setText(detail.getTopic().getAuthor().getNickname());
        stateDetailTime.setText(DateUtil.formatTime(detail.getTopic().getCrts()));
        if (detail.getTopic().getContent().isEmpty()){
            stateDetailContent.setVisibility(View.GONE);
        }else {
            stateDetailContent.setVisibility(View.VISIBLE);
            stateDetailContent.setText(UnicodeUtils.decodeUnicode(detail.getTopic().getContent()));
        }
        //点赞
        if (detailModule.getTopic().getLiked() == 1){
            stateDetailLike.setImageResource(R.drawable.like_pre);
        }else if (detailModule.getTopic().getLiked() == 0){
            stateDetailLike.setImageResource(R.drawable.like);
        }
        //删除
        if (UserPreferences.getInstance().getUserId() == detail.getTopic().getAuthor().getId()){
            stateDelete.setVisibility(View.VISIBLE);
        }
        //评论数量
        stateDetailReplyNum.setText("" + detailModule.getTopic().getComment_count());
    }

    /**
     * 点击发送评论或回复动态
     */
    @OnClick({R.id.state_comment_post, R.id.state_detail_reply})
    public void onClick(View view) {
        // The reply icon resets commentParentId to 0, so the next post goes on the state itself,
        // and puts the state author's name in the hint.
        switch (view.getId()) {
            case R.id.state_comment_post:
                submitComment();
                break;
            case R.id.state_detail_reply:
                commentParentId = 0;
                toggleCommentBar(detail.getTopic().getAuthor().getNickname());
                break;
        }
    }

    @Override
    public void showError(String error) {

        super.showError(error);
    }

    @Override
    public void onCommentDeleted() {
        // Removes the tapped row at once, then reloads the detail so the header figures match the
        // server.
        replyAdapter.removeComment(replyPosition);
        ((StatePresenter)presenter).loadDynamicDetail(stateId);
    }

    @Override
    public void onStateDeleted() {
        // Posts the string "publish_success" on the default EventBus before closing, so any
        // subscriber to that string can react to the deletion.
        EventBus.getDefault().post("publish_success");
        finish();
    }

    @Override
    public void showLiked() {
        // Displays likeCount + 1 without storing it, so a count of 5 shows 6. A second showLiked
        // before the next detail load still shows 6.
        stateDetailLike.setImageResource(R.drawable.like_pre);
        stateDetailLikeListNum.setText("" + (likeCount + 1));
    }

    @Override
    public void onLikeFailed(int status) {
        // Only status 3001 gives feedback, a toast saying the state was already liked. Every other
        // status is silent here.
        if (status == 3001) {
            showToast("已经点过赞了");
        }
    }

    @Override
    public void onCommentPosted() {
        // The bar is open after posting, so this toggle closes it. Page 0 is then reloaded with
        // loadMode 1000 so the list is replaced, and the detail is reloaded for the new count.
        // loadState is not reset, so the refresh header is not reposted.
        toggleCommentBar(detail.getTopic().getAuthor().getNickname());
        loadMode = 1000;
        ((StatePresenter)presenter).loadComments(Integer.parseInt(stateId), 0, 16);
        mStateCommentContent.setText("");
        inputMethodManager.hideSoftInputFromWindow(mStateCommentContent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        ((StatePresenter)presenter).loadDynamicDetail(String.valueOf(Integer.parseInt(stateId)));
    }

    @Override
    public void showDetail(final DynamicDetailModule detailModule) {
        // A response without a topic hides the reply icon and list and leaves detail as it was.
        if (null == detailModule.getTopic()) {
            stateDetailReply.setVisibility(View.GONE);
            stateDetailReplyRv.setVisibility(View.GONE);
        } else {
            stateDetailReplyRv.setVisibility(View.VISIBLE);
            detail = detailModule;
            Log.i("TAG", "" + detail);
            likeCount = detailModule.getTopic().getLike_count();
            stateDetailLikeListNum.setText("" + likeCount);
            // Like taps go through StateDetailClickListener to onLikeClick.
            stateDetailLike.setOnClickListener(StateDetailClickListener.create(this));
            imgAdapter = new StateDetailImgAdapter(this);
            imgAdapter.setImgUrls(detail.getTopic().getSmallImages());
            mStateRvImg.setAdapter(imgAdapter);
            imgAdapter.setListener(StateDetailImageListener.create(this));
            showTopic(detail);
            // loadState 2000 means a refresh header is still showing. Whichever of showDetail and
            // showComments arrives first moves it to 2001 or 2002 and posts headerTask, so the
            // header closes once per refresh.
            if (loadState == 2000){
                loadState = 2001;
                mSwipeRefresh.postDelayed(headerTask, 200);
            }

        }
    }

    void onLikeClick(View view) {
        likeState();
    }

    void onImageClick(int position, String imgUrl) {
        // The viewer gets the full-size image list, while the grid was filled from getSmallImages.
        // The grid position indexes into this list, so the two lists must line up.
        StateDetailBigImgActivity.start(getApplicationContext(), detail.getTopic().getImages(), position);

    }

    @Override
    public void onDetailFailed() {
        stateDetailReplyRv.setVisibility(View.GONE);
        stateDetailReply.setVisibility(View.GONE);
    }

    @Override
    public void showComments(CommentModule comment) {
        // A response whose list is null is ignored entirely, leaving pageNum, commentTotalPages
        // and the adapter as they were.
        Logger.debug("comment",(comment.getComment() == null ? 0 : comment.getComment().size())+"");
        if (replyAdapter != null) {
            if (null != comment.getComment() && comment.getComment().size() >= 0) {
                pageNum = comment.getPageNum();
                commentTotalPages = comment.getTotalPages();
                List<CommentModule.CommentBean> commentBeans = comment.getComment();
                // Mode 1000 (refresh or after posting) replaces the list, and mode 1001 appends a
                // further page and always closes the footer. In both modes an empty page leaves
                // the adapter untouched.
                switch (loadMode){
                    case 1000:
                    {
                        if (loadState == 2000){
                            loadState = 2002;
                            mSwipeRefresh.postDelayed(headerTask, 200);
                        }
                        // On an empty first page setComments is skipped, so the comments already
                        // on screen stay.
                        if (commentBeans.size() > 0) {
                            replyAdapter.setComments(commentBeans);
                            replyAdapter.notifyDataSetChanged();
                        }
                    }
                     break;
                    case 1001:
                    {
                        mSwipeRefresh.postDelayed(footerTask, 200);
                        if (commentBeans.size() > 0) {
                            replyAdapter.addComments(commentBeans);
                            replyAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                    default:break;
                }
            }
        }
    }

	/**
	 * Builds the pull-down and push-up handlers; pullRefreshListener must exist before onCreate wraps
	 * it in refreshTask.
	 */
	private void setupRefresh() {
		mSwipeRefresh.setHeaderView(createHeaderView(mSwipeRefresh));
		// onPullEnable turns the arrow 180 degrees and swaps the label once the pull passes the
		// release point, and turns it back when the pull goes back above it.
		pullRefreshListener = new SuperSwipeRefreshLayout.OnPullRefreshListener() {

			@Override
			public void onPullEnable(boolean isPullDown) {
				headText.setText(isPullDown ? "松开刷新" : "下拉刷新");
				headArrow.setVisibility(View.VISIBLE);
				headArrow.setRotation(isPullDown ? 180 : 0);

			}

			@Override
			public void onRefresh() {
				headText.setText("正在刷新");
				headArrow.setVisibility(View.GONE);
				headProgress.setVisibility(View.VISIBLE);
                // Resetting both modes before the requests makes the comment response replace the
                // list and lets the first response close the header. Both the detail and comments
                // page 0 are requested, 16 per page.
                loadMode = 1000;
                loadState = 2000;
                ((StatePresenter)presenter).loadDynamicDetail(stateId);
                ((StatePresenter)presenter).loadComments(Integer.parseInt(stateId), 0, 16);
			}

			@Override
			public void onPullDistance(int headerViewHeight) {

			}
		};

		mSwipeRefresh.setOnPullRefreshListener(pullRefreshListener);

		mSwipeRefresh.setFooterView(createFooterView(mSwipeRefresh));
		mSwipeRefresh.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
			@Override
			public void onPushEnable(boolean isPushUp) {
				footerText.setText(isPushUp ? "松开加载" : "上拉加载");
                footerArrow.setVisibility(View.VISIBLE);
                footerArrow.setRotation(isPushUp ?0: 180);
			}

			@Override
			public void onLoadMore() {
                //加载分页判断
                if (pageNum < commentTotalPages) {
                    // For example, with pageNum 1 and commentTotalPages 3, pages 2 and then 3 are
                    // requested as each response updates pageNum. Once pageNum reaches 3, the else
                    // branch shows the no-more label and calls setLoadMore(false).
                    footerText.setText("正在加载...");
                    footerArrow.setVisibility(View.GONE);
                    footerProgress.setVisibility(View.VISIBLE);
                    loadMode = 1001;
                    ((StatePresenter)presenter).loadComments(Integer.parseInt(stateId), pageNum + 1, 16);
                }else {
                    footerText.setText("没有更多数据...");
                    footerArrow.setVisibility(View.VISIBLE);
                    footerProgress.setVisibility(View.GONE);
                    mSwipeRefresh.setLoadMore(false);
                }
			}

			@Override
			public void onPushDistance(int footerViewHeight) {
			}
		});
	}


}
