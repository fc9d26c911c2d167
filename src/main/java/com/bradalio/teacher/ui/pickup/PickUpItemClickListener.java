/*
 * Sends a click on a pick-up row to the adapter's onItemClick, along with the clicked view and the
 * row position captured when this listener was created.
 */
package com.bradalio.teacher.ui.pickup;

import android.view.View;

final class PickUpItemClickListener implements View.OnClickListener {
  private final PickUpAdapter adapter;

  private final int position;

  private PickUpItemClickListener(PickUpAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public static View.OnClickListener create(PickUpAdapter adapter, int position) {
    return new PickUpItemClickListener(adapter, position);
  }

  @Override public void onClick(View view) {
    adapter.onItemClick(position, view);
  }
}
