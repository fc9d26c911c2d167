/*
 * Shows one student's points balance and history, and lets the user reward points or exchange them
 * through two popup dialogs. The balance and the student id arrive as intent extras built by
 * newIntent. onCreate shows the balance and asks PointsPresenter for the history, which comes back
 * through showPoints. Each confirm handler checks its dialog fields and calls submitPoints with
 * type 1 for a reward or type 2 for an exchange. The presenter answers with onOperationSuccess or
 * onOperationFailed and passes that type back. On success the local balance is adjusted, the list
 * reloads and an EventBus message is posted.
 */
package com.bradalio.teacher.ui.integral;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradalio.teacher.R;
import com.bradalio.teacher.presenter.BasePresenter;
import com.bradalio.teacher.presenter.PointsPresenter;
import com.bradalio.teacher.module.Iml.PointsModule;
import com.bradalio.teacher.ui.BaseActivity;
import com.bradalio.teacher.ui.MvpView;
import com.bradalio.teacher.util.widget.adapter.CommonAdapter;
import com.bradalio.teacher.util.widget.adapter.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class IntegralDetailActivity extends BaseActivity implements IntegralDetailView {

    @Bind(R.id.integral_change)
    Button integralChange;
    @Bind(R.id.integral_reward)
    Button integralReward;
    @Bind(R.id.points_tv)
    TextView pointsTv;
    @Bind(R.id.rv_points)
    RecyclerView rvPoints;

    /**
     * Rows of the most recently loaded history. The adapter's convert reads rows from this field,
     * so each showPoints call replaces the field and the adapter together.
     */
    private List<PointsModule.BonuspointsBean> bonuspoints;
    private CommonAdapter<PointsModule.BonuspointsBean> pointsAdapter;
    /**
     * Each dialog field is overwritten whenever a button opens a new dialog, so the cancel and
     * result handlers act on the most recent one.
     */
    private Dialog changeDialog;
    private EditText changeNumEdit;
    private EditText changeContentEdit;
    private EditText rewardReasonEdit;
    private EditText rewardNumEdit;
    private TextView rewardCancelView;
    private TextView rewardConfirmView;
    /**
     * Balance shown in pointsTv. It starts from the intent extra and is then adjusted locally
     * after each successful operation; showPoints never updates it.
     */
    private int bonusPoints;
    private Dialog rewardDialog;
    private TextView changeCancelView;
    private TextView changeConfirmView;
    /**
     * Student id from the intent, or 0 when the extra is missing. It is passed to every load and
     * submit call.
     */
    private int targetId;


    /**
     * The handlers below cast the inherited presenter field to PointsPresenter, so this must keep
     * returning one.
     */
    @Override public BasePresenter createPresenter() {
        return createPointsPresenter();
    }

    @Override
    public MvpView createView() {
        return createIntegralDetailView();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the fields are bound before super.onCreate. pointsTv is written
        // right after that, so the binding must already be in place.
        setContentView(R.layout.activity_integral_detail);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        // Both extras default to 0 when absent. The keys must match the ones newIntent writes.
        bonusPoints = getIntent().getIntExtra("IntegralDetailActivity_bonusPoints", 0);
        targetId = getIntent().getIntExtra("IntegralDetailActivity_id", 0);
        pointsTv.setText(String.valueOf(bonusPoints));
        ((PointsPresenter) presenter).loadPointsList(targetId);
    }

    /**
     * Builds the launch intent. onCreate reads these same extra keys back, so change them
     * together.
     */
    public static Intent newIntent(Context context, int bonusPoints, int studentId) {
        Intent intent = new Intent(context, IntegralDetailActivity.class);
        intent.putExtra("IntegralDetailActivity_bonusPoints", bonusPoints);
        intent.putExtra("IntegralDetailActivity_id", studentId);
        return intent;
    }

    @Override
    public String getPageTitle() {
        return "积分详情";
    }

    public PointsPresenter createPointsPresenter() {
        return new PointsPresenter();
    }

    public IntegralDetailView createIntegralDetailView() {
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
     * Each click inflates a fresh dialog and points the edit and button fields at its views. The
     * listeners are attached after show, through the small listener classes that call back into
     * this activity.
     */
    @OnClick({R.id.integral_change, R.id.integral_reward})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.integral_change:
                changeDialog = new Dialog(this, R.style.custom_dialog);
                View changeView = LayoutInflater.from(this).inflate(R.layout.item_integral_change, null);
                changeContentEdit = changeView.findViewById(R.id.change_content);
                changeNumEdit = changeView.findViewById(R.id.change_num);
                changeCancelView = changeView.findViewById(R.id.cancel);
                changeConfirmView = changeView.findViewById(R.id.confirm);
                changeDialog.setContentView(changeView);
                changeDialog.show();
                bindChangeButtons();
                break;
            case R.id.integral_reward:
                rewardDialog = new Dialog(this, R.style.custom_dialog);
                View rewardView = LayoutInflater.from(this).inflate(R.layout.item_integral_reward, null);
                rewardReasonEdit = rewardView.findViewById(R.id.reward_reason);
                rewardNumEdit = rewardView.findViewById(R.id.reward_num);
                rewardCancelView = rewardView.findViewById(R.id.cancel);
                rewardConfirmView = rewardView.findViewById(R.id.confirm);
                rewardDialog.setContentView(rewardView);
                rewardDialog.show();
                bindRewardButtons();
                break;
        }
    }


    private void bindRewardButtons() {
        rewardCancelView.setOnClickListener(RewardCancelListener.create(this));
        rewardConfirmView.setOnClickListener(RewardConfirmListener.create(this));
    }

    void onRewardCancel(View view) {
        if (rewardDialog != null) {
            rewardDialog.dismiss();
        }
    }

    /**
     * The checks run in order: empty reason, empty amount, then an amount that is not positive.
     * For example, with a reason filled in and an amount of "0", the invalid-number toast appears.
     * An amount of "5" submits a type 1 request for 5 points, with the reason as the remark.
     */
    void onRewardConfirm(View view) {
        if (rewardReasonEdit.getText().toString().length() <= 0) {
            showToast("请先输入奖励原因");
        } else if (rewardNumEdit.getText().toString().length() <= 0) {
            showToast("请输入奖励积分");
        } else if (Integer.valueOf(rewardNumEdit.getText().toString()) <= 0) {
            showToast("请输入有效的数字");
        } else {
            showToast("奖励中");
            ((PointsPresenter) presenter).submitPoints(((PointsPresenter) presenter).buildPointsParams(targetId, 1, Integer.valueOf(rewardNumEdit.getText().toString()), rewardReasonEdit.getText().toString()), 1);
        }
    }

    private void bindChangeButtons() {
        changeCancelView.setOnClickListener(ChangeCancelListener.create(this));
        changeConfirmView.setOnClickListener(ChangeConfirmListener.create(this));
    }

    void onChangeCancel(View view) {
        if (changeDialog != null) {
            changeDialog.dismiss();
        }
    }

    /**
     * Applies the same checks as the reward path to the item and amount fields. A valid entry
     * submits type 2, with the item text passed to buildPointsParams as the remark.
     */
    void onChangeConfirm(View view) {
        if (changeContentEdit.getText().toString().length() <= 0) {
            showToast("请先输入兑换物品");
        } else if (changeNumEdit.getText().toString().length() <= 0) {
            showToast("请输入兑换积分");
        } else if (Integer.valueOf(changeNumEdit.getText().toString()) <= 0) {
            showToast("请输入有效的数字");
        } else {
            showToast("正在兑换");
            ((PointsPresenter) presenter).submitPoints(((PointsPresenter) presenter).buildPointsParams(targetId, 2, Integer.valueOf(changeNumEdit.getText().toString()), changeContentEdit.getText().toString()), 2);
        }
    }

    // type 1 is a reward, type 2 an exchange
    @Override
    public void onOperationFailed(int type) {
        // A failure only closes the dialog for that type; the balance and the list stay unchanged.
        if (type == 1 && rewardDialog != null) {
            rewardDialog.dismiss();
        }
        if (type == 2 && changeDialog != null) {
            changeDialog.dismiss();
        }
    }

    @Override
    public void onOperationSuccess(int type) {
        // The amount is read again from the reward dialog's edit field, which still holds the
        // submitted text. With bonusPoints at 10 and a reward of 5, the label and the field both
        // become 15.
        if (type == 1) {
            showToast("奖励成功");
            pointsTv.setText(String.valueOf(bonusPoints + Integer.valueOf(rewardNumEdit.getText().toString())));
            bonusPoints += Integer.valueOf(rewardNumEdit.getText().toString());
            if (rewardDialog != null) {
                rewardDialog.dismiss();
            }
        }

        if (type == 2) {
            // An exchange subtracts instead: a balance of 10 and an exchange of 3 gives 7.
            pointsTv.setText(String.valueOf(bonusPoints - Integer.valueOf(changeNumEdit.getText().toString())));
            bonusPoints -= Integer.valueOf(changeNumEdit.getText().toString());
            showToast("兑换成功");
            if (changeDialog != null) {
                changeDialog.dismiss();
            }
        }
        ((PointsPresenter) presenter).loadPointsList(targetId);

        // After either type, the history is reloaded and a fixed string is posted on the default
        // EventBus for any subscriber that listens for it.
        EventBus.getDefault().post("IntegralDetailActivity_operation_bonusPoints");
    }

    @Override
    public void showPoints(PointsModule mPointsModule) {
        // A new adapter is built on each load. convert reads rows by position from bonuspoints, so
        // this field must remain the list the adapter was given.
        bonuspoints = mPointsModule.getBonuspoints();
        pointsAdapter = new CommonAdapter<PointsModule.BonuspointsBean>(this, R.layout.item_points, bonuspoints) {
            @Override
            public void convert(ViewHolder holder, PointsModule.BonuspointsBean item, int position) {
                ImageView typeImg = holder.getView(R.id.type_img);
                TextView typeTitle = holder.getView(R.id.type_title);
                TextView time = holder.getView(R.id.time);
                TextView num = holder.getView(R.id.num);
                // Rows are styled by type code. Type 2 shows a plus count with the reward icon.
                // Type 1 puts the remark after a prefix and shows a minus count with the exchange
                // icon. Type 0 shows the remark and a plus count. Any other code leaves the title,
                // icon and count as the recycled view last had them.
                if (bonuspoints.get(position).getType() == 2) {
                    typeTitle.setText("每日奖励");
                    typeImg.setBackgroundResource(R.drawable.reward);
                    num.setText("+" + bonuspoints.get(position).getCount());
                }
                if (bonuspoints.get(position).getType() == 1) {
                    typeTitle.setText("兑换" + bonuspoints.get(position).getRemark());
                    typeImg.setBackgroundResource(R.drawable.change);
                    num.setText("-" + bonuspoints.get(position).getCount());
                }

                if (bonuspoints.get(position).getType() == 0) {
                    typeTitle.setText(bonuspoints.get(position).getRemark());
                    typeImg.setBackgroundResource(R.drawable.reward);
                    num.setText("+" + bonuspoints.get(position).getCount());
                }

                time.setText(bonuspoints.get(position).getCreatedAt());
            }
        };

        // The list reloads after every reward or exchange; the divider is added only once.
        if (rvPoints.getItemDecorationCount() == 0) {
            DividerItemDecoration mRvDivider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            mRvDivider.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_rv_custom));
            rvPoints.addItemDecoration(mRvDivider);
        }

        // A new adapter and layout manager are set on every call, so each reload rebuilds the list
        // and starts it from the top.
        rvPoints.setAdapter(pointsAdapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false);
        rvPoints.setLayoutManager(mLayoutManager);

    }
}
