package com.bradalio.teacher.ui.state;

/**
 * Pairs the long-pressed page index with the url given at creation and hands both to
 * promptSaveImage.
 */
final class BigImageLongClickListener implements ImagePagerAdapter.LongClickListener {
  private final StateDetailBigImgActivity activity;
  private final String url;

  private BigImageLongClickListener(StateDetailBigImgActivity activity, String url) {
    this.activity = activity;
    this.url = url;
  }

  public static ImagePagerAdapter.LongClickListener create(
      StateDetailBigImgActivity activity, String url) {
    return new BigImageLongClickListener(activity, url);
  }

  @Override public void onItemLongClick(int totalPos) {
    activity.promptSaveImage(url, totalPos);
  }
}
