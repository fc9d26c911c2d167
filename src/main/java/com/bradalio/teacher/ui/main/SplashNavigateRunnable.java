/*
 * Defers the splash screen's next step: running it calls the activity's navigateNext with the
 * SharedPreferences and login flag captured when create built it, so those values are fixed at
 * creation, not read at run time.
 */
package com.bradalio.teacher.ui.main;

import android.content.SharedPreferences;

final class SplashNavigateRunnable implements Runnable {
  private final SplashActivity activity;
  private final SharedPreferences preferences;
  private final boolean login;

  private SplashNavigateRunnable(SplashActivity activity, SharedPreferences preferences,
      boolean login) {
    this.activity = activity;
    this.preferences = preferences;
    this.login = login;
  }

  public static Runnable create(SplashActivity activity, SharedPreferences preferences,
      boolean login) {
    return new SplashNavigateRunnable(activity, preferences, login);
  }

  @Override
  public void run() {
    activity.navigateNext(preferences, login);
  }
}
