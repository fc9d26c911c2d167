/*
 * Shows one saved wrong-question entry and lets the user delete it. onCreate reads the entry id
 * from the launching intent and asks WrongQuestionPresenter to load it. showWrongDetail then fills
 * in the author's nickname, the formatted time, the decoded content and the pictures. The right
 * button opens a confirm dialog whose confirm action asks the presenter to delete the entry.
 * onWrongDeleted then posts the same refresh event that the publish screen posts, and closes.
 */
package com.bradalio.teacher.ui.error_manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talrator.img.ImageLoaderProxy;
import com.bradalio.teacher.R;
import com.bradalio.teacher.app.BaseApplication;
import com.bradalio.teacher.module.Iml.WrongDetailModule;
import com.bradalio.teacher.presenter.BasePresenter;
import com.bradalio.teacher.presenter.WrongQuestionPresenter;
import com.bradalio.teacher.ui.BaseActivity;
import com.bradalio.teacher.ui.MvpView;
import com.bradalio.teacher.ui.state.DynamicNinePhotoAdapter;
import com.bradalio.teacher.ui.state.StateDetailBigImgActivity;
import com.bradalio.teacher.util.DateUtil;
import com.bradalio.teacher.util.Logger;
import com.bradalio.teacher.util.UnicodeUtils;
import com.bradalio.teacher.util.widget.NinePhotoView;

import org.greenrobot.eventbus.EventBus;

public class WrongDetailActivity extends BaseActivity implements WrongDetailView {
    @Bind(R.id.wrong_teacher)
    TextView mWrongTeacher;
    @Bind(R.id.wrong_time)
    TextView mWrongTime;
    @Bind(R.id.wrong_content)
    TextView mWrongContent;
    @Bind(R.id.wrong_img)
    ImageView mWrongImg;
    @Bind(R.id.wrong_nine_photo)
    NinePhotoView mWrongNp;
    private int errorId;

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
        setContentView(R.layout.activity_wrong_detail);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // Without the extra the id is -1, and that value is still passed to the presenter.
        errorId = getIntent().getIntExtra("error_id", -1);
        Logger.debug("TAG",errorId+"errorId");
        ((WrongQuestionPresenter) presenter).loadWrongDetail(errorId);
    }

    /**
     * 启动器
     *
     * @param context
     * @param errorId
     */
    public static void start(Context context, int errorId) {
        // The flags let a context that is not an activity start this screen and keep the task out
        // of the recent-apps list.
        Intent intent = new Intent(context, WrongDetailActivity.class);
        intent.putExtra("error_id", errorId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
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
        return "错题详情";
    }

    public WrongQuestionPresenter newPresenter() {
        return new WrongQuestionPresenter();
    }

    public WrongDetailView newView() {
        return this;
    }

    @Override
    protected boolean hasRightBtn() {
        return true;
    }

    @Override
    protected String getRightBtnText() {
        return "删除";
    }
    @Override
    public void onRightBtnClick(View v) {
        // onDeleteClick is passed as the confirm action, so nothing is deleted until the user
        // confirms.
        showCustomDialog("是否删除","确认",View.GONE,Gravity.CENTER,true,this::onDeleteClick);
    }

    void onDeleteClick(View view) {
        ((WrongQuestionPresenter) presenter).deleteWrong(errorId);
        // The dialog closes right after the request; onWrongDeleted closes the screen.
        dismissCustomDialog();
    }
    @Override
    public void showWrongDetail(WrongDetailModule bean) {
        final WrongDetailModule.HomeworkBean homeworkBean = bean.getHomework();
        mWrongTeacher.setText(homeworkBean.getAuthor().getNickname());
        mWrongTime.setText(DateUtil.format(homeworkBean.getCrts()));
        // getContent must not be null here, since isEmpty is called on it; empty content hides the
        // text view.
        mWrongContent.setVisibility(homeworkBean.getContent().isEmpty()?View.GONE:View.VISIBLE);
        mWrongContent.setText(UnicodeUtils.decodeUnicode(homeworkBean.getContent()));
        // A non-null string without a comma is treated as one image and shown in the single image
        // view. A comma means several, and a null string also falls to the nine-photo branch,
        // where the adapter receives the whole string. For example, "a.jpg" uses the single view
        // and "a.jpg,b.jpg" uses the nine-photo view.
        if (homeworkBean.getSmallImages()!=null && !homeworkBean.getSmallImages().contains(",")){
            mWrongImg.setVisibility(View.VISIBLE);
            mWrongNp.setVisibility(View.GONE);
            BaseApplication.getInstance().getSharedPreferences("guide", Context.MODE_PRIVATE);
            ImageLoaderProxy.loadImage(BaseApplication.getInstance().getBaseContext(),mWrongImg,homeworkBean.getSmallImages(),R.drawable.default_image);
          mWrongImg.setOnClickListener(HomeworkImageClickListener.create(homeworkBean));
        }else {
            mWrongImg.setVisibility(View.GONE);
            mWrongNp.setVisibility(View.VISIBLE);
            final DynamicNinePhotoAdapter adapter = new DynamicNinePhotoAdapter();
            adapter.setPhotoUrls(homeworkBean.getSmallImages());
            mWrongNp.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            adapter.setOnPhotoClickListener(WrongDetailPhotoListener.create(homeworkBean));
        }
    }

    /**
     * Opens the big-image viewer at index 0, passing the entry's images string rather than the
     * small-images string shown on this screen.
     */
    static void openImage(WrongDetailModule.HomeworkBean bean, View view) {
        openImageAt(bean, 0, bean.getImages());
    }

    static void openImageAt(WrongDetailModule.HomeworkBean bean, int index, String url) {
        // The viewer always receives the entry's whole images string, and index chooses where it
        // starts within that set.
        StateDetailBigImgActivity.start(BaseApplication.getInstance().getBaseContext(), bean.getImages(), index);
    }

    /**
     * Posting the string lets String subscribers on the default EventBus refresh before this
     * screen closes.
     */
    @Override
    public void onWrongDeleted() {
        showToast("删除成功");
        EventBus.getDefault().post("WrongTopicActivity_Pull");
        finish();
    }
}
