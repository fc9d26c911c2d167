/*
 * Adapts StateAdapter like clicks to the fragment's requestLike, handing on the state id, uid, uid
 * type and list position unchanged and in order, with no checks or state of its own.
 */
package com.bradalio.teacher.ui.state;


final class StateFragmentLikeClickListener implements StateAdapter.OnLikeClickListener {
    private final StateFragment fragment;

    private StateFragmentLikeClickListener(StateFragment fragment) {
        this.fragment = fragment;
    }

    public static StateAdapter.OnLikeClickListener create(StateFragment fragment) {
        return new StateFragmentLikeClickListener(fragment);
    }

    @Override
    public void onLikeClick(int stateId, int uid, int uidType, int position) {
        fragment.requestLike(stateId, uid, uidType, position);
    }
}
