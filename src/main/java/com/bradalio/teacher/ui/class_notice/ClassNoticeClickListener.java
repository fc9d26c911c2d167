/*
 * Captures an adapter and an item position when the listener is built, so that a later click on
 * the row reports that fixed position and the clicked view to the adapter's onItemClick.
 */
package com.bradalio.teacher.ui.class_notice;

import android.view.View;

/* Forwards a click on a notice item, together with its position, to the adapter. */
final class ClassNoticeClickListener implements View.OnClickListener {
    private final ClassNoticeAdapter adapter;
    private final int position;

    /**
     * Private, so outside code builds one through create.
     */
    private ClassNoticeClickListener(ClassNoticeAdapter classNoticeAdapter, int position) {
        this.adapter = classNoticeAdapter;
        this.position = position;
    }

    public static View.OnClickListener create(ClassNoticeAdapter classNoticeAdapter, int position) {
        return new ClassNoticeClickListener(classNoticeAdapter, position);
    }

    @Override
    public void onClick(View view) {
        this.adapter.onItemClick(this.position, view);
    }
}
