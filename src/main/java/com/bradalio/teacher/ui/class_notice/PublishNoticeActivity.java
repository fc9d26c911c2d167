/*
 * A form for composing a class notice from a title, a body and a set of target classes. Tapping
 * the class row opens ClassSelectorActivity for a result, and the returned ids are joined into the
 * comma-separated classIds string and counted in the label. The send button checks that all three
 * parts are filled, shows a loading dialog and hands the built params to NoticePublishPresenter.
 * onPublishSuccess then dismisses the dialog, posts a success string on the default EventBus and
 * finishes.
 */
package com.bradalio.teacher.ui.class_notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradalio.teacher.R;
import com.bradalio.teacher.presenter.NoticePublishPresenter;
import com.bradalio.teacher.presenter.BasePresenter;
import com.bradalio.teacher.ui.BaseActivity;
import com.bradalio.teacher.ui.MvpView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class PublishNoticeActivity extends BaseActivity implements PublishNoticeView{

    @Bind(R.id.class_notice)
    LinearLayout classNotice;

    /**
     * An empty string means no class is chosen, and onRightBtnClick refuses to send while it stays
     * empty.
     */
    private String classIds = "";
    @Bind(R.id.notice_title)
    EditText noticeTitle;
    @Bind(R.id.notice_content)
    EditText noticeContent;

    @Bind(R.id.class_selector)
    TextView classSelector;

    /**
     * Rebuilt from scratch on each non-empty result, so ids never pile up across picks.
     */
    private StringBuilder classIdsBuilder;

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
        setContentView(R.layout.activity_publish_notice);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // Request code 402 is not checked in onActivityResult, which reacts to the result code
        // alone.
        classNotice.setOnClickListener(view -> {
            startActivityForResult(new Intent(this, ClassSelectorActivity.class), 402);});
    }

    @Override
    protected boolean hasRightBtn() {
        return true;
    }

    @Override
    public void onRightBtnClick(View view) {
        // The checks run in order: title, content, classes. The first empty one stops sending with
        // its own toast. Text of only spaces passes, since the length is not trimmed.
        if (noticeTitle.getText().toString().length() <= 0) {
            showToast("标题不能为空");
            return;
        }
        if (noticeContent.getText().toString().length() <= 0) {
            showToast("内容不能为空");
            return;
        }
        if (classIds.length() <= 0) {
            showToast("请选择班级");
            return;
        }
        // The loading dialog stays up until onPublishSuccess dismisses it.
        showLoading("正在发送");
        ((NoticePublishPresenter) presenter).publishNotice(
                ((NoticePublishPresenter) presenter).buildNoticeParams(noticeContent.getText().toString(), classIds, noticeTitle.getText().toString())
        );
    }

    @Override
    protected String getRightBtnText() {
        return "发送";
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 403 is the code ClassSelectorActivity sets. Any other result, such as backing out, resets
        // the label and the chosen classes.
        if (resultCode == 403) {
            ArrayList<Integer> list = data.getIntegerArrayListExtra("class_list");
            // A missing or empty list leaves the previous classIds and label as they were.
            if (list != null && list.size() > 0) {
                classIdsBuilder = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    classIdsBuilder.append(list.get(i) + ",");
                }
                // Drops the trailing comma: ids 3 and 7 build "3,7," and become "3,7".
                classIds = classIdsBuilder.substring(0, classIdsBuilder.length() - 1);
                // The label shows how many classes were picked, not which ones.
                classSelector.setText(String.format("已选择%s个班", list.size()));
            }
        } else {
            classIds = "";
            classSelector.setText(String.format("还没有选择班"));
        }
    }

    /**
     * Builds the launch Intent without extras; the caller starts it.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, PublishNoticeActivity.class);
    }

    @Override
    public String getPageTitle() {
        return "发通知";
    }

    @Override
    protected boolean hasBackBtn() {
        return true;
    }

    @Override
    protected int getLeftBtnImageRes() {
        return R.mipmap.icon_back;
    }

    public NoticePublishPresenter newPresenter() {
        return new NoticePublishPresenter();
    }

    public PublishNoticeView newView() {
        return this;
    }

    /**
     * After a successful publish, the posted string lets any EventBus subscriber matching it react
     * before this screen closes.
     */
    @Override
    public void onPublishSuccess() {
        dismissProgress();
        showToast("发布公告成功");
        EventBus.getDefault().post("PublishNoticeActivity_success");
        finish();
    }
}
