/*
 * Forwards a class checkbox change to StatePowerPopAdapter.onItemChecked along with the row
 * position captured at creation, which the adapter uses to index both its checked-state array and
 * its class list.
 */
package com.bradalio.teacher.ui.state;

import android.widget.CompoundButton;

final class PowerCheckListener implements CompoundButton.OnCheckedChangeListener {
  private final StatePowerPopAdapter adapter;
  private final int position;

  private PowerCheckListener(StatePowerPopAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public static CompoundButton.OnCheckedChangeListener create(StatePowerPopAdapter adapter, int position) {
    return new PowerCheckListener(adapter, position);
  }

  @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    adapter.onItemChecked(position, buttonView, isChecked);
  }
}
