/*
 * Forwards a click on any pager page to the pager adapter's onPageClick; it carries no position,
 * so every page gets the same handling.
 */
package com.bradalio.teacher.ui.state;

import android.view.View;


final class ImagePageClickListener implements View.OnClickListener {
    private final ImagePagerAdapter page;

    private ImagePageClickListener(ImagePagerAdapter page) {
        this.page = page;
    }

    public static View.OnClickListener create(ImagePagerAdapter page) {
        return new ImagePageClickListener(page);
    }

    @Override
    public void onClick(View v) {
        page.onPageClick(v);
    }
}
