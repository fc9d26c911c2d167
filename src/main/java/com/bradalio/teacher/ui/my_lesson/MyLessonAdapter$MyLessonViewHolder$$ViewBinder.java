/*
 * Wires the three text views of a lesson row into a view holder: bind looks up each id inside the
 * source view and casts it into the matching field, and unbind nulls the same fields so the holder
 * stops referencing the row's views.
 */
package com.bradalio.teacher.ui.my_lesson;

import android.view.View;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class MyLessonAdapter$MyLessonViewHolder$$ViewBinder<T extends MyLessonAdapter.MyLessonViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, when the row layout lacks this id.
        view = finder.findRequiredView(source, R.id.my_lesson_id, "field 'myLessonId'");
        target.myLessonId = finder.castView(view, R.id.my_lesson_id, "field 'myLessonId'");
        view = finder.findRequiredView(source, R.id.my_lesson_time, "field 'myLessonTime'");
        target.myLessonTime = finder.castView(view, R.id.my_lesson_time, "field 'myLessonTime'");
        view = finder.findRequiredView(source, R.id.my_lesson_classroom, "field 'myLessonClassroom'");
        target.myLessonClassroom = finder.castView(view, R.id.my_lesson_classroom, "field 'myLessonClassroom'");
    }

    @Override
    public void unbind(T target) {
        target.myLessonId = null;
        target.myLessonTime = null;
        target.myLessonClassroom = null;
    }
}
