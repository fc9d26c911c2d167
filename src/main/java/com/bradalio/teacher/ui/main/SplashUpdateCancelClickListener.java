/*
 * Adapts a View click to SplashActivity. create wraps the activity, because the constructor is
 * private. Each click calls onUpdateCancelClick with the clicked view, and the listener holds the
 * activity for as long as it stays attached.
 */
package com.bradalio.teacher.ui.main;

import android.view.View;

/**
 * Forwards a click to the given SplashActivity, whose onUpdateCancelClick handles it.
 */
final class SplashUpdateCancelClickListener implements View.OnClickListener {
  private final SplashActivity activity;

  private SplashUpdateCancelClickListener(SplashActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SplashActivity activity) {
    return new SplashUpdateCancelClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onUpdateCancelClick(view);
  }
}
