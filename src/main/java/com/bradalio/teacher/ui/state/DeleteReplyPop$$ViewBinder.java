/*
 * Connects DeleteReplyPop's three views to its fields and click handler. bind looks up each
 * required view in the source by id, stores it on the target, and attaches a debouncing listener
 * that collapses rapid repeat taps and forwards the tapped view to target.onClick, which branches
 * on its id. unbind sets the same three fields back to null.
 */
package com.bradalio.teacher.ui.state;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradalio.teacher.R;

public class DeleteReplyPop$$ViewBinder<T extends DeleteReplyPop> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description in its message if the layout lacks
        // this id, so bind stops at the first missing view and later fields stay unset.
        view = finder.findRequiredView(source, R.id.state_delete_pop_view, "field 'stateDeletePopView' and method 'onClick'");
        target.stateDeletePopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.state_delete_pop, "field 'stateDeletePop' and method 'onClick'");
        target.stateDeletePop = finder.castView(view, R.id.state_delete_pop, "field 'stateDeletePop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.state_delete_pop_cancel, "field 'stateDeletePopCancel' and method 'onClick'");
        target.stateDeletePopCancel = finder.castView(view, R.id.state_delete_pop_cancel, "field 'stateDeletePopCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.stateDeletePopView = null;
        target.stateDeletePop = null;
        target.stateDeletePopCancel = null;
    }
}
