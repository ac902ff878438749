// Stand-in for AndroidPicker (NumberWheelView, com.github.gzu-liyujiang.AndroidPicker), written for this
// project; it is not the real library.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/** A wheel of the integers start..end in steps of step. */
public class NumberWheelView extends WheelView {

    public NumberWheelView(Context context) {
        super(context);
    }

    public NumberWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Keeps the selected number when it is still in the new range. */
    public void setRange(int start, int end, int step) {
        if (step <= 0) throw new IllegalArgumentException("step must be positive");
        Object current = getCurrentItem();
        List<Integer> numbers = new ArrayList<>();
        for (int i = Math.min(start, end); i <= Math.max(start, end); i += step) numbers.add(i);
        int position = current == null ? 0 : numbers.indexOf(current);
        if (position < 0 && current instanceof Integer) {
            position = (Integer) current < numbers.get(0) ? 0 : numbers.size() - 1;
        }
        setData(numbers, Math.max(position, 0));
    }
}
