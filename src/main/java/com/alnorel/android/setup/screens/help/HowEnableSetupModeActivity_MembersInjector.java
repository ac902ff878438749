/*
 * Assigns the metrics factory to the activity's package-visible field; the help component calls
 * this on every inject, passing a new factory.
 */
package com.alnorel.android.setup.screens.help;

import com.alnorel.android.setup.helpers.SetupMetricsFactory;

public final class HowEnableSetupModeActivity_MembersInjector {
    public static void injectMetricsFactory(final HowEnableSetupModeActivity howEnableSetupModeActivity, final SetupMetricsFactory setupMetricsFactory) {
        howEnableSetupModeActivity.metricsFactory = setupMetricsFactory;
    }
}
