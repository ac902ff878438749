/*
 * Wi-Fi tutorial page that differs from its base only in the layout it inflates. createInstance
 * rejects null options and packs them into the fragment arguments with the base createArguments.
 * The base class reads those arguments back when it builds the view.
 */
package com.alnorel.android.setup.screens.tutorial.wifi;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alnorel.android.R;

public class AlmostDoneWifiTutorialPageFragment extends WifiTutorialPageFragment {
    @NonNull
    public static WifiTutorialPageFragment createInstance(
            @NonNull final PageOptions pageOptions
    ) {
        if (pageOptions == null) {
            throw new IllegalArgumentException("PageOptions can't be null");
        }
        final Bundle arguments = createArguments(pageOptions);
        final WifiTutorialPageFragment fragment = new AlmostDoneWifiTutorialPageFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_almost_done_tutorial_page;
    }
}
