/*
 * Turns a tap on a single picture into adapter.onSinglePicClick, with the position first and the
 * view second. The position is the one given to create, so a rebound row needs a new listener.
 */
package com.bradalio.teacher.ui.state;

import android.view.View;

/**
 * Forwards a tap to StateAdapter.onSinglePicClick with the position fixed at creation.
 */
final class StateSinglePicClickListener implements View.OnClickListener {
  private final StateAdapter adapter;
  private final int position;

  private StateSinglePicClickListener(StateAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public static View.OnClickListener create(StateAdapter adapter, int position) {
    return new StateSinglePicClickListener(adapter, position);
  }

  @Override public void onClick(View view) {
    adapter.onSinglePicClick(position, view);
  }
}
