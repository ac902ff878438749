/*
 * Shows a date picker and reports the chosen day to the host listener; the date travels through
 * the arguments as epoch milliseconds and comes back as a new Calendar.
 */
package com.alnorel.android.dialogs.base;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Date change dialog.
 */
public class DateSettingsDialog extends SettingsDialog<Calendar> implements DatePickerDialog.OnDateSetListener {

    public static DateSettingsDialog newInstance(Calendar date) {
        if (date == null) {
            date = Calendar.getInstance();
        }

        final Bundle args = new Bundle(1);
        args.putLong("arg:date", date.getTimeInMillis());

        final DateSettingsDialog dialog = new DateSettingsDialog();
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        long timeInMillis = getArguments().getLong("arg:date");

        Calendar cal = Calendar.getInstance();
        // A value of zero or less, including a missing key, leaves the current time in place.
        if (timeInMillis > 0) {
            cal.setTimeInMillis(timeInMillis);
        }

        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), this,
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Only the date fields are set, so the result keeps the current time of day; the month is
        // zero-based, so March arrives as 2.
        Calendar result = Calendar.getInstance();
        result.set(year, month, day);

        getOnChangedListener().onChanged(this, result);
    }
}
