/*
 * Writes the given SetupMetricsFactory straight into a NewTutorialPageFragment's
 * setupMetricsFactory field, without checking either argument.
 */
package com.alnorel.android.setup.screens.tutorial.btqr;

import com.alnorel.android.setup.helpers.SetupMetricsFactory;

public final class NewTutorialPageFragment_MembersInjector {
    public static void injectMetricsFactory(NewTutorialPageFragment instance, SetupMetricsFactory metricsFactory) {
        instance.setupMetricsFactory = metricsFactory;
    }
}
