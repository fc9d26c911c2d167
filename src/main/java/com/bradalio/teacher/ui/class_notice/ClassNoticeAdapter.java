/*
 * Shows class notices as title-and-time rows and hands a tapped row's fields to a
 * NoticeClickListener. The activity passes in the list through setNotices, which redraws every
 * row; onBindViewHolder fills each row and attaches a per-position click listener that leads back
 * to onItemClick.
 */
package com.bradalio.teacher.ui.class_notice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradalio.teacher.R;
import com.bradalio.teacher.module.Iml.ClassNoticeModule;

import java.util.List;

public class ClassNoticeAdapter extends RecyclerView.Adapter<ClassNoticeAdapter.ClassNoticeHolder> {
    private Context context;
    private List<ClassNoticeModule.NoticBean> notices;
    private NoticeClickListener clickListener;

    public ClassNoticeAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference and every row is rebound, with no per-item change
     * notification.
     */
    public void setNotices(List<ClassNoticeModule.NoticBean> notices) {
        this.notices = notices;
        notifyDataSetChanged();
    }

    @Override
    public ClassNoticeAdapter.ClassNoticeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_calss_notice, parent, false);
        return new ClassNoticeHolder(view);
    }

    @Override
    public void onBindViewHolder(ClassNoticeAdapter.ClassNoticeHolder holder, final int position) {
        holder.classNoticeTitle.setText(notices.get(position).getTitle());
        holder.classNoticeTime.setText(notices.get(position).getCreatedAt());
        // Rows bound before setClickListener is called get no click handler until they are bound
        // again.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(ClassNoticeClickListener.create(this, position));
        }

    }

    void onItemClick(int position, View view) {
        // Reached only from rows bound while clickListener was set; it passes the tapped notice's
        // title, content, creation time and id.
        clickListener.onNoticeClick(view, position, notices.get(position).getTitle(), notices.get(position).getContent(), notices.get(position).getCreatedAt(), notices.get(position).getId());
    }

    public void setClickListener(NoticeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setNotices, counts as zero rows.
        return notices == null ? 0 : notices.size();
    }

    public interface NoticeClickListener {
        void onNoticeClick(View view, int position, String title, String content, String createdAt, int id);
    }

    class ClassNoticeHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.class_notice_title)
        TextView classNoticeTitle;
        @Bind(R.id.class_notice_time)
        TextView classNoticeTime;

        public ClassNoticeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
