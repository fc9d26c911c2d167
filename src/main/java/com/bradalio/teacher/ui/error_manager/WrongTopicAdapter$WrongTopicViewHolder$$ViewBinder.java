/*
 * Connects the five view fields of a wrong-topic row holder to the views in its row layout. bind
 * finds each id under source, fails with the field's description when a view is missing, and casts
 * it to the field's type. unbind sets the same five fields back to null.
 */
package com.bradalio.teacher.ui.error_manager;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class WrongTopicAdapter$WrongTopicViewHolder$$ViewBinder<T extends WrongTopicAdapter.WrongTopicViewHolder> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mWrongTeacher = finder.castView(finder.findRequiredView(source, R.id.wrong_teacher, "field 'mWrongTeacher'"), R.id.wrong_teacher, "field 'mWrongTeacher'");
        target.mWrongTime = finder.castView(finder.findRequiredView(source, R.id.wrong_time, "field 'mWrongTime'"), R.id.wrong_time, "field 'mWrongTime'");
        // The field mWrongContent is bound to the wrong_desc id, so field names here do not have
        // to match ids.
        target.mWrongContent = finder.castView(finder.findRequiredView(source, R.id.wrong_desc, "field 'mWrongContent'"), R.id.wrong_desc, "field 'mWrongContent'");
        target.mWrongImg = finder.castView(finder.findRequiredView(source, R.id.wrong_img, "field 'mWrongImg'"), R.id.wrong_img, "field 'mWrongImg'");
        target.mWrongNp = finder.castView(finder.findRequiredView(source, R.id.wrong_np, "field 'mWrongNp'"), R.id.wrong_np, "field 'mWrongNp'");
    }

    @Override
    public void unbind(T target) {
        target.mWrongTeacher = null;
        target.mWrongTime = null;
        target.mWrongContent = null;
        target.mWrongImg = null;
        target.mWrongNp = null;
    }
}
