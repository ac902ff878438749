package com.alnorel.android.screens.cubes.horizontal;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.alnorel.android.R;

/**
 * Horizontal list of public cubes: an empty list shows the public placeholder; it has no "view
 * all" action.
 */
public class PublicHorizontalCubeListFragment extends HorizontalCubeListFragment {

    @Override
    protected final String getEmptyText() {
        return getString(R.string.play_feed_public_placeholder_text);
    }

    @Override
    protected final Drawable getEmptyIcon() {
        return ContextCompat.getDrawable(getContext(), R.drawable.ic_recent_placeholder);
    }

    @Override
    protected final String getViewAllText(boolean isListEmpty, boolean isListFull) {
        return "";
    }

    @Override
    protected final void onViewAllClicked(boolean isListEmpty, boolean isListFull) {
        // no "view all" screen for public cubes
    }
}
