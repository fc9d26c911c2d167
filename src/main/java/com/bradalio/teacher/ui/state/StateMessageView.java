package com.bradalio.teacher.ui.state;

import com.bradalio.teacher.ui.MvpView;

/**
 * Loading callbacks for messages; success and failure each carry a pageType string.
 */
public interface StateMessageView extends MvpView {

    void onLoadStart();

    void onLoadSuccess(String pageType);

    void onLoadFailure(String pageType);
}
