/*
 * Shows one checkbox row per class and keeps each row's checked state in the check array, indexed
 * by position, so that recycled rows redraw the right state. setClassRooms swaps in new data and a
 * fresh all-false array of matching size. A checkbox change writes into the array, then reports
 * the position, the class id and the new state to the listener.
 */
package com.bradalio.teacher.ui.class_notice;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradalio.teacher.R;
import com.bradalio.teacher.module.Iml.MyClassRoomModule;

import java.util.List;

public class ClassSelectorAdapter extends RecyclerView.Adapter<ClassSelectorAdapter.ViewHolder> {
    /**
     * Null until setClassRooms runs. getItemCount returns 0 while mData is null, so no row is
     * bound before this array exists.
     */
    private boolean[] check;
    private OnClassCheckedListener listener;
    private List<MyClassRoomModule.ClassBean> mData;

    public interface OnClassCheckedListener {
        void onClassChecked(int position, int classId, boolean checked);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_state_power_class_cb)
        CheckBox itemStatePowerClassCb;
        @Bind(R.id.item_state_power_class_name)
        TextView itemStatePowerClassName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_state_power_pop, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemStatePowerClassName.setText(this.mData.get(position).getName());
        // The old listener is detached first; otherwise setChecked on a recycled row would fire
        // the previous row's lambda and overwrite that row's stored state.
        holder.itemStatePowerClassCb.setOnCheckedChangeListener(null);
        holder.itemStatePowerClassCb.setChecked(this.check[position]);
        // Without a listener, toggles are not written to check, so a rebound row shows its last
        // stored state.
        if (this.listener == null) {
            return;
        }
        // The lambda captures this bind's position. For example, ticking row 2 sets check[2] to
        // true and reports mData.get(2).getId() with true.
        holder.itemStatePowerClassCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.check[position] = isChecked;
            this.listener.onClassChecked(position, this.mData.get(position).getId(), isChecked);
        });
    }

    public void setClassRooms(MyClassRoomModule myClassRoomModule) {
        this.mData = myClassRoomModule.getClassX();
        // Sized from the same list as mData, so check[position] stays in range for every bound
        // row.
        this.check = new boolean[myClassRoomModule.getClassX().size()];
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.mData == null ? 0 : this.mData.size();
    }

    public void setListener(OnClassCheckedListener listener) {
        this.listener = listener;
    }
}
