/*
 * Supplies a fixed set of eight entries, each pairing an icon drawable with a title string taken
 * from the same index of two parallel arrays. Rows come from item_student through
 * StudentViewHolder, which wires one click handler per holder when it is created. Taps report the
 * view and its adapter position to an optional OnItemClickListener. The adapter holds no data that
 * changes, so it never sends change notices.
 */
package com.bradalio.teacher.ui.student_manage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class StudentAdapter extends RecyclerView.Adapter {

    /**
     * Index i here and in titleResIds describe the same entry, so the two arrays must be edited
     * together and kept the same length.
     */
    private int[] iconResIds = new int[]{
            R.drawable.btn_home_work,
            R.drawable.btn_feedback,
            R.drawable.tab_error_manager,
            R.drawable.btn_lesson_manager,
            R.drawable.btn_class_integral,
            R.drawable.btn_class_notice,
            R.drawable.btn_my_students,
            R.drawable.btn_health_manager
    };

    private int[] titleResIds = new int[]{
            R.string.student_home_work,
            R.string.feedback,
            R.string.error_manager,
            R.string.my_lesson,
            R.string.class_integral,
            R.string.class_notice,
            R.string.my_students,
            R.string.health_manager
    };

    private Context context;
    private StudentAdapter.OnItemClickListener listener;

    public StudentAdapter(Context context) {
        this.context = context;
    }

    public StudentViewHolder createHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_student, parent, false);

        return new StudentViewHolder(view);
    }

    public void bindHolder(StudentViewHolder holder, int position){
        holder.mImgBaby.setImageResource(iconResIds[position]);
        holder.mTvBaby.setText(titleResIds[position]);
    }


    @Override
    public int getItemCount() {
        // If the arrays ever differ in length, no rows are shown, so bindHolder never reads past
        // the shorter array. With eight entries in each it returns 8.
        return iconResIds.length == titleResIds.length ? iconResIds.length : 0;
    }

    public void setOnItemClickListener(StudentAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class StudentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        @Bind(R.id.img_baby)
        ImageView mImgBaby;
        @Bind(R.id.tv_baby)
        TextView mTvBaby;


        public StudentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Set once per holder when it is built, so recycling needs no rebinding. onClick reads
            // the listener field at tap time, so a listener set after rows appear still receives
            // taps.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition gives the row's current position, or RecyclerView.NO_POSITION
                // (-1) while its position is unknown after a data change.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((StudentViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

}
