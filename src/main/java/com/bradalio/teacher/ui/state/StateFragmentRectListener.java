package com.bradalio.teacher.ui.state;


/**
 * Forwards like clicks from StateAdapter to the fragment's requestLike, keeping all four arguments
 * unchanged and in the same order.
 */
final class StateFragmentRectListener implements StateAdapter.OnLikeClickListener {
    private final StateFragment fragment;

    private StateFragmentRectListener(StateFragment fragment) {
        this.fragment = fragment;
    }

    public static StateAdapter.OnLikeClickListener create(StateFragment fragment) {
        return new StateFragmentRectListener(fragment);
    }

    @Override
    public void onLikeClick(int stateId, int groupPosition, int childPosition, int position) {
        fragment.requestLike(stateId, groupPosition, childPosition, position);
    }
}
