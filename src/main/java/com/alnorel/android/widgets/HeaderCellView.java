/*
 * A header row inflates its layout into itself and shows a title from a string resource. setTitle
 * returns the view so calls can be chained.
 */
package com.alnorel.android.widgets;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.alnorel.android.R;

public class HeaderCellView extends FrameLayout {

    private TextView titleView;

    public HeaderCellView(Context context) {
        super(context);
        setupViews();
    }

    private void setupViews() {
        inflate(getContext(), R.layout.widget_header_cell_view, this);
        // Set during construction, so setTitle works on any constructed instance.
        titleView = findViewById(R.id.title);
    }

    /**
     * Set title for this header.
     * @param title title string resource id
     * @return this object
     */
    public HeaderCellView setTitle(@StringRes int title) {
        titleView.setText(title);
        return this;
    }
}
