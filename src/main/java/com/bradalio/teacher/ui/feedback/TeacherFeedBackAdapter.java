/*
 * RecyclerView adapter that shows each feedback entry as a row with its date, teacher name,
 * decoded text and two star bars that are set to non-clickable. The owning screen fills it with
 * setFeedbacks for a fresh page and addFeedbacks for more, and both redraw every row. When a
 * listener is set, each bound row gets a click handler built from its position. notifyItemClick
 * then turns that position into the entry's fields for the OnItemClickListener.
 */
package com.bradalio.teacher.ui.feedback;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradalio.teacher.R;
import com.bradalio.teacher.module.Iml.TeacherFeedbackModule;
import com.bradalio.teacher.util.DateUtil;
import com.bradalio.teacher.util.UnicodeUtils;
import com.bradalio.teacher.util.widget.RatingBarView;

import java.util.List;

/**
 * 老师反馈adapter
 */
public class TeacherFeedBackAdapter extends RecyclerView.Adapter {

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position, int feedbackId, String content, String behavioralExpression,
                         String jobPerformance, String time);
    }

    private OnItemClickListener itemClickListener;
    Context context;
    /**
     * This list is null until setFeedbacks is called. getItemCount reports 0 until then, so no row
     * binds before data arrives.
     */
    private List<TeacherFeedbackModule.FeedbackBean> feedbacks;

    public TeacherFeedBackAdapter(Context context) {
        this.context = context;
    }

    @Override
    public TeacherFeedBackHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_teacher_feedback, parent, false);
        return new TeacherFeedBackHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TeacherFeedBackHolder) holder, position);
    }

    public void bindHolder(TeacherFeedBackHolder holder, int position) {
        if (feedbacks != null) {
            holder.teacherFeedbackTime.setText(DateUtil.formatDate(feedbacks.get(position).getCrts()));
            holder.teacherFeedbackLinkman.setText(feedbacks.get(position).getTeacher_name());
            holder.teacherFeedbackContent.setText(UnicodeUtils.decodeUnicode(feedbacks.get(position).getContent()));
        }
        if (itemClickListener != null) {
            // The position is captured at bind time. Every list change calls notifyDataSetChanged,
            // so all rows rebind and keep their current positions.
            holder.itemView.setOnClickListener(TeacherFeedBackClickListener.create(this, position));
        }
        holder.homeworkRatingBar.setClickable(false);
        holder.actionRatingBar.setClickable(false);
        // Scores arrive as strings. A null or empty score shows no stars.
        String action = feedbacks.get(position).getBehavioralExpression();
        String homework = feedbacks.get(position).getJobPerformance();
        // The score string is parsed as a float, so "3.5" gives 3.5 stars.
        holder.actionRatingBar.setStar(TextUtils.isEmpty(action) ? 0 : Float.parseFloat(action));
        holder.homeworkRatingBar.setStar(TextUtils.isEmpty(homework) ? 0 : Float.parseFloat(homework));
    }

    /**
     * Sends the entry's raw content, still encoded as stored, and its date and time via
     * formatDateTime, while the row itself shows only formatDate. It needs a listener, which
     * bindHolder checks before wiring the row.
     */
    void notifyItemClick(int position, View v) {
        itemClickListener.onItemClick(v, position, feedbacks.get(position).getId(), feedbacks.get(position).getContent(), feedbacks.get(position).getBehavioralExpression(),
                feedbacks.get(position).getJobPerformance(), DateUtil.formatDateTime(feedbacks.get(position).getCrts()));
    }

    @Override
    public int getItemCount() {
        return feedbacks != null ? feedbacks.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setFeedbacks(List<TeacherFeedbackModule.FeedbackBean> feedbacks) {
        // Keeps the caller's list object rather than a copy, so addFeedbacks later appends into
        // that same list.
        this.feedbacks = feedbacks;
        notifyDataSetChanged();
    }

    public void addFeedbacks(List<TeacherFeedbackModule.FeedbackBean> feedbacks) {
        // setFeedbacks must have run first, since feedbacks is null before that.
        this.feedbacks.addAll(feedbacks);
        notifyDataSetChanged();
    }

    class TeacherFeedBackHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.teacher_feedback_time)
        TextView teacherFeedbackTime;
        @Bind(R.id.teacher_feedback_linkman)
        TextView teacherFeedbackLinkman;
        @Bind(R.id.teacher_feedback_content)
        TextView teacherFeedbackContent;
        @Bind(R.id.homework_rating_bar)
        RatingBarView homeworkRatingBar;
        @Bind(R.id.action_rating_bar)
        RatingBarView actionRatingBar;

        public TeacherFeedBackHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields by looking up each resource id within itemView.
            ButterKnife.bind(this, itemView);
        }
    }
}
