/*
 * Both loaders resolve the address through fullUrl and show placeholderRes while loading and on
 * failure; the circle loader decodes a bitmap, centre-crops it and draws it as a circular
 * drawable.
 */
package com.talrator.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bradalio.teacher.module.Url;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * 图片加载。服务器给的图片是不带前缀的key，加上图片服务器地址（"guide"中的qiniu_server，默认Url.dynamicPicStar）
 */
public class ImageLoaderProxy {

    public static void loadImage(Context context, ImageView imageView, String url, int placeholderRes) {
        Glide.with(context).load(fullUrl(context, url)).placeholder(placeholderRes).error(placeholderRes)
                .into(imageView);
    }

    public static void loadCircleImage(Context context, ImageView imageView, String url, int placeholderRes) {
        Glide.with(context).load(fullUrl(context, url)).asBitmap().centerCrop().placeholder(placeholderRes)
                .error(placeholderRes).into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                // Shows a circular drawable built from the cropped bitmap in place of the plain
                // bitmap.
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), resource);
                drawable.setCircular(true);
                view.setImageDrawable(drawable);
            }
        });
    }

    private static String fullUrl(Context context, String url) {
        // Null, empty and full addresses (anything starting with http, so https too) pass
        // unchanged; a key like a/b.jpg becomes the saved or default server plus a/b.jpg.
        if (url == null || url.isEmpty() || url.startsWith("http")) {
            return url;
        }
        return context.getSharedPreferences("guide", Context.MODE_PRIVATE).getString("qiniu_server", Url.dynamicPicStar) + url;
    }
}
