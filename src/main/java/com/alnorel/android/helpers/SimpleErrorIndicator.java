/*
 * Shows and hides the error container of a screen and routes retry clicks to a listener. bindView
 * must run first; until then the view fields stay null and each method skips them. The retry
 * listener is kept in a field, so setRetryListener and bindView work in either order.
 */
package com.alnorel.android.helpers;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.R;

/**
 * Error indicator over the error views of a screen (view_error_indicator): a container, its text
 * and a retry button. A root without the container leaves the indicator unbound, and then it does
 * nothing.
 */
class SimpleErrorIndicator implements ErrorIndicator {

    private View errorView;
    private TextView errorTextView;
    private View retryButton;
    private View.OnClickListener retryListener;

    SimpleErrorIndicator() {
    }

    @Override
    public void bindView(@NonNull View rootView) {
        // Checked despite @NonNull, since the annotation is not enforced at runtime.
        if (rootView == null) {
            throw new IllegalArgumentException("Root view cant be null");
        }
        errorView = rootView.findViewById(R.id.error_view);
        errorTextView = rootView.findViewById(R.id.error_text);
        retryButton = rootView.findViewById(R.id.retry_button);
        if (retryButton != null) {
            // Reattaches a listener set before binding; a null listener clears any click handler
            // on the button.
            retryButton.setOnClickListener(retryListener);
        }
    }

    @Override
    public void showError(String message) {
        if (errorTextView != null) {
            errorTextView.setText(message);
        }
        show();
    }

    @Override
    public void setRetryListener(@Nullable View.OnClickListener listener) {
        retryListener = listener;
        if (retryButton != null) {
            retryButton.setOnClickListener(listener);
        }
    }

    @Override
    public void show() {
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hide() {
        if (errorView != null) {
            // GONE rather than INVISIBLE, so the hidden container takes no layout space.
            errorView.setVisibility(View.GONE);
        }
    }
}
