/*
 * Writes dependencies straight into the fragment's package-visible fields. The component calls
 * both setters on each inject, and the fragment keeps a view model provider rather than an
 * instance, so creation can be deferred.
 */
package com.alnorel.android.setup.screens.finish.caresettings.motionsettings;

import javax.inject.Provider;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;

public final class SetupCareSettingsFragment_MembersInjector {
    public static void injectMetricsFactory(final SetupCareSettingsFragment setupCareSettingsFragment, final SetupMetricsFactory setupMetricsFactory) {
        setupCareSettingsFragment.setupMetricsFactory = setupMetricsFactory;
    }

    public static void injectViewModelProvider(final SetupCareSettingsFragment setupCareSettingsFragment, final Provider<SetupCareSettingsViewModel> viewModelProvider) {
        setupCareSettingsFragment.viewModelProvider = viewModelProvider;
    }
}
