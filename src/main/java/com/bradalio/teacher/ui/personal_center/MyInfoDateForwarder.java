/*
 * Forwards the date picked in a TimePickerView to MyInfoActivity.onBirthdaySelected, together with
 * the view the picker reports. The activity then needs no listener of its own.
 */
package com.bradalio.teacher.ui.personal_center;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

final class MyInfoDateForwarder implements TimePickerView.OnTimeSelectListener {
    private final MyInfoActivity activity;

    private MyInfoDateForwarder(MyInfoActivity activity) {
        this.activity = activity;
    }

    public static TimePickerView.OnTimeSelectListener create(MyInfoActivity activity) {
        return new MyInfoDateForwarder(activity);
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        activity.onBirthdaySelected(date, v);
    }
}
