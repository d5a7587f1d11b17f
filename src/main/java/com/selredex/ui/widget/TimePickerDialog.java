package com.selredex.ui.widget;

import android.content.Context;

/**
 * Time picker dialog of the event and DVIR screens; the look (clock or spinner) comes from the
 * theme passed in.
 */
public class TimePickerDialog extends android.app.TimePickerDialog {

    public TimePickerDialog(Context context, int themeResId, OnTimeSetListener listener,
                            int hourOfDay, int minute, boolean is24HourView) {
        super(context, themeResId, listener, hourOfDay, minute, is24HourView);
    }
}
