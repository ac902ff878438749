/*
 * Fills a care status text and icon for one care mode; the pager adapter calls it when care info
 * is shown.
 */
package com.alnorel.android.screens.home;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnorel.android.R;
import com.alnorel.android.screens.care.model.CareModeType;

class CameraPagerHelper {

    /**
     * Each null argument throws IllegalArgumentException. For AWAKE, SLEEP and QUIET it sets the
     * mode's icon and formats the mode name into the care_prefix string; any other mode leaves
     * both views unchanged.
     */
    static void setCareModeStatus(TextView careStatusText, ImageView careStatusImage, CareModeType careMode) {
        if (careStatusText == null) {
            throw  new IllegalArgumentException("careStatusText shouldn't be null");
        }
        if (careStatusImage == null) {
            throw  new IllegalArgumentException("careStatusImage shouldn't be null");
        }
        if (careMode == null) {
            throw  new IllegalArgumentException("careMode shouldn't be null");
        }
        // Resolves strings through the text view's own context, so no separate Context argument is
        // needed.
        final Context context = careStatusText.getContext();
        switch (careMode) {
            case AWAKE:
                careStatusImage.setImageResource(R.drawable.ic_awake_mode);
                final String awakeString = context.getString(R.string.care_mode_awake);
                careStatusText.setText(context.getString(R.string.care_prefix, awakeString));
                return;
            case SLEEP:
                careStatusImage.setImageResource(R.drawable.ic_sleep_mode);
                final String sleepString = context.getString(R.string.care_mode_sleep);
                careStatusText.setText(context.getString(R.string.care_prefix, sleepString));
                return;
            case QUIET:
                careStatusImage.setImageResource(R.drawable.ic_quiet_mode);
                final String quietString = context.getString(R.string.care_mode_quiet);
                careStatusText.setText(context.getString(R.string.care_prefix, quietString));
                return;
        }
    }
}
