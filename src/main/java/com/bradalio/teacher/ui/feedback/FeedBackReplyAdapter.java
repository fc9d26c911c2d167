/*
 * Shows the reply comments of one feedback as rows and reports taps to an OnReplyListener. setData
 * swaps in the presenter's list, bindHolder fills a row from the comment at its position, and a
 * tap passes that position, together with the comment's id, uid type, uid and username, to the
 * listener. removeItem drops a row after a delete. Rows capture their position when they are
 * bound, so each list change must be followed by notifications that rebind any rows whose
 * positions moved.
 */
package com.bradalio.teacher.ui.feedback;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talrator.img.ImageLoaderProxy;
import com.bradalio.teacher.R;
import com.bradalio.teacher.module.Iml.FeedBackReplyListModule;
import com.bradalio.teacher.util.UnicodeUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedBackReplyAdapter extends RecyclerView.Adapter<FeedBackReplyAdapter.FeedBackReplyHolder> {

    private List<FeedBackReplyListModule.FeedbackcommentBean> comments = new ArrayList<>();
    private Context context;
    private OnReplyListener listener;

    public FeedBackReplyAdapter(Context context) {
        this.context = context;
    }

    public FeedBackReplyHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView attaches the row itself while the parent still
        // supplies its layout params.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_feed_back_detail_reply, parent, false);
        return new FeedBackReplyHolder(view);
    }

    public void setData(List<FeedBackReplyListModule.FeedbackcommentBean> data) {
        // The adapter keeps the caller's list instead of copying it; a null list gives zero items
        // through getItemCount.
        this.comments = data;
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        comments.remove(position);
        notifyItemRemoved(position);
        // Example: with 5 comments, removing position 1 leaves 4 and rebinds from position 1 with
        // a count of 4, so the rows that moved up capture their new positions for clicks.
        notifyItemRangeChanged(position, comments.size());
    }

    public void bindHolder(FeedBackReplyHolder holder, final int position) {
        ImageLoaderProxy.loadCircleImage(context, holder.feedbackDetailReplyImg, comments.get(position).getCommentAvatar(), R.drawable.baby_head);
        holder.feedbackDetailReplyTeacher.setText(comments.get(position).getCommentUsername());
        holder.feedbackDetailReplyContent.setText(UnicodeUtils.decodeUnicode(comments.get(position).getComment()));
        holder.feedbackDetailReplyTime.setText(comments.get(position).getCrts());
        // The click handler is attached only if a listener was already set when the row was bound.
        if (listener != null) {
            holder.itemView.setOnClickListener(view -> onItemClick(position, view));
        }
    }

    void onItemClick(int position, View view) {
        listener.onItemClick(view, position, comments.get(position).getId()
                , comments.get(position).getCommentUidType(), comments.get(position).getCommentUid(), comments.get(position).getCommentUsername());
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    class FeedBackReplyHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.feedback_detail_reply_img)
        ImageView feedbackDetailReplyImg;
        @Bind(R.id.feedback_detail_reply_teacher)
        TextView feedbackDetailReplyTeacher;
        @Bind(R.id.feedback_detail_reply_time)
        TextView feedbackDetailReplyTime;
        @Bind(R.id.feedback_detail_reply_content)
        TextView feedbackDetailReplyContent;

        public FeedBackReplyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public FeedBackReplyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(FeedBackReplyHolder holder, int position) {
        bindHolder(holder, position);
    }

    public interface OnReplyListener {
        void onItemClick(View view, int position, int id, int commentUidType, int commentUid, String username);
    }

    public void setOnReplyListener(OnReplyListener listener) {
        this.listener = listener;
    }

}
