/*
 * Fills a RecyclerView with one item_fragment_state row per topic record. onCreateViewHolder
 * inflates the row and wraps it in a StateHolder whose views ButterKnife binds. onBindViewHolder
 * then fills the row from topics.get(position): avatar, nickname, time, decoded text, like state
 * and counts, and either one picture or a nine-photo grid. Clicks on the row, like icon and
 * comment icon are wired only for listeners set beforehand, and they pass the topic's ids to those
 * callers. The list is held by reference, and neither setTopics nor addTopics notifies the
 * RecyclerView itself.
 */
package com.bradalio.teacher.ui.state;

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
import com.bradalio.teacher.app.BaseApplication;
import com.bradalio.teacher.module.Iml.DynamicModule;
import com.bradalio.teacher.util.DateUtil;
import com.bradalio.teacher.util.UnicodeUtils;
import com.bradalio.teacher.util.widget.NinePhotoView;

import java.util.List;

public class StateAdapter extends RecyclerView.Adapter{
    /**
     * Null until setTopics is called, which getItemCount reports as zero rows.
     */
    private List<DynamicModule.TopicBean> topics;

    /**
     * Listeners are read when a row is bound, so a listener set later reaches a row only once that
     * row is bound again.
     */
    private OnItemClickListener itemClickListener;
    private OnLikeClickListener likeListener;
    private OnCommentClickListener commentListener;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a StateHolder from
        // createHolder, and viewType is ignored, so every row uses the same layout.
        bindHolder((StateHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public StateHolder createHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView attaches the row itself while parent still
        // supplies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_state, parent, false);
        return new StateHolder(view);
    }

    public void bindHolder(final StateHolder holder, final int position) {

        // A liked value of 1 shows the filled icon and 0 the plain one; any other value leaves the
        // icon a recycled holder last showed.
        if(topics.get(position).getLiked()==1){
            holder.mDynamicAttitudeImg.setImageResource(R.drawable.like_pre);
        }
        else if(topics.get(position).getLiked()==0){
            holder.mDynamicAttitudeImg.setImageResource(R.drawable.like);
        }
        BaseApplication.getInstance().getSharedPreferences("guide",Context.MODE_PRIVATE);
        ImageLoaderProxy.loadCircleImage(BaseApplication.getInstance().getBaseContext(),
                holder.mDynamicHeaderImg,topics.get(position).getAuthor().getAvatar(),R.drawable.baby_head);
        holder.mDynamicHeaderTeacher.setText(topics.get(position).getAuthor().getNickname().toString());
        // An empty description hides the text view; otherwise the view is made VISIBLE again,
        // since a recycled holder may come from a hidden row.
        if(topics.get(position).getDesc().isEmpty())
            holder.mDynamicContent.setVisibility(View.GONE);
        else{
            holder.mDynamicContent.setVisibility(View.VISIBLE);
            String content = UnicodeUtils.decodeUnicode(topics.get(position).getDesc());
            holder.mDynamicContent.setText(content);
        }
        holder.mDynamicHeaderTime.setText(DateUtil.formatTime(topics.get(position).getCrts()));

        // smallImages is a comma-separated URL string: "a.jpg" has no comma and loads into the
        // single picture view, while "a.jpg,b.jpg" goes to the grid, and an empty string also
        // takes the grid branch.
        if(topics.get(position).getSmallImages().length()>0&&!topics.get(position).getSmallImages().contains(",")){
            holder.mDynamicSinglePic.setVisibility(View.VISIBLE);
            holder.mDynamicNinePhoto.setVisibility(View.GONE);
            ImageLoaderProxy.loadImage(BaseApplication.getInstance().getBaseContext(),holder.mDynamicSinglePic,topics.get(position).getSmallImages(),R.drawable.default_image);
            holder.mDynamicSinglePic.setOnClickListener(v -> onSinglePicClick(position, v));
        } else {
            holder.mDynamicSinglePic.setVisibility(View.GONE);
            holder.mDynamicNinePhoto.setVisibility(View.VISIBLE);
            // A fresh grid adapter is built on every bind, so a recycled row never keeps the
            // photos of its previous topic.
            DynamicNinePhotoAdapter ninePhotoAdapter = new DynamicNinePhotoAdapter();
            ninePhotoAdapter.setPhotoUrls(topics.get(position).getSmallImages());
            holder.mDynamicNinePhoto.setAdapter(ninePhotoAdapter);
            ninePhotoAdapter.notifyDataSetChanged();
            // The topic position is passed first and the tapped photo index second, matching
            // showBigImage's first and second parameters.
            ninePhotoAdapter.setOnPhotoClickListener((index, url) -> showBigImage(position, index, url));
        }

        holder.mDynamicCommentNum.setText(String.valueOf(topics.get(position).getComment_count()));

        holder.mDynamicAttitudeNum.setText(String.valueOf(topics.get(position).getLike_count()));


        // The lambdas capture the position at bind time, so a click reports the position the row
        // had when it was last bound.
        if(itemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClick(position, v));
        }

        if (likeListener != null) {
            holder.mDynamicAttitudeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The topic is read at click time from the captured position, and that
                    // position is passed on so the caller can find the row again.
                    likeListener.onLikeClick(topics.get(position).getId(),topics.get(position).getUid(),topics.get(position).getUid_type(),position);
                }
            });
        }

        if (commentListener != null) {
            holder.mDynamicCommentImg.setOnClickListener(v -> onCommentClick(position, v));
        }

    }

    /**
     * Opens the image viewer at index 0 with getImages, not the smallImages string used for the
     * thumbnail.
     */
    void onSinglePicClick(int position, View v) {
        StateDetailBigImgActivity.start(BaseApplication.getInstance().getBaseContext(), topics.get(position).getImages(), 0);
    }
    /**
     * Here index is the topic's place in the list and position is the tapped photo's index, which
     * the viewer uses as its starting image.
     */
    void showBigImage(int index, int position, String url) {
        StateDetailBigImgActivity.start(BaseApplication.getInstance().getBaseContext(),
                topics.get(index).getImages(), position);
    }
    void onItemClick(int position, View v) {
        itemClickListener.onItemClick(v, position, topics.get(position).getId());
    }
    void onCommentClick(int position, View v) {
        commentListener.onCommentClick(v,position, topics.get(position).getId(),topics.get(position).getAuthor().getNickname());
    }

    @Override
    public int getItemCount() {
        // Treating a null list as empty lets the RecyclerView lay out before setTopics is called.
        return topics == null ? 0 : topics.size();
    }

    public void setTopics(List<DynamicModule.TopicBean> topics) {
        this.topics = topics;
    }

    /**
     * Requires setTopics to have been called first, since it appends to the existing list.
     */
    public void addTopics(List<DynamicModule.TopicBean> topics) {
        this.topics.addAll(topics);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setLikeListener(OnLikeClickListener likeListener) {
        this.likeListener = likeListener;
    }
    public void setCommentListener(OnCommentClickListener commentListener) {
        this.commentListener = commentListener;
    }


    /**
     * The binder in this package assigns these fields directly, so none of them can be private.
     */
    public class StateHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.dynamic_header_img)
        ImageView mDynamicHeaderImg;
        @Bind(R.id.dynamic_header_teacher)
        TextView mDynamicHeaderTeacher;
        @Bind(R.id.dynamic_header_time)
        TextView mDynamicHeaderTime;
        @Bind(R.id.dynamic_content)
        TextView mDynamicContent;
        @Bind(R.id.dynamic_nine_photo)
        NinePhotoView mDynamicNinePhoto;
        @Bind(R.id.dynamic_comment_img)
        ImageView mDynamicCommentImg;
        @Bind(R.id.dynamic_comment_num)
        TextView mDynamicCommentNum;
        @Bind(R.id.dynamic_attitude_img)
        public ImageView mDynamicAttitudeImg;
        @Bind(R.id.dynamic_attitude_num)
        public TextView mDynamicAttitudeNum;
        @Bind(R.id.dynamic_single_pic)
        ImageView mDynamicSinglePic;

        public StateHolder(View itemView) {
            super(itemView);
            // Runs the matching ViewBinder to fill every @Bind field, which must happen before
            // bindHolder touches them.
            ButterKnife.bind(this, itemView);
        }
    }
    public interface OnItemClickListener {
        public void onItemClick(View view, int position, int id);
    }
    public interface OnLikeClickListener {
        /**
         * uid and uid_type come from the topic record, not from the author object that supplies
         * the avatar and nickname.
         */
        public void onLikeClick(int id,int uid,int uid_type,int position);
    }
    public interface OnCommentClickListener {
        public void onCommentClick(View view,int pos,int id,String t_name);
    }
}
