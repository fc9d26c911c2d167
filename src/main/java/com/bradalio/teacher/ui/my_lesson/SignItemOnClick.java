package com.bradalio.teacher.ui.my_lesson;

import android.view.View;

/**
 * Routes a click to onDeleteClick with the position captured at creation, not the
 * holder's current position.
 */
final class SignItemOnClick implements View.OnClickListener {
  private final SignAdapter adapter;
  private final int position;

  private SignItemOnClick(SignAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public static View.OnClickListener create(SignAdapter adapter, int position) {
    return new SignItemOnClick(adapter, position);
  }

  @Override
  public void onClick(View clicked) {
    adapter.onDeleteClick(position, clicked);
  }
}
