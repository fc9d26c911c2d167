/*
 * Lists classes in a RecyclerView, and each row shows the class name with its student count in
 * brackets. setData supplies the classes from a MyClassRoomModule, along with a map from class id
 * as a string to count text, and then refreshes every row. The selection listener should be set
 * before rows are bound, because a row bound while it is null gets no click handler. A click goes
 * through ClassItemBridge to notifyItemSelected, which reports the position, id, name and count to
 * the listener.
 */
package com.bradalio.teacher.ui.student_manage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradalio.teacher.R;
import com.bradalio.teacher.module.Iml.MyClassRoomModule;

import java.util.HashMap;
import java.util.List;

/**
 * Description:班级列表
 */
public class SwitchClassAdapter extends RecyclerView.Adapter<SwitchClassAdapter.SwitchClassViewHolder> {

    Context context;
    List<MyClassRoomModule.ClassBean> classes;
    /**
     * The map is keyed by the class id converted to a string, so id 12 is looked up as "12", and a
     * missing key yields null.
     */
    HashMap<String, String> studentCounts;


    public SwitchClassAdapter(Context context) {
        this.context = context;
    }

    /**
     * Call this before rows are bound, because onBindViewHolder dereferences studentCounts and
     * classes. classRoomModule must be non-null, since getClassX is called on it.
     */
    public void setData(MyClassRoomModule classRoomModule, HashMap<String, String> studentCount) {
        studentCounts = studentCount;
        classes = classRoomModule.getClassX();
        notifyDataSetChanged();
    }

    @Override
    public SwitchClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v=LayoutInflater.from(context).inflate(R.layout.item_class_pop,parent,false);
        return new SwitchClassViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SwitchClassViewHolder holder, int position) {
        holder.classPopName.setText(classes.get(position).getName());
        // For id 7 the key is "7", and an id absent from the map gives null here.
        String studentCount = studentCounts.get(""+classes.get(position).getId());
        Log.i("TAG", "" + studentCount);
        holder.classPopSum.setText("(" + studentCounts.get(""+classes.get(position).getId()) + "人)");
        // Without a listener no click handler is attached, so a listener set after binding takes
        // effect only once rows are rebound.
        if (listener != null) {
            holder.itemView.setOnClickListener(ClassItemBridge.create(this, position, studentCount));
        }
    }

    void notifyItemSelected(int position, String studentCount, View view) {
        // The position is the one captured at bind time, and the id and name are read from the
        // current list at that index.
        listener.onClassSelected(position, classes.get(position).getId(), classes.get(position).getName(), studentCount);
    }

    @Override
    public int getItemCount() {
        // Returns zero until setData has supplied the class list, so no row is bound before that.
        return classes == null ? 0 : classes.size();
    }

    class SwitchClassViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.class_pop_name)
        TextView classPopName;
        @Bind(R.id.class_pop_sum)
        TextView classPopSum;
        @Bind(R.id.class_ll)
        LinearLayout classLl;

        public SwitchClassViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * This stays null until setOnClassSelectedListener is called, and onBindViewHolder checks it
     * before attaching row clicks.
     */
    private OnClassSelectedListener listener;

    public void setOnClassSelectedListener(OnClassSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnClassSelectedListener {
        void onClassSelected(int position, int classId, String className, String studentCount);
    }
}
