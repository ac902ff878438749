/*
 * Forwards progress, error and retry calls from a view holder to three delegate views, each set
 * separately, so one presenter-facing object can spread these roles over other components. Each
 * setter rejects null and returns this for chaining. A call whose delegate was never set is
 * dropped silently, although message arguments are still checked for null first.
 */
package com.alnorel.android.screens;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class LoadDataViewHolder<Presenter extends IPresenter<?>> extends ViewHolder<Presenter>
        implements IProgressView, ErrorHandlingView, RetriableView {

    @Nullable
    private IProgressView progressView;
    @Nullable
    private ErrorHandlingView errorView;
    @Nullable
    private RetriableView retriableView;

    /**
     * Returns the raw type, so chained calls lose the Presenter type parameter.
     */
    public LoadDataViewHolder setErrorView(@Nullable ErrorHandlingView errorView) {
        if (errorView == null) {
            throw new IllegalArgumentException("view shouldn't be null");
        }

        this.errorView = errorView;
        return this;
    }

    public LoadDataViewHolder setProgressView(@Nullable IProgressView progressView) {
        if (progressView == null) {
            throw new IllegalArgumentException("view shouldn't be null");
        }

        this.progressView = progressView;
        return this;
    }

    public LoadDataViewHolder setRetriableView(@Nullable RetriableView retriableView) {
        if (retriableView == null) {
            throw new IllegalArgumentException("view shouldn't be null");
        }

        this.retriableView = retriableView;
        return this;
    }

    @Override
    public void showRetriableMessage(@NonNull String message, @Nullable Runnable retry) {
        if (message == null) {
            throw new IllegalArgumentException("message shouldn't be null");
        }

        // Read into a local so the null check and the call use the same reference; each forwarding
        // method follows this pattern.
        RetriableView retriableView = this.retriableView;
        if (retriableView != null) {
            retriableView.showRetriableMessage(message, retry);
        }
    }

    @Override
    public void retry() {
        RetriableView retriableView = this.retriableView;
        if (retriableView != null) {
            retriableView.retry();
        }
    }

    @Override
    public void showErrorMessage(@NonNull String message) {
        if (message == null) {
            throw new IllegalArgumentException("message shouldn't be null");
        }

        ErrorHandlingView errorView = this.errorView;
        if (errorView != null) {
            errorView.showErrorMessage(message);
        }
    }

    /**
     * Without a progress delegate, show and hide requests are ignored.
     */
    @Override
    public void showProgress() {
        IProgressView progressView = this.progressView;
        if (progressView != null) {
            progressView.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        IProgressView progressView = this.progressView;
        if (progressView != null) {
            progressView.hideProgress();
        }
    }
}
