/*
 * Click listener for the title bar's right-button group that forwards taps to the activity's
 * package-private dispatchRightBtnClick, which calls the overridable onRightBtnClick hook.
 */
package com.bradalio.teacher.ui;

import android.view.View;

final class RightBtnClickListener implements View.OnClickListener
{
    private final BaseActivity activity;

    private RightBtnClickListener(BaseActivity activity)
    {
        this.activity = activity;
    }

    public static View.OnClickListener create(BaseActivity activity)
    {
        return new RightBtnClickListener(activity);
    }

    @Override
    public void onClick(View view)
    {
        activity.dispatchRightBtnClick(view);
    }
}
