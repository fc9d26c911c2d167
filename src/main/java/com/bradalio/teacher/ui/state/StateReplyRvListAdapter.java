/*
 * Shows comments as reply rows and turns a tap on a row into an OnReplyActionListener call. The
 * comment list is handed in by setComments or extended by addComments, and removeComment is the
 * only method that refreshes the view itself. Each bind attaches a ReplyClickListener that carries
 * the row's position and bean, which come back through onReplyClick.
 */
package com.bradalio.teacher.ui.state;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bradalio.teacher.R;
import com.bradalio.teacher.module.Iml.CommentModule;
import com.bradalio.teacher.util.DateUtil;
import com.bradalio.teacher.util.UnicodeUtils;

import java.util.List;

public class StateReplyRvListAdapter extends RecyclerView.Adapter<StateReplyRvListAdapter.StateReplyRvViewHolder> {

    private Context context;
    private List<CommentModule.CommentBean> comments;
    private OnReplyActionListener listener;

    public StateReplyRvListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public StateReplyRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_state_reply_rv_list, parent, false);
        return new StateReplyRvViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StateReplyRvViewHolder holder, final int position) {
        final CommentModule.CommentBean bean = comments.get(position);
        // A missing reference name (null, empty or the literal text "null") hides the marker and
        // the right-hand name; otherwise both are shown with the referenced name.
        if (bean.getRef_username() == null
                || bean.getRef_username().isEmpty()
                || bean.getRef_username().equals("null")) {
            holder.stateDetailReplyState.setVisibility(View.GONE);
            holder.stateDetailReplyNameRight.setVisibility(View.GONE);
        } else {
            holder.stateDetailReplyState.setVisibility(View.VISIBLE);
            holder.stateDetailReplyNameRight.setVisibility(View.VISIBLE);
            holder.stateDetailReplyNameRight.setText(bean.getRef_username());
        }
        holder.stateDetailReplyNameLeft.setText(bean.getComment_username());
        holder.stateDetailReplyTime.setText(DateUtil.formatTime(bean.getCrts()));
        holder.stateDetailReplyContent.setText(UnicodeUtils.decodeUnicode(bean.getComment()));
        // With no listener set, the row keeps whatever click listener it had from an earlier bind.
        if (listener != null) {
            holder.itemView.setOnClickListener(ReplyClickListener.create(this, position, bean));
        }
    }

    void onReplyClick(int position, CommentModule.CommentBean bean, View view) {
        // The comment's id fills both replyId and commentId, and its comment_uid is passed as
        // replyUid.
        listener.onReplyAction(position, bean.getId(), bean.getComment_uid(),
                bean.getId(), bean.getComment_uid_type(), bean.getComment_username());
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    /**
     * Keeps the given list itself and sends no change notice, so the caller must notify the
     * adapter.
     */
    public void setComments(List<CommentModule.CommentBean> comments) {
        this.comments = comments;
    }

    /**
     * Appends into the list passed to setComments, so setComments must run first; no change notice
     * is sent.
     */
    public void addComments(List<CommentModule.CommentBean> comments) {
        this.comments.addAll(comments);
    }

    public void removeComment(int position) {
        // The full refresh after the removal notice rebinds every row, so click listeners pick up
        // the shifted positions; without it, rows below the removed one keep their old positions.
        // Example: removing row 1 of 3 turns old row 2 into row 1, and only a rebind gives its
        // listener position 1.
        comments.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public void setOnReplyListener(OnReplyActionListener listener) {
        this.listener = listener;
    }

    class StateReplyRvViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.state_detail_reply_name_left)
        TextView stateDetailReplyNameLeft;
        @Bind(R.id.state_detail_reply_state)
        TextView stateDetailReplyState;
        @Bind(R.id.state_detail_reply_name_right)
        TextView stateDetailReplyNameRight;
        @Bind(R.id.state_detail_reply_time)
        TextView stateDetailReplyTime;
        @Bind(R.id.state_detail_reply_content)
        TextView stateDetailReplyContent;

        public StateReplyRvViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnReplyActionListener {
        void onReplyAction(int position, int replyId, int replyUid, int commentId, int type, String name);
    }
}
