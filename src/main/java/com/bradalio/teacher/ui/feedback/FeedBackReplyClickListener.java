/*
 * Click listener that fixes one adapter position when it is created and, on click, calls the reply
 * adapter's onItemClick with that position and the clicked view, so each bound row needs its own
 * instance.
 */
package com.bradalio.teacher.ui.feedback;

import android.view.View;

final class FeedBackReplyClickListener implements View.OnClickListener {
  private final FeedBackReplyAdapter wrappedTarget;
  private final int position;

  private FeedBackReplyClickListener(FeedBackReplyAdapter wrappedTarget, int position) {
    this.wrappedTarget = wrappedTarget;
    this.position = position;
  }

  public static View.OnClickListener create(FeedBackReplyAdapter wrappedTarget, int position) {
    return new FeedBackReplyClickListener(wrappedTarget, position);
  }

  @Override public void onClick(View view) {
    wrappedTarget.onItemClick(position, view);
  }
}
