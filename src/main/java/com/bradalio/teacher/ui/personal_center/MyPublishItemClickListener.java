/*
 * Click handler bound to one adapter row. It keeps the adapter and the row position given to
 * create, and on each click passes that position and the clicked view to the adapter's
 * onItemClick.
 */
package com.bradalio.teacher.ui.personal_center;

import android.view.View;

final class MyPublishItemClickListener
        implements View.OnClickListener {
    private final MyPublishAdapter adapter;
    private final int position;

    private MyPublishItemClickListener(MyPublishAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(MyPublishAdapter adapter, int position) {
        return new MyPublishItemClickListener(adapter, position);
    }

    @Override
    public void onClick(View view) {
        adapter.onItemClick(position, view);
    }
}
