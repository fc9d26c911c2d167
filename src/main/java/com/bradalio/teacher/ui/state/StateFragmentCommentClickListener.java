/*
 * Adapts StateAdapter comment clicks to the fragment's openCommentDetail, passing the view, group
 * position, topic id and user string through unchanged and in the same order, with no checks of
 * its own.
 */
package com.bradalio.teacher.ui.state;

import android.view.View;


final class StateFragmentCommentClickListener implements StateAdapter.OnCommentClickListener {
    private final StateFragment fragment;

    private StateFragmentCommentClickListener(StateFragment fragment) {
        this.fragment = fragment;
    }

    public static StateAdapter.OnCommentClickListener create(StateFragment fragment) {
        return new StateFragmentCommentClickListener(fragment);
    }

    @Override
    public void onCommentClick(View v, int groupPosition, int topicId, String user) {
        fragment.openCommentDetail(v, groupPosition, topicId, user);
    }
}
