/*
 * Drives the sharing-settings form: capability toggles, a controls switch, a treat-limit spinner,
 * a days chooser and start/end time fields, and reports each user edit to an
 * UpdateSharingSettingsListener. The holder is constructed with a context and listener, then
 * bindViews must run before the bind and set methods that touch views; release ends its use by
 * dropping references. startCalendar and endCalendar are shared by the time fields, the picker
 * dialogs and notifySharingTimeChanged, so bindSharingTime must run before a time field is tapped.
 * Time edits that would put start at or after end are reverted to the time shown when the picker
 * opened, with a vibration and shake.
 */
package com.alnorel.android.screens.sharing;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.symetec.PlottLogger;
import com.alnorel.android.R;
import com.alnorel.android.model.entity.cube.SharingTime;
import com.alnorel.android.model.types.Capability;
import com.alnorel.android.model.util.SharingTimeConverter;
import com.alnorel.android.widgets.DaysChooserView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/* package */ class SharingSettingsViewHolder {

    private static final String TAG = "SharingSettingsViewHolder";

    private DaysChooserView daysChooser;
    private TextView startTextView;
    private TextView endTextView;
    private SwitchCompat controlsSwitch;
    private ViewGroup container;
    private View treatsView;
    private View treatLimitContainer;
    private Spinner treatLimitSpinner;
    /**
     * Created in the constructor rather than in bindViews, so setTreatLimitRange can fill it
     * before the views are bound.
     */
    private ArrayAdapter<String> adapter;

    private Context context;
    private Vibrator vibrator;
    private TimeInterpolator interpolator;

    /**
     * One item view per capability, keyed by Capability, so repeated addCapability calls never add
     * a second view for the same key.
     */
    private final Map<Capability, CapabilityItemViewHolder> capabilityItems = new HashMap<>();

    /**
     * Formats 12-hour text with an AM/PM marker in the US locale, e.g. 14:05 shows as "02:05 PM";
     * SimpleDateFormat keeps mutable state, so each use is synchronized on this instance.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);

    private final OnControlsCheckedChangeListener controlsCheckedListener = new OnControlsCheckedChangeListener();

    private final OnSharingDaysChangeListener daysChangeListener = new OnSharingDaysChangeListener();

    private UpdateSharingSettingsListener listener;
    /**
     * Null until bindSharingTime runs; the time listeners and notifySharingTimeChanged dereference
     * both.
     */
    @Nullable private Calendar startCalendar;
    @Nullable private Calendar endCalendar;
    /**
     * The hour and minute of the edited calendar when its picker opened; the time-set listeners
     * restore these when the chosen time is rejected.
     */
    private int hour;
    private int minute;

    private final OnShareStartTimeSetListener startTimeListener = new OnShareStartTimeSetListener();

    private final OnShareEndTimeSetListener endTimeListener = new OnShareEndTimeSetListener();

    SharingSettingsViewHolder(
            @NonNull Context context,
            @NonNull UpdateSharingSettingsListener listener
    ) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }

        if (listener == null) {
            throw new IllegalArgumentException("UpdateSharingSettingsListener can't be null");
        }

        this.interpolator = new AccelerateInterpolator();
        this.context = context;
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        this.listener = listener;

        adapter = new ArrayAdapter<>(context, R.layout.treat_limits_spinner_item);
        adapter.setDropDownViewResource(R.layout.treat_limits_spinner_dropdown_item);
    }

    /**
     * Drops the context, listener and adapter references and the capability holders; later
     * callbacks or set calls would hit the nulled fields, so this is the last call on the holder.
     */
    void release() {
        listener = null;
        interpolator = null;
        context = null;
        vibrator = null;
        adapter = null;
        capabilityItems.clear();
    }

    /**
     * Must run before addCapability, setControlsChecked, bindSharingTime and setTreatLimit, which
     * all use the views found here. Both time fields share one click listener, which branches on
     * the view id.
     */
    void bindViews(@NonNull View root) {
        if (root == null) {
            throw new IllegalArgumentException("Root view can't be null");
        }

        OnControlsClickListener controlsClickListener = new OnControlsClickListener();

        daysChooser = (DaysChooserView) root.findViewById(R.id.sharing_days_chooser);
        startTextView = (TextView) root.findViewById(R.id.sharing_start_time);
        startTextView.setOnClickListener(controlsClickListener);
        endTextView = (TextView) root.findViewById(R.id.sharing_end_time);
        endTextView.setOnClickListener(controlsClickListener);
        controlsSwitch = (SwitchCompat) root.findViewById(R.id.sharing_controls_switch);
        container = (ViewGroup) root.findViewById(R.id.sharing_capabilities_container);

        treatsView = root.findViewById(R.id.sharing_treats_container);
        treatLimitContainer = root.findViewById(R.id.sharing_treat_limit_container);
        treatLimitSpinner = (Spinner) root.findViewById(R.id.treat_limit_spinner);
        treatLimitSpinner.setAdapter(adapter);
        treatLimitSpinner.setOnItemSelectedListener(new TreatLimitSelectionListener());
    }

    void addCapability(@NonNull final Capability capability, @DrawableRes int resId, boolean isChecked) {
        // An existing holder keeps its original checked state; on a repeat call only the treats
        // visibility below is updated.
        if (capabilityItems.get(capability) == null) {
            CapabilityItemViewHolder holder = CapabilityItemViewHolder.builder()
                    .capability(capability)
                    .buttonDrawable(resId)
                    .parent(container)
                    .checked(isChecked)
                    .onCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                            listener.onCapabilityChecked(capability, isChecked);
                        }
                    })
                    .build();

            capabilityItems.put(capability, holder);
            holder.addTo(container);
        }

        updateTreatsVisibility(capability, isChecked);
    }

    void setControlsChecked(boolean checked) {
        // The state is set before the listener is attached, so this change is not reported unless
        // a listener from an earlier call is still attached and the value actually changes.
        controlsSwitch.setChecked(checked);
        controlsSwitch.setOnCheckedChangeListener(controlsCheckedListener);
    }

    void bindSharingTime(@NonNull SharingTime sharingTime) {
        if (sharingTime == null) {
            throw new IllegalArgumentException("SharingTime can't be null");
        }

        daysChooser.setActiveDays(sharingTime.getDays());

        startCalendar = sharingTime.getCalendarFrom();
        endCalendar = sharingTime.getCalendarTill();

        synchronized (timeFormat) {
            startTextView.setText(timeFormat.format(startCalendar.getTime()));
            endTextView.setText(timeFormat.format(endCalendar.getTime()));
        }

        // Attached after the days are set, so on the first bind the initial days are not reported
        // back as a user change.
        daysChooser.setOnDaysChangedListener(daysChangeListener);
    }

    void setTreatLimitRange(@IntRange(from = 1, to = 4) int min, @IntRange(from = 1, to = 4) int max) {
        if (min < 1 || min > 4) {
            throw new IllegalArgumentException("min should be in range [1, 4]: " + min);
        }

        if (max < 1 || max > 4) {
            throw new IllegalArgumentException("max should be in range [1, 4]: " + max);
        }

        if (min > max) {
            throw new IllegalArgumentException("min should be less than max: "
                    + min
                    + " > "
                    + max);
        }

        // Existing entries are kept and only missing values are added, so the list grows across
        // calls and may hold values outside [min, max].
        boolean needSorting = false;

        for (int i = min; i <= max; i++) {
            CharSequence limit = String.valueOf(i);

            if (adapter.getPosition(limit.toString()) < 0) {
                adapter.add(limit.toString());
                needSorting = true;
            }
        }

        if (needSorting) {
            // Plain string order matches numeric order because every value is a single digit from
            // 1 to 4, e.g. entries "3", "1", "2" sort to "1", "2", "3".
            adapter.sort(new Comparator<String>() {
                @Override
                public int compare(String cs1, String cs2) {
                    return cs1.compareTo(cs2);
                }
            });
            adapter.notifyDataSetChanged();
        }
    }

    void setTreatLimit(@IntRange(from = 1) final int limit) {
        if (limit < 1) {
            throw new IllegalArgumentException("limit should be positive: " + limit);
        }

        final int adapterSize = treatLimitSpinner.getCount();

        // With 2 entries and a limit of 3 this throws instead of selecting past the end.
        if (adapterSize < limit) {
            throw new IndexOutOfBoundsException("limit should be less than "
                    + adapterSize
                    + ": "
                    + limit);
        }

        // Position limit - 1 holds the value limit only when the list starts at "1" without gaps,
        // as after setTreatLimitRange(1, n); e.g. limit 3 selects position 2, which holds "3".
        treatLimitSpinner.setSelection(limit - 1);
    }

    private void notifyTreatLimitChanged() {
        // Entries are the digit strings added in setTreatLimitRange, so parsing the selected item
        // gives back the chosen number.
        listener.onTreatLimitSelected(Integer.parseInt(treatLimitSpinner.getSelectedItem().toString()));
    }

    /**
     * Vibrates for 500 ms, then swings the view left and right by a tenth of its measured width
     * before settling at 0 over 800 ms; e.g. a 200 px wide view moves to -20, 20, -20, 0.
     */
    private void shake(@NonNull final View view) {
        vibrator.vibrate(500);

        float delta = view.getMeasuredWidth() * 0.1F;

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, -delta, delta, -delta, 0F);
        animator.setDuration(800);
        animator.setInterpolator(interpolator);
        animator.start();
    }

    private void updateTreatsVisibility(@NonNull final Capability capability, boolean isChecked) {
        // The limit container is made visible whenever any capability is added; only TREATS
        // toggles the treats view itself.
        treatLimitContainer.setVisibility(View.VISIBLE);

        if (Capability.TREATS == capability) {
            treatsView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
    }

    private void showTimePickerDialog(@ShareTimeOption int option) {
        Calendar calendar;
        TimePickerDialog.OnTimeSetListener timeSetListener;

        switch (option) {
            case ShareTimeOption.START_TIME:
                calendar = startCalendar;
                timeSetListener = startTimeListener;
                break;
            case ShareTimeOption.END_TIME:
                calendar = endCalendar;
                timeSetListener = endTimeListener;
                break;
            default:
                PlottLogger.warn(TAG, "showTimePicker(shareTimeOption): Invalid ShareTimeOption");
                return;
        }

        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);

        // The final argument opens the picker in 24-hour mode even though the fields display
        // 12-hour text.
        TimePickerDialog timePickerDialog = new TimePickerDialog(context,
                timeSetListener,
                hour,
                minute,
                true
        );

        timePickerDialog.show();
    }

    private void notifySharingTimeChanged() {
        // Reads both calendars and the days chooser's current days, so a change to any one of the
        // three sends the full schedule.
        SharingTime sharingTime = SharingTimeConverter.convertTimingToUTCParams(startCalendar, endCalendar, daysChooser.getActiveDays());
        listener.onSharingTimeChanged(sharingTime);
    }

    private class TreatLimitSelectionListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            notifyTreatLimitChanged();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            //do nothing
        }
    }

    private final class OnShareStartTimeSetListener implements TimePickerDialog.OnTimeSetListener {

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
            // Compares minutes since midnight, and start must be strictly earlier than end. E.g.
            // end 09:00 is 540 and a pick of 10:00 is 600, so the pick is replaced by the time
            // saved when the dialog opened and the field shakes.
            int endMinutes = 60 * endCalendar.get(Calendar.HOUR_OF_DAY) + endCalendar.get(Calendar.MINUTE);
            int startMinutes = 60 * hourOfDay + minuteOfHour;

            if (endMinutes <= startMinutes) {
                hourOfDay = hour;
                minuteOfHour = minute;
                shake(startTextView);
            }

            // A new calendar is built and the listener is notified even when the pick was rejected
            // and the old time restored.
            startCalendar = SharingTimeConverter.createCalendarInstance(hourOfDay, minuteOfHour);

            synchronized (timeFormat) {
                startTextView.setText(timeFormat.format(startCalendar.getTime()));
            }

            notifySharingTimeChanged();
        }
    }

    private final class OnShareEndTimeSetListener implements TimePickerDialog.OnTimeSetListener {

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
            // Mirrors the start check: with start 08:30 (510), an end pick of 08:30 (510) is
            // rejected because equal times are not allowed.
            int startMinutes = 60 * startCalendar.get(Calendar.HOUR_OF_DAY) + startCalendar.get(Calendar.MINUTE);
            int endMinutes = 60 * hourOfDay + minuteOfHour;

            if (startMinutes >= endMinutes) {
                hourOfDay = hour;
                minuteOfHour = minute;
                shake(endTextView);
            }

            endCalendar = SharingTimeConverter.createCalendarInstance(hourOfDay, minuteOfHour);

            synchronized (timeFormat) {
                endTextView.setText(timeFormat.format(endCalendar.getTime()));
            }

            notifySharingTimeChanged();
        }
    }

    private final class OnControlsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Detaches itself before reporting, so later toggles are not reported until
            // setControlsChecked attaches it again.
            controlsSwitch.setOnCheckedChangeListener(null);
            listener.onControlsChecked(controlsSwitch.isChecked());
        }
    }

    private final class OnControlsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.sharing_start_time:
                    showTimePickerDialog(ShareTimeOption.START_TIME);
                    break;
                case R.id.sharing_end_time:
                    showTimePickerDialog(ShareTimeOption.END_TIME);
                    break;
            }
        }
    }

    private final class OnSharingDaysChangeListener implements DaysChooserView.DaysChangeListener {

        @Override
        public void onDaysChanged() {
            // Any day change resends the whole schedule with the current calendars.
            notifySharingTimeChanged();
        }
    }

    /**
     * Treat-limit values are annotated to the range 1..4, matching the bounds that
     * setTreatLimitRange enforces.
     */
    interface UpdateSharingSettingsListener {
        void onTreatLimitChanged(@IntRange(from = 1, to = 4) int newValue);

        void onControlsChecked(boolean isChecked);

        void onTreatLimitRangeChanged(@IntRange(from = 1, to = 4) int fromValue, @IntRange(from = 1, to = 4) int toValue);

        void onTreatLimitSelected(@IntRange(from = 1, to = 4) int selectedValue);

        void onSharingTimeChanged(@NonNull SharingTime sharingTime);

        void onCapabilityChecked(@NonNull Capability capability, boolean isChecked);
    }

    /**
     * Source-only int constants that choose which calendar and time-set listener
     * showTimePickerDialog uses; any other value is logged and ignored.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            ShareTimeOption.START_TIME,
            ShareTimeOption.END_TIME
    })
    private @interface ShareTimeOption {
        int START_TIME = 1;
        int END_TIME = 2;
    }
}
