/*
 * Forwards selection changes from StatePowerPopAdapter to the activity's updateSelection, passing
 * position, code and the selected flag unchanged, so the choice is handled in the activity rather
 * than the popup adapter.
 */
package com.bradalio.teacher.ui.state;


final class StatePowerPopSelectListener implements StatePowerPopAdapter.OnSelectionListener {
    private final StatePowerActivity activity;

    private StatePowerPopSelectListener(StatePowerActivity activity) {
        this.activity = activity;
    }

    public static StatePowerPopAdapter.OnSelectionListener create(StatePowerActivity activity) {
        return new StatePowerPopSelectListener(activity);
    }

    @Override
    public void onSelectionChanged(int position, int code, boolean selected) {
        activity.updateSelection(position, code, selected);
    }
}
