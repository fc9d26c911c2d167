/*
 * Shows a roll-call list of students in a RecyclerView and reports arrive or leave taps to a
 * listener. setAttendances installs the list (addAttendances extends it), and RecyclerView then
 * calls onCreateViewHolder and onBindViewHolder, which delegate to createAttendanceViewHolder and
 * bindAttendanceItem. Each row gets an avatar, the grade and name, and one of three views picked
 * by the entry's status code. The arrive and leave buttons call back through
 * OnAttendanceActionListener with status 1 or 2 and the entry's student_id, upts and name. The
 * listener and the list are both shared state that must be set before rows are tapped or bound.
 */
package com.bradalio.teacher.ui.pickup;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talrator.img.ImageLoaderProxy;
import com.bradalio.teacher.R;
import com.bradalio.teacher.module.Iml.AttendanceModule;
import com.bradalio.teacher.util.DateUtil;

import java.util.List;

public class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.AttendanceViewHolder> {
    private Context context;
    /**
     * Null until setAttendances is called; getItemCount and bindAttendanceItem treat null as an
     * empty list.
     */
    private List<AttendanceModule.RollcallStudentBean> attendances;
    /**
     * onArriveClick and onLeaveClick call this without checking for null, so setClickListener is
     * expected to run before any button can be tapped.
     */
    private OnAttendanceActionListener clickListener;

    /**
     * Its views are filled by the ViewBinder through ButterKnife.bind in the constructor.
     */
    class AttendanceViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.attendance_header)
        ImageView mAttendanceHeader;
        @Bind(R.id.attendance_name)
        TextView mAttendanceName;
        @Bind(R.id.attendance_class)
        TextView mAttendanceClass;
        @Bind(R.id.attendance_arrive)
        Button mAttendanceArrive;
        @Bind(R.id.attendance_leave)
        Button mAttendanceLeave;
        @Bind(R.id.attendance_ll)
        LinearLayout mAttendanceLl;
        @Bind(R.id.attendance_arrive_time)
        TextView mAttendanceArriveTime;
        @Bind(R.id.attendance_arrive_holiday)
        TextView mAttendanceArriveHoliday;
        @Bind(R.id.class_name)
        TextView className;

        public AttendanceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public AttendanceAdapter(Context context) {
        this.context = context;
    }

    public AttendanceViewHolder createAttendanceViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_attendance, parent, false);
        return new AttendanceViewHolder(root);
    }

    /**
     * Rows are recycled, so every view whose state depends on the entry is set again on each bind.
     * A status other than 0, 1 or 2 matches no case, and the three status views keep whatever
     * visibility the recycled holder last had.
     */
    public void bindAttendanceItem(AttendanceViewHolder holder, int position) {
        if (null == attendances) {
            return;
        }

        AttendanceModule.RollcallStudentBean.StudentBean bean = attendances.get(position).getStudent();
        // Sex 1 picks the woman placeholder avatar; any other value, including 0, picks the man
        // placeholder.
        if (bean.getSex() == 1) {
            ImageLoaderProxy.loadCircleImage(context, holder.mAttendanceHeader, bean.getAvatar(), R.drawable.icon_head_woman);
        } else {
            ImageLoaderProxy.loadCircleImage(context, holder.mAttendanceHeader, bean.getAvatar(), R.drawable.icon_head_man);
        }
        // Grade text goes to className, not to mAttendanceClass, which is never written here.
        holder.className.setText(bean.getGradeStr());
        holder.mAttendanceName.setText(bean.getName());
        // 0: not marked yet, 1: arrived, 2: on leave
        switch (attendances.get(position).getStatus()) {
            // Status 0 shows the arrive/leave button row and hides both result texts.
            case 0:
                holder.mAttendanceLl.setVisibility(View.VISIBLE);
                holder.mAttendanceArriveTime.setVisibility(View.GONE);
                holder.mAttendanceArriveHoliday.setVisibility(View.GONE);
                break;
            case 1:
                holder.mAttendanceLl.setVisibility(View.GONE);
                holder.mAttendanceArriveTime.setVisibility(View.VISIBLE);
                holder.mAttendanceArriveHoliday.setVisibility(View.GONE);
                // The arrival time text is cleared, then written only when upts is present.
                holder.mAttendanceArriveTime.setText(null);
                if (null != attendances.get(position).getUpts()) {
                    holder.mAttendanceArriveTime.setText(DateUtil.formatTime(attendances.get(position).getUpts()) + "已到");
                }
                break;
            // Status 2 hides the buttons and the time and shows only the holiday text.
            case 2:
                holder.mAttendanceLl.setVisibility(View.GONE);
                holder.mAttendanceArriveTime.setVisibility(View.GONE);
                holder.mAttendanceArriveHoliday.setVisibility(View.VISIBLE);
                break;
        }

        // The lambdas capture the position given at bind time, so a tap reports that index into
        // attendances.
        holder.mAttendanceArrive.setOnClickListener(view -> onArriveClick(position, view));
        holder.mAttendanceLeave.setOnClickListener(view -> onLeaveClick(position, view));
    }

    /**
     * Reports status 1, the same code the bind switch treats as arrived; onLeaveClick reports 2,
     * the code for on leave.
     */
    void onArriveClick(int position, View view) {
        clickListener.onAttendanceAction(view, position, 1, attendances.get(position).getStudent_id(), attendances.get(position).getUpts(), attendances.get(position).getStudent().getName());
    }

    void onLeaveClick(int position, View view) {
        clickListener.onAttendanceAction(view, position, 2, attendances.get(position).getStudent_id(), attendances.get(position).getUpts(), attendances.get(position).getStudent().getName());
    }

    @Override
    public AttendanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAttendanceViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(AttendanceViewHolder holder, int position) {
        bindAttendanceItem(holder, position);
    }

    @Override
    public int getItemCount() {
        // Zero rows while no list is set, so RecyclerView never calls bind with a null list in
        // normal use.
        return null != attendances ? attendances.size() : 0;
    }

    /**
     * Keeps the given list as the data source and redraws every row; passing null empties the
     * view.
     */
    public void setAttendances(List<AttendanceModule.RollcallStudentBean> attendances) {
        this.attendances = attendances;
        this.notifyDataSetChanged();
    }

    /**
     * Appends to the current list, so setAttendances must already have supplied a non-null list
     * that accepts addAll.
     */
    public void addAttendances(List<AttendanceModule.RollcallStudentBean> attendances) {
        this.attendances.addAll(attendances);
        this.notifyDataSetChanged();
    }

    public void setClickListener(OnAttendanceActionListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnAttendanceActionListener {

        /**
         * status is 1 for arrive or 2 for leave; upts is the entry's value as held, and may be
         * null.
         */
        void onAttendanceAction(View view, int position, int status, int student_id, String upts, String name);

    }
}
