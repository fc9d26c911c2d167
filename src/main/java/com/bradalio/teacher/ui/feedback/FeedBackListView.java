/*
 * Screen contract with a single callback asking the list to refresh.
 */
package com.bradalio.teacher.ui.feedback;

import com.bradalio.teacher.ui.MvpView;

public interface  FeedBackListView extends MvpView{
    void refresh();
}
