/*
 * Turns a click on a row into a call to the adapter's handleItemClick. It carries the item
 * position that was fixed when the listener was created, so each bound row gets its own listener
 * instance.
 */
package com.bradalio.teacher.ui.personal_center;

import android.view.View;

final class InfoCenterAdapterClickForwarder implements View.OnClickListener {
    private final InfoCenterAdapter adapter;

    private final int position;

    private InfoCenterAdapterClickForwarder(InfoCenterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(InfoCenterAdapter adapter, int position) {
        return new InfoCenterAdapterClickForwarder(adapter, position);
    }

    @Override
    public void onClick(View view) {
        adapter.handleItemClick(position, view);
    }
}
