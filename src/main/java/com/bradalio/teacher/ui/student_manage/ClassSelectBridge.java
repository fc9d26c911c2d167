/*
 * Adapts SwitchClassAdapter's selection callback to the activity. Each selection's position, class
 * id, class name and count text are passed unchanged, in the same order, to
 * MyStudentActivity.onClassSwitched.
 */
package com.bradalio.teacher.ui.student_manage;

final class ClassSelectBridge implements SwitchClassAdapter.OnClassSelectedListener {
  private final MyStudentActivity activity;

  private ClassSelectBridge(MyStudentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClassSelected(int position, int classId, String className, String studentCount) {
    activity.onClassSwitched(position, classId, className, studentCount
     );
  }

  public static SwitchClassAdapter.OnClassSelectedListener create(MyStudentActivity activity) {
    return new ClassSelectBridge(activity);
  }
}
