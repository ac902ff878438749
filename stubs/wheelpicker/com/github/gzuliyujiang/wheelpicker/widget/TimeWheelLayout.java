// Stand-in for AndroidPicker (TimeWheelLayout, com.github.gzu-liyujiang.AndroidPicker), written for this
// project; it is not the real library.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.github.gzuliyujiang.wheelpicker.contract.OnTimeMeridiemSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelview.widget.NumberWheelView;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.Arrays;
import java.util.List;

/**
 * Hour, minute and (in the 12-hour mode) AM/PM wheels kept within a time range. Choosing on a wheel
 * narrows the minutes to the range and reports the time chosen.
 */
public class TimeWheelLayout extends BaseWheelLayout {

    /** Time mode 0: 24-hour wheels without seconds; 2: 12-hour wheels without seconds. */
    private static final int HOUR_12_NO_SECOND = 2;

    private final NumberWheelView hourWheelView;
    private final NumberWheelView minuteWheelView;
    private final NumberWheelView meridiemWheelView;
    private int timeMode;
    private boolean resetWhenLinkage = true;
    private TimeEntity start = TimeEntity.target(0, 0, 0);
    private TimeEntity end = TimeEntity.target(23, 59, 59);
    private int hour;
    private int minute;
    private OnTimeMeridiemSelectedListener onTimeMeridiemSelectedListener;

    public TimeWheelLayout(Context context) {
        this(context, null);
    }

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeWheelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hourWheelView = new NumberWheelView(context);
        minuteWheelView = new NumberWheelView(context);
        meridiemWheelView = new NumberWheelView(context);
        meridiemWheelView.setFormatter(item -> (Integer) item == 0 ? "AM" : "PM");
        for (WheelView view : provideWheelViews()) {
            view.setOnWheelChangedListener(this);
            addView(view, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        setTimeMode(0);
    }

    @Override
    protected List<WheelView> provideWheelViews() {
        return Arrays.asList(hourWheelView, minuteWheelView, meridiemWheelView);
    }

    public void setTimeMode(int timeMode) {
        this.timeMode = timeMode;
        meridiemWheelView.setVisibility(isHourFormat12() ? View.VISIBLE : View.GONE);
        refreshWheels();
    }

    public boolean isHourFormat12() {
        // Only mode 2 counts as 12-hour in this stub, and no mode shows a seconds wheel; in
        // AndroidPicker, mode 3 is also 12-hour, and modes 1 and 3 add a seconds wheel.
        return timeMode == HOUR_12_NO_SECOND;
    }

    /** Whether a change of hour puts the minute back to the first one allowed. */
    public void setResetWhenLinkage(boolean resetWhenLinkage) {
        this.resetWhenLinkage = resetWhenLinkage;
    }

    public void setOnTimeMeridiemSelectedListener(OnTimeMeridiemSelectedListener listener) {
        onTimeMeridiemSelectedListener = listener;
    }

    /** Limits the wheels to startValue..endValue and selects defaultValue (or startValue when null). */
    public void setRange(TimeEntity startValue, TimeEntity endValue, TimeEntity defaultValue) {
        if (minutes(startValue) > minutes(endValue)) throw new IllegalArgumentException("Start time is after the end time");
        start = startValue;
        end = endValue;
        TimeEntity selected = defaultValue == null ? startValue : defaultValue;
        int value = Math.max(minutes(start), Math.min(minutes(end), minutes(selected)));
        hour = value / 60;
        minute = value % 60;
        refreshWheels();
    }

    @Override
    public void onWheelSelected(WheelView view, int position) {
        int previousHour = hour;
        int wheelHour = hourWheelView.<Integer>getCurrentItem();
        if (isHourFormat12()) {
            boolean am = meridiemWheelView.<Integer>getCurrentItem() == 0;
            hour = (wheelHour % 12) + (am ? 0 : 12);
        } else {
            hour = wheelHour;
        }
        hour = Math.max(start.getHour(), Math.min(end.getHour(), hour));
        minute = hour != previousHour && resetWhenLinkage ? firstMinute() : minuteWheelView.<Integer>getCurrentItem();
        minute = Math.max(firstMinute(), Math.min(lastMinute(), minute));
        refreshWheels();
        if (onTimeMeridiemSelectedListener != null) {
            int shownHour = isHourFormat12() ? (hour % 12 == 0 ? 12 : hour % 12) : hour;
            onTimeMeridiemSelectedListener.onTimeSelected(shownHour, minute, 0, hour < 12);
        }
    }

    private void refreshWheels() {
        if (isHourFormat12()) {
            hourWheelView.setRange(1, 12, 1);
            hourWheelView.setDefaultValue(hour % 12 == 0 ? 12 : hour % 12);
            meridiemWheelView.setRange(0, 1, 1);
            meridiemWheelView.setDefaultValue(hour < 12 ? 0 : 1);
        } else {
            hourWheelView.setRange(start.getHour(), end.getHour(), 1);
            hourWheelView.setDefaultValue(hour);
        }
        minuteWheelView.setRange(firstMinute(), lastMinute(), 1);
        minuteWheelView.setDefaultValue(minute);
    }

    private int firstMinute() {
        return hour == start.getHour() ? start.getMinute() : 0;
    }

    private int lastMinute() {
        return hour == end.getHour() ? end.getMinute() : 59;
    }

    private static int minutes(TimeEntity time) {
        return time.getHour() * 60 + time.getMinute();
    }
}
