/*
 * Routes a view click to the given SplashActivity's onDownloadClick, passing the text fixed at
 * creation along with the clicked view; create builds one listener per text value.
 */
package com.bradalio.teacher.ui.main;

import android.view.View;

final class SplashDownloadClickListener implements View.OnClickListener {
  private final SplashActivity activity;
  private final String text;

  private SplashDownloadClickListener(SplashActivity activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  public static View.OnClickListener create(SplashActivity activity, String text) {
    return new SplashDownloadClickListener(activity, text);
  }

  @Override
  public void onClick(View view) {
    activity.onDownloadClick(text, view);
  }
}
