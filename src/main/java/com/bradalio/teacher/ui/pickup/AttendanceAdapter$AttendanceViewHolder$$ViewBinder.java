/*
 * Binds the row views of an attendance list item to the fields of
 * AttendanceAdapter.AttendanceViewHolder, and clears them again. In bind, each field is filled the
 * same way: findRequiredView looks up the view with the given id inside source, castView casts it
 * to the field's declared type, and the result is assigned to the holder. The "field '…'" text is
 * only used in the error ButterKnife raises when a required view is missing or has the wrong type.
 * So the item layout must contain all nine ids. unbind drops every reference so the holder no
 * longer keeps those views alive. ButterKnife.bind(this, itemView) in the holder's constructor is
 * what reaches bind here.
 */
package com.bradalio.teacher.ui.pickup;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class AttendanceAdapter$AttendanceViewHolder$$ViewBinder<T extends AttendanceAdapter.AttendanceViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The target's fields are all assigned before bind returns, so adapter code can use them
   * straight after the holder is built.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mAttendanceHeader = finder.castView(finder.findRequiredView(source, R.id.attendance_header, "field 'mAttendanceHeader'"), R.id.attendance_header, "field 'mAttendanceHeader'");
    target.mAttendanceName = finder.castView(finder.findRequiredView(source, R.id.attendance_name, "field 'mAttendanceName'"), R.id.attendance_name, "field 'mAttendanceName'");
    target.mAttendanceClass = finder.castView(finder.findRequiredView(source, R.id.attendance_class, "field 'mAttendanceClass'"), R.id.attendance_class, "field 'mAttendanceClass'");
    target.mAttendanceArrive = finder.castView(finder.findRequiredView(source, R.id.attendance_arrive, "field 'mAttendanceArrive'"), R.id.attendance_arrive, "field 'mAttendanceArrive'");
    target.mAttendanceLeave = finder.castView(finder.findRequiredView(source, R.id.attendance_leave, "field 'mAttendanceLeave'"), R.id.attendance_leave, "field 'mAttendanceLeave'");
    target.mAttendanceLl = finder.castView(finder.findRequiredView(source, R.id.attendance_ll, "field 'mAttendanceLl'"), R.id.attendance_ll, "field 'mAttendanceLl'");
    target.mAttendanceArriveTime = finder.castView(finder.findRequiredView(source, R.id.attendance_arrive_time, "field 'mAttendanceArriveTime'"), R.id.attendance_arrive_time, "field 'mAttendanceArriveTime'");
    target.mAttendanceArriveHoliday = finder.castView(finder.findRequiredView(source, R.id.attendance_arrive_holiday, "field 'mAttendanceArriveHoliday'"), R.id.attendance_arrive_holiday, "field 'mAttendanceArriveHoliday'");
    target.className = finder.castView(finder.findRequiredView(source, R.id.class_name, "field 'className'"), R.id.class_name, "field 'className'");
  }

  /**
   * Nulls the same nine fields that bind set; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mAttendanceHeader = null;
    target.mAttendanceName = null;
    target.mAttendanceClass = null;
    target.mAttendanceArrive = null;
    target.mAttendanceLeave = null;
    target.mAttendanceLl = null;
    target.mAttendanceArriveTime = null;
    target.mAttendanceArriveHoliday = null;
    target.className = null;
  }
}
