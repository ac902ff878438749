/*
 * Extends the progress fragment with an error indicator and snackbar messages, so a screen can
 * show loading, a failure state and a retry prompt. onViewCreated keeps the root view for
 * snackbars and binds the error indicator after the loader. showRetriableMessage and the indicator
 * calls rely on that having run. hideProgress clears both the loader and the error indicator.
 */
package com.alnorel.android.screens;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.snackbar.Snackbar;
import com.alnorel.android.helpers.ErrorIndicator;
import com.alnorel.android.helpers.SnackbarHelper;

public abstract class BaseLoadDataFragment extends BaseProgressFragment
        implements ErrorHandlingView, RetriableView {

    /**
     * Created together with the fragment, but bound to a view only in onViewCreated.
     */
    private final ErrorIndicator errorIndicator = ErrorIndicator.Factory.create();

    private View rootView;

    @Override
    public void showRetriableMessage(@NonNull String message, @Nullable final Runnable retryTask) {
        if (message == null) {
            throw new IllegalArgumentException("message shouldn't be null");
        }

        // With a retry task, the snackbar stays until it is dismissed and its action runs the
        // task; without one, a plain message is shown.
        if (retryTask != null) {
            SnackbarHelper.showWithAction(
                    rootView,
                    message,
                    Snackbar.LENGTH_INDEFINITE,
                    getString(2131953108),
                    new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            retryTask.run();
                        }
                    }
            );
        } else {
            SnackbarHelper.showMessage(rootView, message);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        errorIndicator.showError(message);
    }


    @Override
    public void hideProgress() {
        super.hideProgress();
        errorIndicator.hide();
    }

    /**
     * Hides the error indicator alone, leaving the loader as it is.
     */
    public void hideErrorState() {
        errorIndicator.hide();
    }

    protected void setRetryListener(@Nullable final View.OnClickListener listener) {
        errorIndicator.setRetryListener(listener);
    }

    /**
     * Hook for subclasses, reached through retry(); does nothing by default.
     */
    public void onRetry() {}

    @Override
    public void retry() {
        onRetry();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Kept as the anchor for snackbars in showRetriableMessage; it stays null until this
        // method runs.
        rootView = view;
        super.onViewCreated(view, savedInstanceState);
        errorIndicator.bindView(view);
    }
}
