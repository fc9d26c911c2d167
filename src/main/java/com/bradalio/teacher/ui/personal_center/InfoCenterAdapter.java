/*
 * Shows a list of info-center messages in a RecyclerView, one row layout per message, and reports
 * clicks back to the screen that owns it. The caller supplies the list through setData and extends
 * it with appendData. Rows are created by inflateViewHolder, whose holder is filled by
 * ButterKnife, and bindItem copies one message's title, decoded content, time and read state into
 * that holder. Click and long-click listeners must be set before rows bind, because they are
 * attached during binding.
 */
package com.bradalio.teacher.ui.personal_center;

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
import com.bradalio.teacher.module.Iml.InfoCenterModule;
import com.bradalio.teacher.util.UnicodeUtils;

import java.util.List;

public class InfoCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<InfoCenterModule.MessageBean> messages;
    private Context context;
    private int type;
    public InfoCenterAdapter(Context context){
        this.context=context;
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setData has supplied a list.
        return messages== null ? 0 : messages.size();
    }

    /**
     * viewType is ignored, so every row uses the same layout. The parent is passed with
     * attachToRoot false so the row gets the parent's layout params while RecyclerView attaches
     * it.
     */
    public InfoCenterViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_info_center_topic, parent, false);

        return new InfoCenterViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns InfoCenterViewHolder.
        bindItem((InfoCenterViewHolder) holder, position);
    }

    public void setData(int type, List<InfoCenterModule.MessageBean> messages) {
        this.type = type;
        // Keeps the caller's list itself, so appendData and removeItem change that same list.
        this.messages = messages;
        notifyDataSetChanged();
    }

    public void appendData(int type, List<InfoCenterModule.MessageBean> messages) {
        this.type = type;
        // Requires an earlier setData with a non-null, growable list. A null list throws
        // NullPointerException, and a fixed-size list throws UnsupportedOperationException.
        this.messages.addAll(messages);
        notifyDataSetChanged();
    }

    public void  bindItem(final InfoCenterViewHolder vh, final int position) {

        vh.itemInfoCenterTopicWho.setText(messages.get(position).getTitle());

        // Content is shown only when it is non-null and non-empty, decoded by UnicodeUtils.
        // Otherwise the view is hidden and cleared, so a recycled row does not keep the previous
        // message's text.
        if (messages.get(position).getContent()!=null&&!messages.get(position).getContent().equals("")){
            vh.itemInfoCenterTopicContent.setVisibility(View.VISIBLE);
            vh.itemInfoCenterTopicContent.setText("" + UnicodeUtils.decodeUnicode(messages.get(position).getContent()));
        }else {
            vh.itemInfoCenterTopicContent.setVisibility(View.GONE);
            vh.itemInfoCenterTopicContent.setText("");
        }

        if (messages.get(position).getCrts()!=null)
        vh.itemInfoCenterTopicTime.setText(messages.get(position).getCrts());
        // The unread marker is hidden only when read equals 1. Any other value, such as 0, shows
        // it.
        if (messages.get(position).getRead() == 1) {
            vh.infoCenterTopicNot.setVisibility(View.GONE);
        } else
            vh.infoCenterTopicNot.setVisibility(View.VISIBLE);
        if (itemClickListener != null) {
            // The lambda captures the position at bind time and passes it to handleItemClick.
            vh.itemView.setOnClickListener(v -> handleItemClick(position, v));
        }
        if (itemLongClickListener != null) {
            vh.itemView.setOnLongClickListener(v -> handleItemLongClick(position, v));
        }
    }
    void handleItemClick(int position, View v) {
        this.itemClickListener.onItemClick(v, position,messages.get(position).getId(),messages.get(position).getUrl());
    }

    boolean handleItemLongClick(int position, View v) {

            this.itemLongClickListener.onItemLongClick(v, position,messages.get(position).getId());

        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
    public static interface OnItemClickListener {
        public abstract void onItemClick(View v, int position,int id,String url);
    }

    public static interface OnItemLongClickListener {
        public abstract void onItemLongClick(View v, int position,int id);
    }

    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }
    public void removeItem(int position){
        // The item must be within range. Removing it also removes it from the caller's list.
        messages.remove(position);
        notifyItemRemoved(position);
        // later items shift up, so their positions are refreshed
        notifyItemRangeChanged(position, messages.size());
    }
    class InfoCenterViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_info_center_topic_who)
        TextView itemInfoCenterTopicWho;
        @Bind(R.id.item_info_center_topic_content)
        TextView itemInfoCenterTopicContent;
        @Bind(R.id.info_center_topic_not)
        ImageView infoCenterTopicNot;
        @Bind(R.id.item_info_center_topic_time)
        TextView itemInfoCenterTopicTime;
        public  InfoCenterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
