/*
 * Forwards a long press on a pager page to onPageLongClick with the page index fixed at creation,
 * and returns that method's result so the adapter decides whether the press is consumed.
 */
package com.bradalio.teacher.ui.state;

import android.view.View;


final class ImagePageLongClickListener implements View.OnLongClickListener {
    private final ImagePagerAdapter page;
    private final int position;

    private ImagePageLongClickListener(ImagePagerAdapter page, int position) {
        this.page = page;
        this.position = position;
    }

    public static View.OnLongClickListener create(ImagePagerAdapter page, int position) {
        return new ImagePageLongClickListener(page, position);
    }

    @Override
    public boolean onLongClick(View v) {
        return page.onPageLongClick(position, v);
    }
}
