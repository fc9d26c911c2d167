/*
 * Shows a comma-separated string of image URLs as swipeable pages. The constructor builds one
 * ImageView per URL up front and starts each load through ImageLoaderProxy with
 * R.drawable.default_image; the pager then adds and removes those same views by position. Taps and
 * long presses on a page come back into this adapter through small listener classes, which pass
 * them to the listeners set from outside, if any.
 */
package com.bradalio.teacher.ui.state;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talrator.img.ImageLoaderProxy;
import com.bradalio.teacher.R;
import com.bradalio.teacher.app.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private List<ImageView> imageViews;
    private Context context;
    private String urls;
    private ClickListener clickListener;
    private LongClickListener longClickListener;

    public ImagePagerAdapter(Context context, String data) {
        super();
        this.imageViews = new ArrayList<>();
        this.context = context;
        this.urls = data;
        // Example: "a.jpg,b.jpg" splits into two URLs, giving views at indexes 0 and 1 in the same
        // order.
        for (int i=0;i < data.split(",").length;++i) {
            ImageView imageView = new ImageView(context);
            BaseApplication.getInstance().getSharedPreferences("guide", Context.MODE_PRIVATE);
            ImageLoaderProxy.loadImage(BaseApplication.getInstance().getBaseContext(),
                    imageView, data.split(",")[i], R.drawable.default_image);
            imageViews.add(imageView);
        }
    }

    @Override
    public int getCount() {
        // Uses the same split as the constructor, so the page count matches the size of imageViews
        // for non-empty input.
        if (!this.urls.isEmpty() && this.urls != null)
            return this.urls.split(",").length;
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The ImageView that instantiateItem returns is the page key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(imageViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(imageViews.get(position));
        // 需要添加点击事件
        View view = imageViews.get(position);
        // Listeners are attached each time a page is instantiated; the long-click one captures
        // this position.
        view.setOnClickListener(ImagePageClickListener.create(this));
        view.setOnLongClickListener(ImagePageLongClickListener.create(this, position));
        return imageViews.get(position);
    }

    void onPageClick(View v) {
        if (clickListener != null) {
            // The clicked view is not passed on; the outside listener only learns that a page was
            // tapped.
            clickListener.onItemClick();
        }
    }

    /**
     * Always returns true, so the long press is consumed and lifting the finger is no tap.
     */
    boolean onPageLongClick(int index, View v) {
        if (longClickListener != null) {
            longClickListener.onItemLongClick(index);
        }
        return true;
    }

    public interface ClickListener {
        void onItemClick();
    }

    public interface LongClickListener {
        void onItemLongClick(int position);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }
}
