package com.alnorel.android.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.alnorel.android.R;
import com.alnorel.android.helpers.ImageHelper;

/**
 * White, clickable cell with a title, a subtitle and an optional icon to the left of the title.
 * Setters return this so calls chain.
 */
public class TextCellView extends FrameLayout {

    private TextView titleView;
    private TextView subtitleView;
    private ViewGroup container;

    public TextCellView(Context context) {
        super(context);
        setupViews();
    }

    private void setupViews() {
        inflate(getContext(), R.layout.widget_text_cell_view, this);
        setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
        setClickable(true);

        container = findViewById(R.id.container);
        titleView = findViewById(R.id.title);
        subtitleView = findViewById(R.id.sub_title);
    }

    /**
     * Clear background for container ViewGroup
     * @return this object
     */
    public TextCellView clearBackground() {
        // Resource id 0 removes the container's background drawable, leaving only this view's
        // white background.
        container.setBackgroundResource(0);
        return this;
    }

    /**
     * Set click action for this widget if needed
     * @param onClickListener action for this widget
     * @return this object
     */
    public TextCellView setClickAction(OnClickListener onClickListener) {
        // A null listener removes the action; the view stays clickable because setupViews set it.
        super.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * Set some tag that can be used for further manipulation with this object. Tag will be associated
     * with this view.
     * @param tag some string value
     * @return this object
     */
    public TextCellView setTagValue(@Nullable String tag) {
        // Replaces any earlier tag on this view; null clears it.
        super.setTag(tag);
        return this;
    }

    /**
     * Set title for this cell.
     * @param title title string resource
     * @return this object
     */
    public TextCellView setTitle(@StringRes int title) {
        titleView.setText(title);
        return this;
    }

    /**
     * Set title color for this cell.
     * @param titleColor title color resource
     * @return this object
     */
    public TextCellView setTitleColor(@ColorRes int titleColor) {
        titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), titleColor));
        return this;
    }

    /**
     * Set icon from drawable
     * @param iconResource icon resource
     * @param dpToPadding padding between icon and title in dp, or null to keep the current one
     * @return this object
     */
    public TextCellView setIcon(@DrawableRes int iconResource, Integer dpToPadding) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), iconResource);
        // Compound drawables come ordered left, top, right, bottom. Only the left one is replaced
        // and the other three are kept.
        Drawable[] drawables = titleView.getCompoundDrawables();
        titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3]);
        if (dpToPadding != null) {
            // The (int) cast truncates the returned value, so 10.5 becomes 10.
            int paddingPixels = (int)ImageHelper.dpToPx(getContext().getResources(), dpToPadding);
            titleView.setCompoundDrawablePadding(paddingPixels);
        }
        return this;
    }

    /**
     * Set subtitle
     * @return this object
     */
    public TextCellView setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
        return this;
    }
}
