/*
 * Shows one notice's title, time and content and lets the user delete it. The notice id comes
 * either from a Jpush extra or from the id extra that newIntent puts in; the presenter loads the
 * detail and answers through showNoticeDetail. Deleting goes through a confirmation dialog to the
 * presenter, and onNoticeDeleted posts PublishNoticeActivity_success so the notice list refreshes,
 * then closes the screen.
 */
package com.bradalio.teacher.ui.class_notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradalio.teacher.R;
import com.bradalio.teacher.module.Iml.NoticeDetailModule;
import com.bradalio.teacher.presenter.NoticeDetailPresenter;
import com.bradalio.teacher.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class ClassNoticeDetailActivity extends BaseActivity implements NoticeDetailView {
    private int noticeId;
    @Bind(R.id.class_notice_detail_title)
    TextView classNoticeDetailTitle;
    @Bind(R.id.class_notice_detail_time)
    TextView classNoticeDetailTime;
    @Bind(R.id.class_notice_detail_content)
    TextView classNoticeDetailContent;

    @Override
    public NoticeDetailPresenter createPresenter() {
        return new NoticeDetailPresenter();
    }

    @Override
    public NoticeDetailView createView() {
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
    protected boolean hasBackBtn() {
        return true;
    }

    @Override
    protected int getLeftBtnImageRes() {
        return R.mipmap.icon_back;
    }

    @Override
    public String getPageTitle() {
        return "公告详情";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.class_notice_detail_detail);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // A non-empty Jpush extra takes priority: the text after the first '=' is parsed, so
        // "id=42" gives 42. Without '=', indexOf is -1 and the whole string is parsed, and
        // non-numeric text throws NumberFormatException.
        String jPush = getIntent().getStringExtra("Jpush");
        if (jPush != null && !jPush.isEmpty()){
            noticeId = Integer.valueOf(jPush.substring(jPush.indexOf("=")+1,jPush.length()));
        }else {
            // Falls back to 0 when the extra is absent.
            noticeId = getIntent().getIntExtra("ClassNoticeDetailActivity_id", 0);
        }
        ((NoticeDetailPresenter) presenter).loadNoticeDetail(noticeId);
    }

    @Override
    public void onRightBtnClick(View v) {
        showCustomDialog("是否删除", "确认", View.GONE, Gravity.CENTER, true, ClassNoticeDetailClickListener.create(this));
        super.onRightBtnClick(v);
    }

    /**
     * Asks the presenter to delete the current noticeId and closes the dialog at once, without
     * waiting for the result.
     */
    void deleteNotice(View view) {
        ((NoticeDetailPresenter) presenter).deleteNotice(noticeId);
        dismissCustomDialog();
    }

    /**
     * 接受通知删除成功的消息，结束当前页
     */
    @Override
    public void onNoticeDeleted() {
        showToast("删除成功");
        // ClassNoticeActivity subscribes to this string and refreshes its list, so the deleted
        // notice disappears there.
        EventBus.getDefault().post("PublishNoticeActivity_success");
        finish();
    }

    public static Intent newIntent(Context context, int id) {
        Intent intent = new Intent(context, ClassNoticeDetailActivity.class);
        intent.putExtra("ClassNoticeDetailActivity_id", id);
        return intent;
    }

    @Override
    public void showNoticeDetail(NoticeDetailModule module) {
        // Title, content and creation time all come from the single notice inside module.
        classNoticeDetailTitle.setText(module.getNotic().getTitle());
        classNoticeDetailContent.setText(module.getNotic().getContent());
        classNoticeDetailTime.setText(module.getNotic().getCreatedAt());
    }
}
