/*
 * Holds a presenter's view reference and a destroyed flag that its accessors share. setView must
 * be called before getView has a view to return. Once destroy() runs, the view is released and
 * getView throws. withViewSafe and isViewAttached let callers skip work when the presenter is
 * destroyed or has no view yet.
 */
package com.alnorel.android.screens;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

public abstract class BasePresenter<TView> implements IPresenter<TView> {
    protected boolean mIsDestroyed;
    private TView mView;

    @Override
    public void destroy() {
        mIsDestroyed = true;
        mView = null;
    }

    @NonNull
    public TView getView() {
        if (mIsDestroyed) {
            throw new IllegalStateException(getClass().getSimpleName() + "#destroy() already called.");
        }

        return mView;
    }

    protected boolean isAlive() {
        return !mIsDestroyed;
    }

    /**
     * True while not destroyed and a view is set, so results that arrive later are dropped.
     */
    protected boolean isViewAttached() {
        return !mIsDestroyed && mView != null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void setView(@NonNull TView view) {
        if (view == null) {
            throw new IllegalArgumentException(getClass().getSimpleName() + "#setView(): view can't be null.");
        }

        mView = view;
    }

    /**
     * Reads the field once into a local, so the consumer receives the same non-null view that was
     * checked.
     */
    protected void withViewSafe(Consumer<TView> consumer) {
        if (isAlive()) {
            TView view = mView;
            if (view != null) {
                consumer.accept(view);
            }
        }
    }
}
