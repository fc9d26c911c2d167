/*
 * Turns a long press on a row into a call to the adapter's handleItemLongClick, passing the
 * position captured when the listener was created.
 */
package com.bradalio.teacher.ui.personal_center;

import android.view.View;

final class InfoCenterAdapterLongClickForwarder implements View.OnLongClickListener {
    private final InfoCenterAdapter adapter;

    private final int position;

    private InfoCenterAdapterLongClickForwarder(InfoCenterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnLongClickListener create(InfoCenterAdapter adapter, int position) {
        return new InfoCenterAdapterLongClickForwarder(adapter, position);
    }

    @Override
    public boolean onLongClick(View view) {
        // The adapter's boolean is returned unchanged. True tells Android the long press was
        // consumed, so no ordinary click follows it.
        return adapter.handleItemLongClick(position, view);
    }
}
