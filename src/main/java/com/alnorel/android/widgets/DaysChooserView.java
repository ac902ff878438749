/*
 * A horizontal row of buttons, one per short week-day name, lets the user switch days on and off.
 * The boolean array activeDays holds each day's state, and each button's text color follows it.
 * Clicks read the button's index tag and toggle that day, but the last active day cannot be turned
 * off; an error snackbar is shown instead. The change listener is notified after every click, even
 * when the toggle is refused.
 */
package com.alnorel.android.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.symetec.PlottLogger;
import com.alnorel.android.R;
import com.alnorel.android.helpers.SnackbarHelper;

public class DaysChooserView extends LinearLayout implements View.OnClickListener {

    private String[] dayNames;
    private boolean[] activeDays;
    private Context context;

    private DaysChangeListener daysChangeListener;

    public DaysChooserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        dayNames = getResources().getStringArray(R.array.short_names_for_week_days);
        // All days start inactive; the array length follows the names array, not the button count.
        activeDays = new boolean[dayNames.length];

        setupViews();
    }

    private void setupViews() {
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.list_item_selecting_days, this, true);

        // Assumes each inflated child is a Button and there are no more children than day names.
        // The tag set here is the index that onClick passes to toggleDay.
        for (int i = 0; i < this.getChildCount(); i++) {
            Button dayView = (Button) this.getChildAt(i);

            dayView.setText(dayNames[i]);
            dayView.setTag(i);
            dayView.setTextColor(ContextCompat.getColor(context, R.color.about_text_color));
            dayView.setOnClickListener(this);
        }
    }

    private void updateDayColor(int position) {
        ((Button) this.getChildAt(position)).setTextColor(ContextCompat.getColor(context, (activeDays[position]) ? R.color.accent_color : R.color.about_text_color));
    }

    private synchronized void toggleDay(int position) {
        // The last active day can't be turned off
        if (activeDays[position]) {
            // Example: states {false, true, false}, clicking index 1 gives a count of 1, so the
            // error shows and nothing changes.
            int activeDaysCount = 0;
            for (boolean activeDay : activeDays) {
                if (activeDay) activeDaysCount++;
            }
            if (activeDaysCount == 1) {
                try {
                    // The parent is cast to ViewGroup; any failure here is logged rather than
                    // crashing the click.
                    SnackbarHelper.showError((ViewGroup) getParent(), R.string.add_schedule_error_one_active_day);
                } catch (Throwable throwable) {
                    PlottLogger.warnWithThrowable("DaysChooserView", throwable, "Fail to show error to user");
                }
                return;
            }
        }
        activeDays[position] = !activeDays[position];
        updateDayColor(position);
    }

    /**
     * Returns the live array, so callers see and can alter later toggles.
     */
    public boolean[] getActiveDays() {
        return activeDays;
    }

    @Override
    public void onClick(View v) {
        int index = (int) v.getTag();
        toggleDay(index);
        if (daysChangeListener != null) {
            daysChangeListener.onDaysChanged();
        }
    }

    public void setActiveDays(boolean[] activeDays) {
        // The caller's array is kept, not copied. Its length must not exceed the child count.
        this.activeDays = activeDays;
        for (int i = 0; i < activeDays.length; i++) {
            updateDayColor(i);
        }
    }

    public void setOnDaysChangedListener(DaysChangeListener listener) {
        daysChangeListener = listener;
    }

    public interface DaysChangeListener {
        void onDaysChanged();
    }

}
