/*
 * Ties a click to one image URL: the listener made for a URL calls the activity's downloadImage
 * with that URL and the clicked view, so each control acts on the image it was built for.
 */
package com.bradalio.teacher.ui.state;

import android.view.View;


final class ImageUrlClickListener implements View.OnClickListener {
    private final StateDetailBigImgActivity activity;
    private final String url;

    private ImageUrlClickListener(StateDetailBigImgActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public static View.OnClickListener create(StateDetailBigImgActivity activity, String url) {
        return new ImageUrlClickListener(activity, url);
    }

    @Override
    public void onClick(View v) {
        activity.downloadImage(url, v);
    }
}
