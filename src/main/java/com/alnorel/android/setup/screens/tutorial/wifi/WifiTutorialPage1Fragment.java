/*
 * Wi-Fi tutorial page that adds nothing to its base except its own layout. createInstance rejects
 * null options and stores them as arguments through the base createArguments. The base
 * onCreateView later applies them to the views in this layout.
 */
package com.alnorel.android.setup.screens.tutorial.wifi;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alnorel.android.R;

public class WifiTutorialPage1Fragment extends WifiTutorialPageFragment {

    @NonNull
    public static WifiTutorialPageFragment createInstance(@NonNull final PageOptions pageOptions) {
        if (pageOptions == null) {
            throw new IllegalArgumentException("PageOptions can't be null");
        }
        final Bundle arguments = createArguments(pageOptions);
        final WifiTutorialPageFragment baseTutorialPageFragment
                = new WifiTutorialPage1Fragment();
        baseTutorialPageFragment.setArguments(arguments);
        return baseTutorialPageFragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_wifi_tutorial_page_1;
    }
}
