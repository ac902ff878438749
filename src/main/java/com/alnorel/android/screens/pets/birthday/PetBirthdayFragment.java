/*
 * Lets the user pick a pet's birthday from a DatePickerDialog, prints it in the text view with the
 * pattern yyyy MM dd, and hands each picked date to the hosting PetInfoFlow. The host must
 * implement PetInfoFlow, or onAttach throws. onViewCreated restores the date from saved state or
 * else from the ARGUMENT_BIRTHDAY argument, and it pushes any restored date to the flow again.
 * onSaveInstanceState writes the date back for the next restore.
 */
package com.alnorel.android.screens.pets.birthday;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.R;
import com.alnorel.android.helpers.KeyboardHelper;
import com.alnorel.android.screens.BaseFragment;
import com.alnorel.android.screens.pets.PetInfoFlow;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class PetBirthdayFragment extends BaseFragment {

    private static final String EXTRA_PICKED_CALENDAR = "EXTRA_PICKED_CALENDAR";

    /**
     * SimpleDateFormat keeps mutable state and is not thread-safe, so updateBirthdayText locks on
     * this instance while formatting.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy MM dd", Locale.getDefault());

    public PetInfoFlow petInfoFlow;
    /**
     * Null until a date is restored or picked; onViewCreated and updateBirthdayText skip their
     * work while it is null.
     */
    public Calendar pickedCalendar;

    // Views
    public TextView dateTextView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof PetInfoFlow) {
            petInfoFlow = (PetInfoFlow) context;
        } else {
            throw new IllegalArgumentException("Context have to implement PetInfoFlow");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pet_birthday, container, false);

        dateTextView = (TextView) view.findViewById(R.id.birthdate_text);
        dateTextView.setOnClickListener(v -> showDatePickerDialog());

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // May store null when nothing was picked; onViewCreated then reads null back and leaves
        // the text untouched.
        outState.putSerializable(EXTRA_PICKED_CALENDAR, pickedCalendar);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        setTitleRes(R.string.title_pet_birthday);
        // The date comes from a dialog, not from typing, so the soft keyboard is hidden each time
        // the fragment starts.
        KeyboardHelper.hideKeyboard(requireContext(), dateTextView);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved state takes precedence over the argument, so a date picked before recreation is
        // not replaced by the original argument.
        if (savedInstanceState != null) {
            pickedCalendar = (Calendar) savedInstanceState.getSerializable(EXTRA_PICKED_CALENDAR);
        } else {
            if (requireArguments().containsKey("ARGUMENT_BIRTHDAY")) {
                pickedCalendar = (Calendar) getArguments().getSerializable("ARGUMENT_BIRTHDAY");
                // The argument is overwritten with null after reading, so its date is applied only
                // once.
                getArguments().putSerializable("ARGUMENT_BIRTHDAY", null);
            }
        }
        // Runs after onCreateView, so dateTextView already exists when updateBirthdayText writes
        // to it.
        if (pickedCalendar != null) {
            petInfoFlow.setBirthday(pickedCalendar.getTime());
            updateBirthdayText();
        }
    }

    public void onRetry() {
    }

    public void updateBirthdayText() {
        if (pickedCalendar == null) {
            return;
        }

        final String format;
        synchronized (dateFormat) {
            format = dateFormat.format(pickedCalendar.getTime());
        }

        dateTextView.setText(format);
    }

    private void showDatePickerDialog() {
        // The picker always opens on today's date from Calendar.getInstance(), not on
        // pickedCalendar.
        final Calendar calendar = Calendar.getInstance();
        final DatePickerDialog datePickerDialog = new DatePickerDialog(requireContext(),
                new OnDateSetListenerImpl(),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    public class OnDateSetListenerImpl implements DatePickerDialog.OnDateSetListener {

        @Override
        public void onDateSet(DatePicker datePicker, int y, int m, int d) {
            // A fresh Calendar keeps the current time of day, and only the year, month and day are
            // replaced. DatePicker months are zero-based like Calendar.MONTH, so m = 0 means
            // January, which the pattern prints as 01.
            final Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, y);
            calendar.set(Calendar.MONTH, m);
            calendar.set(Calendar.DATE, d);
            pickedCalendar = calendar;

            petInfoFlow.setBirthday(calendar.getTime());
            updateBirthdayText();
        }
    }
}
