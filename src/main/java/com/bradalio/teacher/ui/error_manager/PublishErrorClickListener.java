/*
 * Turns a click into a call for one list position. create stores the adapter and position, and
 * each click passes that stored position and the clicked view to the adapter's onItemClick.
 */
package com.bradalio.teacher.ui.error_manager;

import android.view.View;

final class PublishErrorClickListener implements View.OnClickListener {
  private final PublishErrorAdapter adapter;
  /**
   * Captured once at creation and never re-read, so this listener always reports the position it
   * was created for.
   */
  private final int position;

  private PublishErrorClickListener(PublishErrorAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public static View.OnClickListener create(PublishErrorAdapter adapter, int position) {
    return new PublishErrorClickListener(adapter, position);
  }

  @Override
  public void onClick(View view) {
    adapter.onItemClick(position, view);
  }
}
