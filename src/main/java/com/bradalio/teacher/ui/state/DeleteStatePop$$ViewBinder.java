/*
 * Connects DeleteStatePop's backdrop view and its confirm and cancel texts to its fields, and
 * routes a tap on any of the three through a debouncing listener to target.onClick, which picks
 * the result by the view's id. The two text fields are cast, so the layout must hold text views
 * under those ids. unbind clears all three fields.
 */
package com.bradalio.teacher.ui.state;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradalio.teacher.R;

public class DeleteStatePop$$ViewBinder<T extends DeleteStatePop> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.state_delete_pop_view, "field 'stateDeletePopView' and method 'onClick'");
        target.stateDeletePopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Both popups inflate delete_state_pop and share its ids, so this lookup matches
        // DeleteReplyPop's binder; a missing id stops bind with the quoted description.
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
