/*
 * First Wi-Fi tutorial page; only its layout is its own. newInstance rejects null options and
 * turns them into fragment arguments through createArguments. The base onCreateView inflates the
 * layout returned below and fills it from those arguments.
 */
package com.alnorel.android.screens.setup.tutorial.wifi;

import android.os.Bundle;

import com.alnorel.android.R;

public class WifiTutorialPage1Fragment extends WifiTutorialPageFragment {
    public static WifiTutorialPageFragment newInstance(WifiTutorialPageFragment.PageOptions options) {
        if (options == null) {
            throw new IllegalArgumentException("PageOptions can't be null");
        }
        Bundle args = createArguments(options);
        WifiTutorialPageFragment fragment = new WifiTutorialPage1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.fragment_wifi_tutorial_page1;
    }
}
