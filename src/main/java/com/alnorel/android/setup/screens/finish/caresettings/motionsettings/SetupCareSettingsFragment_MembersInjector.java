package com.alnorel.android.setup.screens.finish.caresettings.motionsettings;

import com.symetec.d48;
import com.symetec.j66;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;

/**
 * Assigns the fragment's injected fields directly, so those fields cannot be private and this
 * class must stay in the fragment's package.
 */
public final class SetupCareSettingsFragment_MembersInjector implements j66<SetupCareSettingsFragment> {
    public static void injectMetricsFactory(final SetupCareSettingsFragment setupCareSettingsFragment, final SetupMetricsFactory setupMetricsFactory) {
        setupCareSettingsFragment.setupMetricsFactory = setupMetricsFactory;
    }

    public static void injectViewModelProvider(final SetupCareSettingsFragment setupCareSettingsFragment, final d48<SetupCareSettingsViewModel> viewModelProvider) {
        setupCareSettingsFragment.viewModelProvider = viewModelProvider;
    }
}
