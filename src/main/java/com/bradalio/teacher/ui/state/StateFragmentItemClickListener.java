package com.bradalio.teacher.ui.state;

import android.view.View;


/**
 * Adapts StateAdapter item clicks to the fragment's openDetail, passing view, group position and
 * topic id through unchanged and in order.
 */
final class StateFragmentItemClickListener implements StateAdapter.OnItemClickListener {
    private final StateFragment fragment;

    private StateFragmentItemClickListener(StateFragment fragment) {
        this.fragment = fragment;
    }

    public static StateAdapter.OnItemClickListener create(StateFragment fragment) {
        return new StateFragmentItemClickListener(fragment);
    }

    @Override
    public void onItemClick(View v, int groupPosition, int topicId) {
        fragment.openDetail(v, groupPosition, topicId);
    }
}
