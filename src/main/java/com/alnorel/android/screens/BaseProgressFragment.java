/*
 * Adds a loader indicator to the base fragment and exposes it through the IProgressView show and
 * hide calls.
 */
package com.alnorel.android.screens;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alnorel.android.helpers.LoaderIndicator;

public abstract class BaseProgressFragment extends BaseFragment implements IProgressView {

    private LoaderIndicator loaderIndicator = LoaderIndicator.Factory.create();

    @Override
    public void showProgress() {
        loaderIndicator.show();
    }

    @Override
    public void hideProgress() {
        loaderIndicator.hide();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The indicator is bound to the fragment's view only here, after the superclass has run.
        loaderIndicator.bindView(view);
    }
}
