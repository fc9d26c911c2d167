/*
 * Shows a user's published posts in a RecyclerView. Each row gets a shortened time, decoded text,
 * a nine-photo grid, and optional click and delete listeners. The list is supplied by setTopics
 * and grows through addTopics. Taps come back through onItemClick and onDeleteClick, which look up
 * the topic by the row's bound position and call the listeners set on the adapter.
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
import com.bradalio.teacher.module.Iml.DynamicModule;
import com.bradalio.teacher.ui.state.DynamicNinePhotoAdapter;
import com.bradalio.teacher.util.UnicodeUtils;
import com.bradalio.teacher.util.widget.NinePhotoView;

import java.util.List;

/**
 * 我的发布列表
 */
public class MyPublishAdapter extends RecyclerView.Adapter<MyPublishAdapter.MyPublishAdapterViewHolder> {
    /**
     * Null until setTopics is called; until then getItemCount reports zero.
     */
    private List<DynamicModule.TopicBean> topics;

    public interface OnItemClickListener {
        void onItemClick(int pos, DynamicModule.TopicBean topic);
    }

    public interface OnDeleteListener {
        void onTopicAction(int id, DynamicModule.TopicBean topic, int position);
    }

    private OnItemClickListener itemClickListener;
    private OnDeleteListener deleteListener;
    private Context context;

    public MyPublishAdapter(Context context) {
        this.context = context;
    }


    @Override
    public MyPublishAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached to it, because RecyclerView adds the row
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_publish, parent, false);
        return new MyPublishAdapterViewHolder(view);
    }

    public void setTopics(List<DynamicModule.TopicBean> topics) {
        this.topics = topics;
        notifyDataSetChanged();
    }

    /**
     * Needs setTopics to have supplied a modifiable list first. Each added topic triggers a full
     * refresh of every row.
     */
    public void addTopics(List<DynamicModule.TopicBean> newTopics) {
        for (DynamicModule.TopicBean topic : newTopics) {
            topics.add(topic);
            notifyDataSetChanged();
        }

    }

    class MyPublishAdapterViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.mu_publish_time)
        TextView muPublishTime;
        @Bind(R.id.my_publish_delete)
        ImageView myPublishDelete;
        @Bind(R.id.my_publish_content)
        TextView myPublishContent;
        @Bind(R.id.my_publish_nine_photo)
        NinePhotoView myPublishNinePhoto;

        public MyPublishAdapterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(MyPublishAdapterViewHolder holder, final int position) {
        // Only non-null times whose trimmed length is at least 16 are shown, cut to their first 16
        // characters. For example, a 19-character value keeps characters 0 to 15. Shorter or null
        // values leave the time text as it was.
        if (topics.get(position).getCrts() != null) {
            if (topics.get(position).getCrts().trim().length() >= 16) {
                holder.muPublishTime.setText(topics.get(position).getCrts().substring(0, 16));
            }

        }
        holder.myPublishContent.setText(UnicodeUtils.decodeUnicode(topics.get(position).getDesc()));

        // A fresh photo adapter is built on every bind and filled with this topic's small image
        // URLs.
        DynamicNinePhotoAdapter dynamicNinePhotoAdapter = new DynamicNinePhotoAdapter();
        dynamicNinePhotoAdapter.setPhotoUrls(topics.get(position).getSmallImages());
        holder.myPublishNinePhoto.setAdapter(dynamicNinePhotoAdapter);
        dynamicNinePhotoAdapter.notifyDataSetChanged();
        // Listeners are attached only if they were set before the row is bound, so set them before
        // setTopics. The position is captured at bind time and stays fixed until the row is bound
        // again.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(MyPublishItemClickListener.create(this,position));
        }


        if (deleteListener != null) {
            holder.myPublishDelete.setOnClickListener(MyPublishOptionClickListener.create(this,position));
        }

    }



    /**
     * Called with the row's bound position; the topic is read from the current list at that index.
     */
    void onItemClick(int position, View view) {
        itemClickListener.onItemClick(position, topics.get(position));
    }



    /**
     * Passes the topic's id along with the topic itself and its position.
     */
    void onDeleteClick(int position, View view) {
        deleteListener.onTopicAction(topics.get(position).getId(), topics.get(position), position);
    }



    public void setOnDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return topics == null ? 0 : topics.size();
    }
}
