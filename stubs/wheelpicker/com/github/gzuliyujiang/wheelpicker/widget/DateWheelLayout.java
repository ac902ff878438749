// Stand-in for AndroidPicker (DateWheelLayout, com.github.gzu-liyujiang.AndroidPicker), written for this
// project; it is not the real library.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;
import com.github.gzuliyujiang.wheelpicker.contract.OnDateSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelview.widget.NumberWheelView;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.List;

/**
 * Year, month and day wheels kept within a date range (laid out in provideWheelViews() order).
 * Choosing on a wheel narrows the other wheels to valid dates and reports the date chosen.
 */
public class DateWheelLayout extends BaseWheelLayout {

    private NumberWheelView yearWheelView;
    private NumberWheelView monthWheelView;
    private NumberWheelView dayWheelView;
    private LocalDate start;
    private LocalDate end;
    private OnDateSelectedListener onDateSelectedListener;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateWheelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The three wheels are built in code with no label views beside them, unlike the real
        // AndroidPicker layout, which inflates its wheels together with year, month and day
        // labels.
        yearWheelView = new NumberWheelView(context);
        monthWheelView = new NumberWheelView(context);
        dayWheelView = new NumberWheelView(context);
        for (WheelView view : provideWheelViews()) {
            view.setOnWheelChangedListener(this);
            addView(view, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        LocalDate today = LocalDate.now();
        setRange(DateEntity.target(today.getYear(), today.getMonthValue(), today.getDayOfMonth()),
                DateEntity.target(today.getYear() + 10, 12, 31), null);
    }

    @Override
    protected List<WheelView> provideWheelViews() {
        return Arrays.asList(yearWheelView, monthWheelView, dayWheelView);
    }

    public final NumberWheelView getYearWheelView() {
        return yearWheelView;
    }

    public final NumberWheelView getMonthWheelView() {
        return monthWheelView;
    }

    public final NumberWheelView getDayWheelView() {
        return dayWheelView;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        onDateSelectedListener = listener;
    }

    public void setDateFormatter(final DateFormatter formatter) {
        if (formatter == null) return;
        yearWheelView.setFormatter(item -> formatter.formatYear((Integer) item));
        monthWheelView.setFormatter(item -> formatter.formatMonth((Integer) item));
        dayWheelView.setFormatter(item -> formatter.formatDay((Integer) item));
    }

    /** Limits the wheels to startValue..endValue and selects defaultValue (or startValue when null). */
    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        LocalDate from = toDate(startValue);
        LocalDate to = toDate(endValue);
        if (from.isAfter(to)) throw new IllegalArgumentException("Start date is after the end date");
        start = from;
        end = to;
        LocalDate selected = defaultValue == null ? from : toDate(defaultValue);
        if (selected.isBefore(from)) selected = from;
        if (selected.isAfter(to)) selected = to;
        yearWheelView.setRange(from.getYear(), to.getYear(), 1);
        yearWheelView.setDefaultValue(selected.getYear());
        updateMonths();
        monthWheelView.setDefaultValue(selected.getMonthValue());
        updateDays();
        dayWheelView.setDefaultValue(selected.getDayOfMonth());
    }

    @Override
    public void onWheelSelected(WheelView view, int position) {
        if (view == yearWheelView) {
            updateMonths();
            updateDays();
        } else if (view == monthWheelView) {
            updateDays();
        }
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(selectedYear(), selectedMonth(), dayWheelView.<Integer>getCurrentItem());
        }
    }

    private int selectedYear() {
        return yearWheelView.<Integer>getCurrentItem();
    }

    private int selectedMonth() {
        return monthWheelView.<Integer>getCurrentItem();
    }

    private void updateMonths() {
        int year = selectedYear();
        int first = year == start.getYear() ? start.getMonthValue() : 1;
        int last = year == end.getYear() ? end.getMonthValue() : 12;
        monthWheelView.setRange(first, last, 1);
    }

    private void updateDays() {
        int year = selectedYear();
        int month = selectedMonth();
        int first = year == start.getYear() && month == start.getMonthValue() ? start.getDayOfMonth() : 1;
        int last = year == end.getYear() && month == end.getMonthValue()
                ? end.getDayOfMonth() : YearMonth.of(year, month).lengthOfMonth();
        dayWheelView.setRange(first, last, 1);
    }

    private static LocalDate toDate(DateEntity entity) {
        return LocalDate.of(entity.getYear(), entity.getMonth(), entity.getDay());
    }
}
