/*
 * Displays wrong-topic items as rows showing the author's nickname, the formatted creation time,
 * an optional description and images, and reports row taps as item ids. The list is held by
 * reference and swapped or extended by the activity through setData and appendData, which do not
 * notify. Callers pair them with a DiffUtil result from WrongTopicDiffCallback, which matches rows
 * by id and compares contents by hash code. clearData is the only method that notifies on its own.
 */
package com.bradalio.teacher.ui.error_manager;

import android.support.v7.util.DiffUtil;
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
import com.bradalio.teacher.module.Iml.WrongListModule;
import com.bradalio.teacher.ui.state.DynamicNinePhotoAdapter;
import com.bradalio.teacher.ui.state.StateDetailBigImgActivity;
import com.bradalio.teacher.util.DateUtil;
import com.bradalio.teacher.util.UnicodeUtils;
import com.bradalio.teacher.util.widget.NinePhotoView;

import java.util.List;

public class WrongTopicAdapter extends RecyclerView.Adapter<WrongTopicAdapter.WrongTopicViewHolder> {


    /**
     * Null until the first setData and again after clearData; getItemCount reports 0 while it is
     * null.
     */
    private List<WrongListModule.HomeworkBean> homeworkList;
    private OnItemClickListener itemClickListener;

    @Override
    public WrongTopicViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return new WrongTopicViewHolder(inflater.inflate(R.layout.item_wrong_topic, viewGroup, false));
    }

    public void clearData() {
        // Notifies only when a list existed, so clearing an already empty adapter triggers no
        // redraw.
        if (null != homeworkList) {
            homeworkList = null;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(WrongTopicViewHolder holder, int position) {
        final WrongListModule.HomeworkBean homeworkBean = homeworkList.get(position);
        holder.mWrongTeacher.setText(homeworkBean.getAuthor().getNickname());
        holder.mWrongTime.setText(DateUtil.formatDate(homeworkBean.getCrts()));
        int contentVisibility;
        // A null or empty description hides the text view, but the text is still set from the
        // decoded description.
        if (null != homeworkBean.getDesc()
                && !homeworkBean.getDesc().equals("")) {
            contentVisibility = View.VISIBLE;
        } else {
            contentVisibility = View.GONE;
        }
        holder.mWrongContent.setVisibility(contentVisibility);
        holder.mWrongContent.setText(UnicodeUtils.decodeUnicode(homeworkBean.getDesc()));

        // a single image is shown directly, several images go into the nine-photo grid
        if (homeworkBean.getSmallImages().length() > 0 && !homeworkBean.getSmallImages().contains(",")) {
            // Reached for a non-empty string with no comma. For example, "a.jpg" lands here, while
            // "a.jpg,b.jpg" and an empty string take the grid branch.
            holder.mWrongImg.setVisibility(View.VISIBLE);
            holder.mWrongNp.setVisibility(View.GONE);
            ImageLoaderProxy.loadImage(BaseApplication.getInstance().getBaseContext(),
                    holder.mWrongImg, homeworkBean.getSmallImages(), R.drawable.default_image);
            // Opens the large-image viewer at index 0 with the list from getImages, not with the
            // small url shown in the row.
            holder.mWrongImg.setOnClickListener((view) -> StateDetailBigImgActivity.start(
                    BaseApplication.getInstance().getBaseContext(), homeworkBean.getImages(), 0));
        } else {
            holder.mWrongImg.setVisibility(View.GONE);
            holder.mWrongNp.setVisibility(View.VISIBLE);

            // A new grid adapter is made on every bind, so its photos and tap handler always
            // belong to the item currently bound.
            DynamicNinePhotoAdapter gridNinePhotoAdapter = new DynamicNinePhotoAdapter();
            gridNinePhotoAdapter.setPhotoUrls(homeworkBean.getSmallImages());

            holder.mWrongNp.setAdapter(gridNinePhotoAdapter);
            gridNinePhotoAdapter.notifyDataSetChanged();
            // The tapped index becomes the viewer's starting position in the full image list.
            gridNinePhotoAdapter.setOnPhotoClickListener((photoIndex, photoUrl)
                    -> StateDetailBigImgActivity.start(
                    BaseApplication.getInstance().getBaseContext(), homeworkBean.getImages(), photoIndex));


        }

        // Rows get a click handler only when a listener was registered before binding.
        if (null != itemClickListener) {
            holder.itemView.setOnClickListener((view) -> onHomeworkClick(homeworkBean, view));
        }
    }

    void onHomeworkClick(WrongListModule.HomeworkBean homeworkBean, View view) {
        // Reports the item's id rather than its position, so the receiver needs no access to this
        // list.
        itemClickListener.onItemClick(homeworkBean.getId());
    }

    @Override
    public int getItemCount() {
        return homeworkList == null ? 0 : homeworkList.size();
    }

    public void appendData(List<WrongListModule.HomeworkBean> data) {
        this.homeworkList.addAll(data);
    }

    public void setData(List<WrongListModule.HomeworkBean> data) {
        this.homeworkList = data;
    }

    public List<WrongListModule.HomeworkBean> getData() {
        return homeworkList;
    }

    /**
     * The size methods map a null list to 0, so the item-comparison methods are never called on an
     * empty side.
     */
    static class WrongTopicDiffCallback extends DiffUtil.Callback {
        List<WrongListModule.HomeworkBean> oldList;
        List<WrongListModule.HomeworkBean> newList;

        public WrongTopicDiffCallback(List<WrongListModule.HomeworkBean> oldList, List<WrongListModule.HomeworkBean> newList) {
            this.newList = newList;
            this.oldList = oldList;
        }

        @Override
        public int getOldListSize() {
            return oldList == null ? 0 : oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList == null ? 0 : newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Equal ids mark the same row. Because the activity calls calculateDiff with
            // detectMoves set to true, moved rows are detected as well as changed ones.
            return (oldList.get(oldItemPosition).getId() == newList.get(newItemPosition).getId());
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Contents count as unchanged when hash codes match, so the result depends on how
            // HomeworkBean defines hashCode.
            return (oldList.get(oldItemPosition).hashCode() == newList.get(newItemPosition).hashCode());
        }
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. ButterKnife fills
     * its fields from the row view.
     */
    class WrongTopicViewHolder  extends RecyclerView.ViewHolder {
        @Bind(R.id.wrong_teacher)
        TextView mWrongTeacher;
        @Bind(R.id.wrong_time)
        TextView mWrongTime;
        @Bind(R.id.wrong_desc)
        TextView mWrongContent;
        @Bind(R.id.wrong_img)
        ImageView mWrongImg;
        @Bind(R.id.wrong_np)
        NinePhotoView mWrongNp;

        public WrongTopicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Implemented by WrongTopicActivity, which opens the detail screen for the id it receives.
     */
    interface OnItemClickListener {
        void onItemClick(int id);
    }
}
