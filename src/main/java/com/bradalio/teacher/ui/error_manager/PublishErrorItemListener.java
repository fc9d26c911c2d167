/*
 * Passes the adapter's subject-selection callback straight to the activity. View, position and
 * subject id reach PublishErrorActivity.onSubjectSelected unchanged, so the adapter only ever sees
 * the listener interface.
 */
package com.bradalio.teacher.ui.error_manager;

import android.view.View;

final class PublishErrorItemListener implements PublishErrorAdapter.OnSubjectSelectedListener {
  private final PublishErrorActivity activity;

  private PublishErrorItemListener(PublishErrorActivity activity) {
    this.activity = activity;
  }

  public static PublishErrorAdapter.OnSubjectSelectedListener create(PublishErrorActivity activity) {
    return new PublishErrorItemListener(activity);
  }

  @Override
  public void onSubjectSelected(View view, int position, int subjectId) {
    activity.onSubjectSelected(view, position, subjectId);
  }
}
