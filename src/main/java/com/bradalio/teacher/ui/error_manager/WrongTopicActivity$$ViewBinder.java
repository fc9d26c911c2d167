/*
 * Connects the four view fields of WrongTopicActivity to their layout views by id. bind looks up
 * each required view under source and casts it to the field's type; the description string names
 * the field in the error when a view is missing. unbind clears the same four fields.
 */
package com.bradalio.teacher.ui.error_manager;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class WrongTopicActivity$$ViewBinder<T extends WrongTopicActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mWrongTab = finder.castView(finder.findRequiredView(source, R.id.wrong_tab, "field 'mWrongTab'"), R.id.wrong_tab, "field 'mWrongTab'");
        target.mWrongRv = finder.castView(finder.findRequiredView(source, R.id.wrong_rv, "field 'mWrongRv'"), R.id.wrong_rv, "field 'mWrongRv'");
        target.mSwipeRefresh = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh_wrong, "field 'mSwipeRefresh'"), R.id.swipe_refresh_wrong, "field 'mSwipeRefresh'");
        target.mNoData = finder.castView(finder.findRequiredView(source, R.id.no_data, "field 'mNoData'"), R.id.no_data, "field 'mNoData'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views once it is unbound.
        target.mWrongTab = null;
        target.mWrongRv = null;
        target.mSwipeRefresh = null;
        target.mNoData = null;
    }
}
