/*
 * Lists roll-call groups in a RecyclerView, one row per group, and reports a tapped row to a
 * listener. setRollcalls, addRollcalls and clearRollcalls change the shared list, and each
 * notifies the adapter so RecyclerView rebinds through onCreateViewHolder and onBindViewHolder.
 * bindPickUpItem writes the type, school, place and time. It then builds three two-line counters
 * (total, arrived, on leave), each with its number colored. A row click hands the listener the
 * whole RollcallBean and its upts.
 */
package com.bradalio.teacher.ui.pickup;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradalio.teacher.R;
import com.bradalio.teacher.module.Iml.PickUpModule;

import java.util.List;

public class PickUpAdapter extends RecyclerView.Adapter<PickUpAdapter.PickUpViewHolder> {
    private Context context;
    private PickUpClickListener clickListener;
    /**
     * Null until setRollcalls, and null again after clearRollcalls; getItemCount reads null as
     * zero rows.
     */
    private List<PickUpModule.RollcallBean> rollcalls;

    class PickUpViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_pick_rv_school)
        TextView itemPickRvSchool;
        @Bind(R.id.item_pick_rv_school_all)
        TextView itemPickRvSchoolAll;
        @Bind(R.id.item_pick_rv_adress)
        TextView itemPickRvAdress;
        @Bind(R.id.item_pick_rv_yidao)
        TextView itemPickRvYidao;
        @Bind(R.id.item_pick_rv_time)
        TextView itemPickRvTime;
        @Bind(R.id.item_pick_rv_qingjia)
        TextView itemPickRvQingjia;
        @Bind(R.id.type)
        TextView type;

        public PickUpViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public PickUpAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only notifies when a list was present, so calling it on an already empty adapter triggers no
     * redraw.
     */
    public void clearRollcalls() {
        if (null != rollcalls) {
            rollcalls = null;
            this.notifyDataSetChanged();
        }
    }

    public void setRollcalls(List<PickUpModule.RollcallBean> rollcalls) {
        this.rollcalls = rollcalls;
        this.notifyDataSetChanged();
    }

    public PickUpViewHolder createPickUpViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_pick_up, parent, false);
        return new PickUpViewHolder(root);
    }

    /**
     * Text is written only for a non-empty list. The click listener is attached only if one was
     * set before this bind; rows bound earlier get it on their next rebind.
     */
    public void bindPickUpItem(PickUpViewHolder holder, int position) {
        if (null != rollcalls && rollcalls.size() > 0) {
            holder.type.setText(rollcalls.get(position).getType());
            holder.itemPickRvSchool.setText(rollcalls.get(position).getSchoolName());
            holder.itemPickRvAdress.setText(rollcalls.get(position).getPlace());
            holder.itemPickRvTime.setText(rollcalls.get(position).getTime());

            // Highlight the number after the label; two-digit numbers take one more character
            SpannableStringBuilder builder = new SpannableStringBuilder(String.format("总数\n%s人", rollcalls.get(position).getCount()));
            // The text is label (chars 0–1), newline (2), number from 3, then the unit. Count 7
            // gives "总数\n7人", and [2,4) colors the newline and "7". Count 12 gives "总数\n12人", and
            // [2,5) colors the newline and "12".
            if (rollcalls.get(position).getCount() > 9) {
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#02c080")), 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#02c080")), 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.itemPickRvSchoolAll.setText(builder);

            SpannableStringBuilder builderYidao = new SpannableStringBuilder(String.format("已到\n%s人", rollcalls.get(position).getReached()));
            // Same span rule as the total: reached 5 colors [2,4), reached 15 colors [2,5).
            if (rollcalls.get(position).getReached() > 9) {
                builderYidao.setSpan(new ForegroundColorSpan(Color.parseColor("#02c080")), 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                builderYidao.setSpan(new ForegroundColorSpan(Color.parseColor("#02c080")), 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.itemPickRvYidao.setText(builderYidao);

            SpannableStringBuilder builderQingjia = new SpannableStringBuilder(String.format("请假\n%s人", rollcalls.get(position).getLeave_count()));
            // Same rule again for leave_count, comparing against 9 to choose the span end 4 or 5.
            if (rollcalls.get(position).getLeave_count() > 9) {
                builderQingjia.setSpan(new ForegroundColorSpan(Color.parseColor("#02c080")), 2, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                builderQingjia.setSpan(new ForegroundColorSpan(Color.parseColor("#02c080")), 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            holder.itemPickRvQingjia.setText(builderQingjia);
        }
        // Without a listener no click handler is set; onItemClick would otherwise call a null
        // listener.
        if (null != clickListener) {
            holder.itemView.setOnClickListener(view -> onItemClick(position, view));
        }
    }

    /**
     * Passes the bean at the captured position plus its upts, read from the current list at tap
     * time.
     */
    void onItemClick(int position, View view) {
        clickListener.onRollcallClick(view, position, rollcalls.get(position), rollcalls.get(position).getUpts());
    }

    @Override
    public PickUpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPickUpViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(PickUpViewHolder holder, int position) {
        bindPickUpItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return null != rollcalls ? rollcalls.size() : 0;
    }

    /**
     * Appends to the existing list, so setRollcalls must have supplied a non-null list that
     * accepts addAll, and clearRollcalls must not have run since.
     */
    public void addRollcalls(List<PickUpModule.RollcallBean> rollcalls) {
        this.rollcalls.addAll(rollcalls);
        this.notifyDataSetChanged();
    }

    public void setClickListener(PickUpClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface PickUpClickListener {
        void onRollcallClick(View view, int position, PickUpModule.RollcallBean rollcall, String upts);
    }
}
