package com.bradalio.teacher.ui.my_lesson;

import android.view.View;

/**
 * Forwards SignAdapter delete taps to SignActivity.onTemporaryDeleteClick. The third argument
 * carries the row position that SignAdapter.onDeleteClick passes.
 */
final class SignItemActionListener implements SignAdapter.TemporaryDeleteListener {
  private final SignActivity activity;

  private SignItemActionListener(SignActivity activity) {
    this.activity = activity;
  }

  public static SignAdapter.TemporaryDeleteListener create(SignActivity activity) {
    return new SignItemActionListener(activity);
  }

  @Override
  public void onTemporaryDeleteClick( View anchor, int studentid, int position) {
    activity.onTemporaryDeleteClick(anchor, studentid, position);
  }
}
