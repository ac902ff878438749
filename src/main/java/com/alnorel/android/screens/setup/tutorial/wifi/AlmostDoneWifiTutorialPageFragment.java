/*
 * Wi-Fi tutorial page that differs from its base only in its layout. newInstance rejects null
 * options and stores their values as fragment arguments through createArguments. The base
 * onCreateView later inflates the layout returned here and applies those arguments to it.
 */
package com.alnorel.android.screens.setup.tutorial.wifi;

import android.os.Bundle;

import com.alnorel.android.R;

public class AlmostDoneWifiTutorialPageFragment extends WifiTutorialPageFragment {
    public static WifiTutorialPageFragment newInstance(WifiTutorialPageFragment.PageOptions options) {
        if (options == null) {
            throw new IllegalArgumentException("PageOptions can't be null");
        }
        Bundle args = createArguments(options);
        WifiTutorialPageFragment fragment = new AlmostDoneWifiTutorialPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.fragment_wifi_tutorial_page_almost_done;
    }
}
