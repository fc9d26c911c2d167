package com.bradalio.teacher.ui.main;

import android.content.SharedPreferences;

/**
 * Captures the preferences and the flag when created, so a later run passes those same values to
 * navigateNext.
 */
final class SplashPreferenceRunnable implements Runnable {
  private final SplashActivity activity;
  private final SharedPreferences preferences;
  private final boolean enabled;

  private SplashPreferenceRunnable(SplashActivity activity, SharedPreferences preferences,
      boolean enabled) {
    this.activity = activity;
    this.preferences = preferences;
    this.enabled = enabled;
  }

  public static Runnable create(SplashActivity activity, SharedPreferences preferences,
      boolean enabled) {
    return new SplashPreferenceRunnable(activity, preferences, enabled);
  }

  @Override
  public void run() {
    activity.navigateNext(preferences, enabled);
  }
}
