/*
 * Shares one stateless key listener that hands every dialog key event to the static
 * SplashActivity.onUpdateDialogKey and returns its result, which tells the dialog whether the key
 * was consumed.
 */
package com.bradalio.teacher.ui.main;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class SplashKeyListener implements DialogInterface.OnKeyListener {
  private static final SplashKeyListener instance = new SplashKeyListener();

  private SplashKeyListener() {
  }

  public static DialogInterface.OnKeyListener getInstance() {
    return instance;
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    return SplashActivity.onUpdateDialogKey(dialog, keyCode, event);
  }
}
