/*
 * Shows one checkbox row per class in a MyClassRoomModule and reports each check change to an
 * OnSelectionListener with the row position, the class id and the new state. Each row's checked
 * state lives in a boolean array parallel to the class list, so a recycled row is restored from
 * that array and not from the checkbox widget. setData must run before any row is bound or any
 * check change arrives.
 */
package com.bradalio.teacher.ui.state;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradalio.teacher.R;
import com.bradalio.teacher.module.Iml.MyClassRoomModule;

import java.util.List;

public class StatePowerPopAdapter extends RecyclerView.Adapter<StatePowerPopAdapter.StatePowerPopViewHolder> {
    private Context context;
    private List<MyClassRoomModule.ClassBean> classes;
    private OnSelectionListener listener;
    /**
     * Indexed by row position; reset to all false whenever setData runs.
     */
    private boolean[] checkedStates;

    public StatePowerPopAdapter(Context context) {
        this.context = context;
    }

    public void setData(MyClassRoomModule module) {
        classes = module.getClassX();
        checkedStates = new boolean[module.getClassX().size()];
        notifyDataSetChanged();
    }

    @Override
    public StatePowerPopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_state_power_pop, parent, false);
        return new StatePowerPopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final StatePowerPopViewHolder holder, final int position) {
        holder.itemStatePowerClassName.setText(classes.get(position).getName());
        // Clearing the old listener first keeps setChecked on a recycled row from reporting a
        // change for the row it showed before.
        holder.itemStatePowerClassCb.setOnCheckedChangeListener(null);
        holder.itemStatePowerClassCb.setChecked(checkedStates[position]);
        // A row bound while no listener is set gets no checkbox listener, which keeps
        // onItemChecked from reaching a null listener.
        if (listener != null) {
            holder.itemStatePowerClassCb.setOnCheckedChangeListener(PowerCheckListener.create(this, position));
        }
    }

    void onItemChecked(int position, CompoundButton buttonView, boolean isChecked) {
        checkedStates[position] = isChecked;
        listener.onSelectionChanged(position, classes.get(position).getId(), isChecked);
    }

    public void setListener(OnSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Zero until setData supplies a list.
        return classes == null ? 0 : classes.size();
    }

    class StatePowerPopViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_state_power_class_cb)
        CheckBox itemStatePowerClassCb;
        @Bind(R.id.item_state_power_class_name)
        TextView itemStatePowerClassName;

        public StatePowerPopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnSelectionListener {
        void onSelectionChanged(int position, int classRoomId, boolean isSelected);
    }
}
