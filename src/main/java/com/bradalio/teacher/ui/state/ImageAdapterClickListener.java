/*
 * Binds one item position to a click handler: each click calls the adapter's handleItemClick with
 * the position captured when the listener was created, plus the clicked view.
 */
package com.bradalio.teacher.ui.state;

import android.view.View;


final class ImageAdapterClickListener implements View.OnClickListener {
    private final StateDetailImgAdapter adapter;
    private final int position;

    private ImageAdapterClickListener(StateDetailImgAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(StateDetailImgAdapter adapter, int position) {
        return new ImageAdapterClickListener(adapter, position);
    }

    @Override
    public void onClick(View v) {
        adapter.handleItemClick(position, v);
    }
}
