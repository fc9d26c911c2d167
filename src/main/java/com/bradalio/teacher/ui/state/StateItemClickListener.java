/*
 * Forwards each click on a list row, with the clicked view and the row position captured at
 * creation, to StateAdapter.onItemClick, and keeps no other state.
 */
package com.bradalio.teacher.ui.state;

import android.view.View;

final class StateItemClickListener implements View.OnClickListener {
  private final StateAdapter adapter;
  private final int position;

  private StateItemClickListener(StateAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public static View.OnClickListener create(StateAdapter adapter, int position) {
    return new StateItemClickListener(adapter, position);
  }

  @Override public void onClick(View view) {
    adapter.onItemClick(position, view);
  }
}
