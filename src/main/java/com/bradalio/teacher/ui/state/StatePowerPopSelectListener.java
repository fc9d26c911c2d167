package com.bradalio.teacher.ui.state;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Passes each selection change from the popup adapter, with position, code and selected flag, to
 * the activity's updateSelection.
 */
final class StatePowerPopSelectListener implements StatePowerPopAdapter.OnSelectionListener {
    private final StatePowerActivity activity;

    private StatePowerPopSelectListener(StatePowerActivity activity) {
        this.activity = activity;
    }

    public static StatePowerPopAdapter.OnSelectionListener create(StatePowerActivity activity) {
        return new StatePowerPopSelectListener(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void onSelectionChanged(int position, int code, boolean selected) {
        activity.updateSelection(position, code, selected);
    }
}
