/*
 * Shows lessons in a RecyclerView, one row per ClassBean with its name, time range and classroom.
 * setLessons or clearLessons replaces the list and redraws every row. onCreateViewHolder inflates
 * a row, and the holder's constructor binds its text views. onBindViewHolder fills those views
 * and, if a listener is set, attaches a click handler that reports the lesson's identifiers
 * through OnLessonClickListener.
 */
package com.bradalio.teacher.ui.my_lesson;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradalio.teacher.R;
import com.bradalio.teacher.module.Iml.MyLessonModule;

import java.util.List;

public class MyLessonAdapter extends RecyclerView.Adapter<MyLessonAdapter.MyLessonViewHolder> {
    private List<MyLessonModule.ClassBean> lessons;
    private Context context;
    private MyLessonAdapter.OnLessonClickListener clickListener;

    public MyLessonAdapter(Context context) {
        this.context = context;
        notifyDataSetChanged();
    }

    public void setLessons(List<MyLessonModule.ClassBean> lessons) {
        this.lessons = lessons;
        notifyDataSetChanged();
    }

    /**
     * Notifies only when a list was present, so clearing an empty adapter triggers no redraw.
     */
    public void clearLessons() {
        if (lessons != null){
            lessons = null;
            notifyDataSetChanged();
        }
    }

    @Override
    public MyLessonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_lesson, parent, false);
        return new MyLessonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyLessonViewHolder holder, int position) {
        // The listener is checked at bind time, so setting it later only affects rows bound
        // afterwards; the handler keeps the position passed in.
        if (clickListener != null)
            holder.itemView.setOnClickListener(v -> dispatchClick(position, v));

        holder.myLessonId.setText(lessons.get(position).getName());
        // Start and end are joined by a hyphen, so 08:00 and 09:30 show as 08:00-09:30 after the
        // label.
        holder.myLessonTime.setText(String.format("时间 ：%s"
                , lessons.get(position).getClassTime().getStart_time() + "-" +
                        lessons.get(position).getClassTime().getEnd_time()));
        holder.myLessonClassroom.setText(String.format("教室 ：%s",
                lessons.get(position).getOrg_area_name()));
    }

    void dispatchClick(int position, View v) {
        // The lesson id comes from the class time's class id, while the time id is the class
        // time's own id.
        clickListener.onLessonClick(v, position, lessons.get(position).getName(),
                lessons.get(position).getClassTime().getClass_id(),
                lessons.get(position).getClassTime().getId(),
                lessons.get(position).getCourseMode());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, both before setLessons and after clearLessons.
        return lessons == null ? 0 : lessons.size();
    }

    public interface OnLessonClickListener {
        void onLessonClick(View view, int position, String lesson_name, int lesson_id, int time_id, int course_mode);
    }

    public void setClickListener(OnLessonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    class MyLessonViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.my_lesson_id)
        TextView myLessonId;
        @Bind(R.id.my_lesson_time)
        TextView myLessonTime;
        @Bind(R.id.my_lesson_classroom)
        TextView myLessonClassroom;

        public MyLessonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
