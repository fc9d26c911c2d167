/*
 * Click handler for the option control of one row. It fixes the adapter and row position when
 * create builds it, and on every click hands that position and the clicked view to the adapter's
 * onDeleteClick.
 */
package com.bradalio.teacher.ui.personal_center;

import android.view.View;

final class MyPublishOptionClickListener
        implements View.OnClickListener {
    private final MyPublishAdapter adapter;
    private final int position;

    private MyPublishOptionClickListener(MyPublishAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(MyPublishAdapter adapter, int position) {
        return new MyPublishOptionClickListener(adapter, position);
    }

    @Override
    public void onClick(View view) {
        adapter.onDeleteClick(position, view);
    }
}
