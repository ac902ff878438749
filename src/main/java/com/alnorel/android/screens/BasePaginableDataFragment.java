/*
 * Base fragment that adds a pagination loader to data screens: the indicator is created with the
 * fragment, bound to its view in onViewCreated, and shown or hidden through the two pagination
 * view methods.
 */
package com.alnorel.android.screens;

import android.os.Bundle;
import android.view.View;

import com.alnorel.android.helpers.LoaderIndicator;

public abstract class BasePaginableDataFragment extends BaseLoadDataFragment implements PaginableDataView {

    private final LoaderIndicator loaderIndicator = LoaderIndicator.Factory.create();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loaderIndicator.bindView(view);
    }

    @Override
    public final void showPaginationLoader() {
        loaderIndicator.show();
    }

    @Override
    public final void hidePaginationLoader() {
        loaderIndicator.hide();
    }
}
