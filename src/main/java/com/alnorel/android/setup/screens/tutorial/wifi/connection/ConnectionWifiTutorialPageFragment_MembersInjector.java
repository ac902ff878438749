/*
 * Assigns the fragment's package-visible presenter and metricsFactory fields. injectPresenter
 * casts its Object argument, so a wrong type fails with ClassCastException.
 */
package com.alnorel.android.setup.screens.tutorial.wifi.connection;

import com.alnorel.android.setup.helpers.SetupMetricsFactory;

public final class ConnectionWifiTutorialPageFragment_MembersInjector {
    public static void injectPresenter(ConnectionWifiTutorialPageFragment instance, Object presenter) {
        instance.presenter = (ConnectionTutorialPageContract.Presenter) presenter;
    }

    public static void injectMetricsFactory(ConnectionWifiTutorialPageFragment instance, SetupMetricsFactory metricsFactory) {
        instance.metricsFactory = metricsFactory;
    }
}
