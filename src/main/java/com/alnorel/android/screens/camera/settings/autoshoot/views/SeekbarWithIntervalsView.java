/*
 * Builds its children in code: a vertical layout with a SeekBar above a horizontal row of TextView
 * labels. setIntervals rebuilds the labels at equal widths. The other methods pass straight
 * through to the inner SeekBar.
 */
package com.alnorel.android.screens.camera.settings.autoshoot.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * A seek bar with one label per interval shown in a row under it. The seek bar's max is the
 * number of labels.
 */
public class SeekbarWithIntervalsView extends LinearLayout {

    private final SeekBar seekBar;
    private final LinearLayout labelsRow;

    public SeekbarWithIntervalsView(Context context) {
        this(context, null);
    }

    public SeekbarWithIntervalsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        seekBar = new SeekBar(context);
        labelsRow = new LinearLayout(context);
        labelsRow.setOrientation(HORIZONTAL);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(labelsRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIntervals(@NonNull List<String> labels) {
        // Clears the old labels, so a repeated call replaces them rather than appending.
        labelsRow.removeAllViews();
        for (String label : labels) {
            TextView labelView = new TextView(getContext());
            labelView.setText(label);
            labelView.setGravity(Gravity.CENTER);
            // Width 0 with weight 1 splits the row evenly; for example, four labels each take a
            // quarter.
            labelsRow.addView(labelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // With N labels the bar runs from 0 to N, which gives N+1 positions. For three labels,
        // progress can be 0, 1, 2 or 3.
        seekBar.setMax(labels.size());
    }

    public int getMax() {
        return seekBar.getMax();
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public void setOnSeekBarChangeListener(@Nullable SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(listener);
    }
}
