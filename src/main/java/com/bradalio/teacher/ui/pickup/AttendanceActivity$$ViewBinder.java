/*
 * Fills the attendance activity's view fields from its layout and empties them again. bind looks
 * up each of seven ids in source through the finder, and castView converts the found view to the
 * field's declared type. This sets the list, the three count labels, the refresh layout, the card
 * input and its prompt label before the activity uses them. findRequiredView fails when an id is
 * absent, and the quoted field name is the text used in that failure. unbind sets the same seven
 * fields to null so the activity no longer holds those views.
 */
package com.bradalio.teacher.ui.pickup;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;
import com.bradalio.teacher.util.widget.SuperSwipeRefreshLayout;

public class AttendanceActivity$$ViewBinder<T extends AttendanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_attendance, "field 'mRvAttendance'");
    target.mRvAttendance = finder.castView(view, R.id.rv_attendance, "field 'mRvAttendance'");
    view = finder.findRequiredView(source, R.id.tv_attendance_all, "field 'mTvAttendanceAll'");
    target.mTvAttendanceAll = finder.castView(view, R.id.tv_attendance_all, "field 'mTvAttendanceAll'");
    view = finder.findRequiredView(source, R.id.tv_attendance_arrive, "field 'mTvAttendanceArrive'");
    target.mTvAttendanceArrive = finder.castView(view, R.id.tv_attendance_arrive, "field 'mTvAttendanceArrive'");
    view = finder.findRequiredView(source, R.id.tv_attendance_holiday, "field 'mTvAttendanceHoliday'");
    target.mTvAttendanceHoliday = finder.castView(view, R.id.tv_attendance_holiday, "field 'mTvAttendanceHoliday'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_attendance, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = finder.castView(view, R.id.swipe_refresh_attendance, "field 'mSwipeRefresh'");
    // The card input and its prompt label are bound like the rest, and bindHardwareListeners reads
    // both right after binding, so the two ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.hardware_swing_card, "field 'hardwareSwingCard'");
    target.hardwareSwingCard = finder.castView(view, R.id.hardware_swing_card, "field 'hardwareSwingCard'");
    view = finder.findRequiredView(source, R.id.hardware_swing_card_tv, "field 'hardwareSwingCardTv'");
    target.hardwareSwingCardTv = finder.castView(view, R.id.hardware_swing_card_tv, "field 'hardwareSwingCardTv'");
  }

  @Override
  public void unbind(T target) {
    target.mRvAttendance = null;
    target.mTvAttendanceAll = null;
    target.mTvAttendanceArrive = null;
    target.mTvAttendanceHoliday = null;
    target.mSwipeRefresh = null;
    target.hardwareSwingCard = null;
    target.hardwareSwingCardTv = null;
  }
}
