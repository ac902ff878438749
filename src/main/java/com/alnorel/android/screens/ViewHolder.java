/*
 * Pairs an item view with a presenter supplied by the subclass, and forwards destroy, pause and
 * resume to that presenter. getItemView has no view to return until setItemView has been called.
 */
package com.alnorel.android.screens;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ViewHolder<Presenter extends IPresenter<?>> {

    private View itemView;

    @NonNull
    public abstract Presenter getPresenter();

    @NonNull
    public View getItemView() {
        return itemView;
    }

    public void destroyPresenter() {
        // Calls getPresenter() each time, so the subclass decides which presenter receives the
        // call.
        getPresenter().destroy();
    }

    public void pausePresenter() {
        getPresenter().pause();
    }

    public void resumePresenter() {
        getPresenter().resume();
    }

    public void setItemView(@NonNull View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("view shouldn't be null");
        }

        this.itemView = itemView;

    }
}
