/*
 * Connects BabyDetailsActivity's avatar, profile text fields and watch-info button to the views
 * with matching ids in the source, and routes clicks on that button to the activity's onClick. All
 * seven lookups are required, so a missing id fails bind with the named field in the message.
 * unbind nulls the seven fields, while the click listener stays attached to the view itself.
 */
package com.bradalio.teacher.ui.my_student;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradalio.teacher.R;

public class BabyDetailsActivity$$ViewBinder<T extends BabyDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle_my_head, "field 'circleMyHead'");
    target.circleMyHead = finder.castView(view, R.id.circle_my_head, "field 'circleMyHead'");
    view = finder.findRequiredView(source, R.id.student_name, "field 'studentName'");
    target.studentName = finder.castView(view, R.id.student_name, "field 'studentName'");
    view = finder.findRequiredView(source, R.id.student_sex, "field 'studentSex'");
    target.studentSex = finder.castView(view, R.id.student_sex, "field 'studentSex'");
    view = finder.findRequiredView(source, R.id.student_bir, "field 'studentBir'");
    target.studentBir = finder.castView(view, R.id.student_bir, "field 'studentBir'");
    view = finder.findRequiredView(source, R.id.school_be, "field 'schoolBe'");
    target.schoolBe = finder.castView(view, R.id.school_be, "field 'schoolBe'");
    view = finder.findRequiredView(source, R.id.school_time, "field 'schoolTime'");
    target.schoolTime = finder.castView(view, R.id.school_time, "field 'schoolTime'");
    // The error text names both the field and the onClick method, since this one view serves both.
    view = finder.findRequiredView(source, R.id.baby_detail_watch_info, "field 'babyDetailWatchInfo' and method 'onClick'");
    target.babyDetailWatchInfo = finder.castView(view, R.id.baby_detail_watch_info, "field 'babyDetailWatchInfo'");
    // DebouncingOnClickListener ignores further clicks until the first has been handled, guarding
    // against a quick double tap opening the sign-info screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.circleMyHead = null;
    target.studentName = null;
    target.studentSex = null;
    target.studentBir = null;
    target.schoolBe = null;
    target.schoolTime = null;
    target.babyDetailWatchInfo = null;
  }
}
