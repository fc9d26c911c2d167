/*
 * Click listener that keeps one photo position and forwards each click, with the clicked view, to
 * DynamicNinePhotoAdapter.handlePhotoClick.
 */
package com.bradalio.teacher.ui.state;

import android.view.View;

final class NinePhotoClickListener implements View.OnClickListener {
  private final DynamicNinePhotoAdapter adapter;
  /**
   * Fixed at creation, so a listener made at bind time keeps that position until it is replaced.
   */
  private final int position;

  private NinePhotoClickListener(DynamicNinePhotoAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public static View.OnClickListener create(DynamicNinePhotoAdapter adapter, int position) {
    return new NinePhotoClickListener(adapter, position);
  }

  @Override public void onClick(View view) {
    adapter.handlePhotoClick(position, view);
  }
}
