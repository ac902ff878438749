package com.alnorel.android.widgets;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.alnorel.android.R;

/**
 * White, clickable cell showing a title and an image loaded by Glide. Setters return this so calls
 * chain.
 */
public class ImageCellView extends FrameLayout {

    private TextView titleView;
    private ImageView imageView;

    public ImageCellView(Context context) {
        super(context);
        setupViews();
    }

    private void setupViews() {
        inflate(getContext(), R.layout.widget_image_cell_view, this);
        // Clickable from the start, so the cell takes touches and press state before any click
        // action is set.
        setClickable(true);
        setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));

        titleView = findViewById(R.id.title);
        imageView = findViewById(R.id.image_view);
    }

    /**
     * Load some URL into main ImageView through Glide.
     * @param image url that should be loaded
     * @return this object
     */
    public ImageCellView loadImage(String image) {
        // Glide binds the request to this view's context lifecycle. Loading again into the same
        // ImageView replaces the earlier request.
        Glide.with(getContext()).load(image).into(imageView);
        return this;
    }

    /**
     * Set click action for this widget if needed
     * @param onClickListener action for this widget
     * @return this object
     */
    public ImageCellView setClickAction(OnClickListener onClickListener) {
        setOnClickListener(onClickListener);
        return this;
    }

    /**
     * Set title for this cell.
     * @param title title string resource
     * @return this object
     */
    public ImageCellView setTitle(@StringRes int title) {
        titleView.setText(title);
        return this;
    }
}
