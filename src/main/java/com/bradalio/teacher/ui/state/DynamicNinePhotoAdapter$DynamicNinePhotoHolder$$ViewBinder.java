/*
 * Binds the adapter's photo holder: bind finds the required nine_pic view in the holder's item
 * view and casts it to the ImageView field mNinePic, and unbind clears it. No click listener is
 * attached here; the adapter sets one on the whole item.
 */
package com.bradalio.teacher.ui.state;

import android.view.View;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class DynamicNinePhotoAdapter$DynamicNinePhotoHolder$$ViewBinder<T extends DynamicNinePhotoAdapter.DynamicNinePhotoHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.nine_pic, "field 'mNinePic'");
        target.mNinePic = finder.castView(view, R.id.nine_pic, "field 'mNinePic'");
    }

    @Override
    public void unbind(T target) {
        target.mNinePic = null;
    }
}
