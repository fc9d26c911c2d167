/*
 * Ties a tap in a photo grid back to its list row: the row position given at creation goes to
 * StateAdapter.showBigImage along with the tapped photo's index and url.
 */
package com.bradalio.teacher.ui.state;

final class PhotoSelectListener implements DynamicNinePhotoAdapter.OnPhotoClickListener {
  private final StateAdapter adapter;
  private final int position;

  private PhotoSelectListener(StateAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public static DynamicNinePhotoAdapter.OnPhotoClickListener create(StateAdapter adapter, int position) {
    return new PhotoSelectListener(adapter, position);
  }

  @Override public void onPhotoClick(int index, String url) {
    adapter.showBigImage(position, index, url);
  }
}
