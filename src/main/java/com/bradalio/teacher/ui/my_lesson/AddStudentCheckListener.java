/*
 * Passes each checked change from AddStudentAdapter straight on to AddStudentActivity.setChecked,
 * with the row position, the adapter's checked-state array and the student id unchanged; create is
 * the only way to build one.
 */
package com.bradalio.teacher.ui.my_lesson;

final class AddStudentCheckListener implements AddStudentAdapter.CheckedListener {
  private final AddStudentActivity activity;

  private AddStudentCheckListener(AddStudentActivity activity) {
    this.activity = activity;
  }

  /**
   * Gives back the interface type, so callers never depend on this class itself.
   */
  public static AddStudentAdapter.CheckedListener create(AddStudentActivity activity) {
    return new AddStudentCheckListener(activity);
  }

  @Override
  public void onCheckedChanged(int position, boolean[] checkedStates,int studentId ) {
    activity.setChecked(position, checkedStates,studentId);
  }
}
