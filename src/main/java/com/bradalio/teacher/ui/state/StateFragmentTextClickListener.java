package com.bradalio.teacher.ui.state;

import android.view.View;


/**
 * Forwards StateAdapter comment clicks, including the user string, to the fragment's
 * openCommentDetail with the arguments in the same order.
 */
final class StateFragmentTextClickListener implements StateAdapter.OnCommentClickListener {
    private final StateFragment fragment;

    private StateFragmentTextClickListener(StateFragment fragment) {
        this.fragment = fragment;
    }

    public static StateAdapter.OnCommentClickListener create(StateFragment fragment) {
        return new StateFragmentTextClickListener(fragment);
    }

    @Override
    public void onCommentClick(View v, int groupPosition, int type, String user) {
        fragment.openCommentDetail(v, groupPosition, type, user);
    }
}
