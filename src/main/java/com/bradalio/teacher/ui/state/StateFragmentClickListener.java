/*
 * Sends a click to the fragment's onReloadClick along with the clicked view; the listener keeps
 * only the fragment reference and does nothing else.
 */
package com.bradalio.teacher.ui.state;

import android.view.View;


final class StateFragmentClickListener implements View.OnClickListener {
    private final StateFragment fragment;

    private StateFragmentClickListener(StateFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(StateFragment fragment) {
        return new StateFragmentClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.onReloadClick(v);
    }
}
