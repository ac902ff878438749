/*
 * Shows or hides an empty-feed placeholder inside a bound layout and wires its action button.
 * bindViews must run first; each other method checks the inflated flag and throws until it has.
 */
package com.alnorel.android.helpers;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.alnorel.android.R;

class EmptyFeedView implements EmptyView {

    private View container;
    private Button actionButton;

    /**
     * Set only when bindViews has found the container; it guards show, hide and
     * setActionClickListener.
     */
    private boolean inflated = false;

    @Override
    public final void bindViews(@NonNull View rootView) {
        if (rootView == null) {
            throw new IllegalArgumentException("Root view can't be null");
        }

        container = rootView.findViewById(R.id.empty_feed_placeholder_container);

        if (container == null) {
            throw new IllegalArgumentException("View with id R.id.empty_feed_placeholder_container not found. Possible view_empty_feed_placeholder is missed.");
        }

        // The button is not checked at bind time, unlike the container; it is only needed once
        // setActionClickListener runs.
        actionButton = (Button) rootView.findViewById(R.id.empty_feed_placeholder_action_btn);

        inflated = true;
    }

    @Override
    public final void show() {
        checkInflated();
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hide() {
        checkInflated();
        // GONE rather than INVISIBLE, so the hidden placeholder takes no layout space.
        container.setVisibility(View.GONE);
    }

    @Override
    public final void setActionClickListener(@NonNull View.OnClickListener listener) {
        checkInflated();
        actionButton.setOnClickListener(listener);
    }

    private void checkInflated() {
        if (!inflated) {
            throw new IllegalArgumentException("EmptyView is not inflated. Inflate it in Fragment#onCreateView(), manipulate it in Fragment#onViewCreated()");
        }
    }

}
