/*
 * Shows one row per student with an avatar, name, grade text and a checkbox, and keeps every row's
 * tick in one boolean array indexed like the student list. setStudents replaces the list and the
 * array together. Each bind restores a row's checkbox from the array, and a checkbox change goes
 * through onItemChecked, which updates the array and reports the whole array to the registered
 * CheckedListener.
 */
package com.bradalio.teacher.ui.my_lesson;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talrator.img.ImageLoaderProxy;
import com.bradalio.teacher.R;
import com.bradalio.teacher.module.Iml.SignClassStudentListModule;

import java.util.List;

public class AddStudentAdapter extends RecyclerView.Adapter<AddStudentAdapter.AddStudentHolder> {
    private Context context;
    private List<SignClassStudentListModule.StudentBeanX> students;
    private boolean[] checked;
    public CheckedListener listener;


    public AddStudentAdapter(Context context){
        this.context = context;

    }

    public void setStudents(List<SignClassStudentListModule.StudentBeanX> students){
        this.students = students;
        // A fresh array clears all ticks whenever a new list arrives, and its length equals the
        // list size, which the activity's index mapping relies on.
        checked = new boolean[students.size()];
        notifyDataSetChanged();
    }
    @Override
    public AddStudentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_student,parent,false);
        return new AddStudentHolder(view);
    }

    @Override
    public void onBindViewHolder(AddStudentHolder holder, int position) {
        // Sex 0 loads the avatar with the icon_head_man drawable; any other value uses
        // icon_head_woman.
        if (students.get(position).getStudent().getSex() == 0){
            ImageLoaderProxy.loadCircleImage(context, holder.addStudentImg, students.get(position).getStudent().getAvatar(), R.drawable.icon_head_man);
        }else{
            ImageLoaderProxy.loadCircleImage(context, holder.addStudentImg, students.get(position).getStudent().getAvatar(), R.drawable.icon_head_woman);
        }
        holder.addStudentName.setText(students.get(position).getStudent().getName());
        holder.addStudentClass.setText(students.get(position).getStudent().getGradeStr());
        // The old handler is removed before setChecked. Otherwise, restoring a recycled row's
        // state would fire the handler from its previous position and overwrite that position's
        // entry.
        holder.addStudentCb.setOnCheckedChangeListener(null);
        holder.addStudentCb.setChecked(checked[position]);
        // With no listener registered, rows get no change handler and ticks are not recorded in
        // the array.
        if (listener != null){
            holder.addStudentCb.setOnCheckedChangeListener(AddStudentItemCheckListener.create(this, position));
        }
    }

    /**
     * Stores the tick for this position, then passes the shared array itself, not a copy, along
     * with the student's id.
     */
    void onItemChecked(int position, CompoundButton compoundButton, boolean isChecked) {
                checked[position] = isChecked;
                listener.onCheckedChanged(position, checked,students.get(position).getStudent().getId());
            }

    public void setListener(CheckedListener listener){
        this.listener = listener;
    }
    @Override
    public int getItemCount() {
        // Reports zero rows while the list is still null, before setStudents has run.
        return students == null ? 0 : students.size();
    }

    public interface CheckedListener{
        void onCheckedChanged(int position, boolean[] checkedStates,int studentId);
    }
    class AddStudentHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.add_student_img) ImageView addStudentImg;
        @Bind(R.id.add_student_name) TextView addStudentName;
        @Bind(R.id.add_student_cb) CheckBox addStudentCb;
        @Bind(R.id.add_student_class)TextView addStudentClass;

        public AddStudentHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
