/*
 * Writes the metrics factory straight into the activity's field, which is why that field cannot be
 * private.
 */
package com.alnorel.android.setup.screens.tutorial;

import com.alnorel.android.setup.helpers.SetupMetricsFactory;

public final class SetupTutorialActivity_MembersInjector {
    public static void injectMetricsFactory(SetupTutorialActivity instance, SetupMetricsFactory metricsFactory) {
        instance.metricsFactory = metricsFactory;
    }
}
