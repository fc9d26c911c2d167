/*
 * Click listener for the reload image that forwards taps to the activity's package-private
 * onReloadClick, which calls the overridable reloadData hook.
 */
package com.bradalio.teacher.ui;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener
{
    private final BaseActivity activity;

    private ReloadClickListener(BaseActivity activity)
    {
        this.activity = activity;
    }

    public static View.OnClickListener create(BaseActivity activity)
    {
        return new ReloadClickListener(activity);
    }

    @Override
    public void onClick(View view)
    {
        activity.onReloadClick(view);
    }
}
