/*
 * Shows a platform date picker seeded from a date passed in as epoch milliseconds, and reports the
 * chosen day to the listener that SettingsDialog finds. The date travels through the fragment
 * arguments so it survives the fragment being recreated.
 */
package com.alnorel.android.common.old.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;

public class DateSettingsDialog extends SettingsDialog<Calendar> implements
        DatePickerDialog.OnDateSetListener {

    public static DateSettingsDialog newInstance(@Nullable Calendar calendar) {
        if (calendar == null) {
            // A null calendar means the picker opens on the current date.
            calendar = Calendar.getInstance();
        }

        Bundle args = new Bundle(1);
        args.putLong("arg:date", calendar.getTimeInMillis());

        DateSettingsDialog dialog = new DateSettingsDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInsanceState) {
        long d = getArguments().getLong("arg:date");
        Calendar c = Calendar.getInstance();
        // A missing key reads as 0, and 0 or any negative value falls back to the current date
        // instead of a date at or before the epoch.
        if (d > 0) {
            c.setTimeInMillis(d);
        }
        DatePickerDialog picker = new DatePickerDialog(getActivity(),
                this,
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DATE));

        return picker;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // Only year, month and day are set, so the time of day stays at the moment of selection.
        // Month is zero-based both here and in the picker.
        c.set(year, month, day);
        getChangeListener().onChanged(this, c, null);
    }
}
