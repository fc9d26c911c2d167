/*
 * Feeds a grid with the photos of one post, all held in a single comma-separated string.
 * getItemCount splits that string to size the grid, bindViewHolder loads the entry at each
 * position into the holder's image, and a tap calls the registered listener with the position and
 * the whole string. setPhotoUrls has to run before the count is read, and a listener reaches only
 * items bound after setOnPhotoClickListener.
 */
package com.bradalio.teacher.ui.state;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talrator.img.ImageLoaderProxy;
import com.bradalio.teacher.R;
import com.bradalio.teacher.app.BaseApplication;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.util.widget.BaseRecyclerAdapter;
import com.bradalio.teacher.util.widget.BaseViewHolder;

public class DynamicNinePhotoAdapter extends BaseRecyclerAdapter {
    private String photoUrls;
    private OnPhotoClickListener photoClickListener;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindViewHolder((DynamicNinePhotoHolder) holder, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    public int getItemCount() {
        // A string shorter than 28 characters counts as no photos; otherwise each comma-separated
        // entry is one item, e.g. three URLs joined by two commas give 3.
        if (!photoUrls.isEmpty() && photoUrls.length() >= 28) {
            return photoUrls.split(",").length;
        } else {
            return 0;
        }
    }

    public DynamicNinePhotoHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View root = inflater.inflate(R.layout.item_nine_photo, parent, false);
        return new DynamicNinePhotoHolder(root);
    }

    public void bindViewHolder(DynamicNinePhotoHolder holder, int position) {
        SharedPreferences sp_server = BaseApplication.getInstance().getSharedPreferences("guide", Context.MODE_PRIVATE);
        String qiniu_cache = sp_server.getString("qiniu_server", Url.dynamicPicStar);
        // The string is split again on every bind and indexed by position, so it must still hold
        // at least position + 1 entries; default_image is passed to the loader alongside the URL.
        ImageLoaderProxy.loadImage(BaseApplication.getInstance().getBaseContext(), holder.mNinePic, photoUrls.split(",")[position],R.drawable.default_image);
        if (photoClickListener != null) {
            holder.getItemView().setOnClickListener(v -> handlePhotoClick(position, v));
        }
    }

    void handlePhotoClick(int position, View view) {
        // The listener gets the full unsplit string, not the single URL, so it has to split it
        // again to find the tapped photo.
        photoClickListener.onPhotoClick(position, photoUrls);
    }

    public void setPhotoUrls(String photoUrls) {
        this.photoUrls = photoUrls;
    }

    class DynamicNinePhotoHolder extends BaseViewHolder {
        @Bind(R.id.nine_pic)
        ImageView mNinePic;

        public DynamicNinePhotoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnPhotoClickListener(OnPhotoClickListener clickListener) {
        this.photoClickListener = clickListener;
    }


    public interface OnPhotoClickListener {
        void onPhotoClick(int position, String photoUrls);
    }


}
