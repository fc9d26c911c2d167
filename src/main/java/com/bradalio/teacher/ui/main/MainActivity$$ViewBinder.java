/*
 * Binds MainActivity's tab group, no-network hint and unread badge by id. Each lookup throws if
 * its id is missing from the layout, and unbind sets all three fields back to null.
 */
package com.bradalio.teacher.ui.main;

import android.view.View;

import com.bradalio.teacher.R;

public class MainActivity$$ViewBinder<T extends com.bradalio.teacher.ui.main.MainActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // These views must exist in activity_main, which MainActivity sets as its content before
        // binding.
        view = finder.findRequiredView(source, R.id.tab_rg, "field 'tabRg'");
        target.tabRg = finder.castView(view, R.id.tab_rg, "field 'tabRg'");
        view = finder.findRequiredView(source, R.id.check_intent, "field 'checkIntent'");
        target.checkIntent = finder.castView(view, R.id.check_intent, "field 'checkIntent'");
        view = finder.findRequiredView(source, R.id.main_info_not_read, "field 'mainInfoNotRead'");
        target.mainInfoNotRead = finder.castView(view, R.id.main_info_not_read, "field 'mainInfoNotRead'");
    }

    @Override public void unbind(T target) {
        target.tabRg = null;
        target.checkIntent = null;
        target.mainInfoNotRead = null;
    }
}
