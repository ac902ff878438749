package com.alnorel.android.setup.screens.tutorial.btqr;

import com.symetec.MembersInjector;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;

public final class SetupPermissionExplanationPageFragment_MembersInjector implements MembersInjector<SetupPermissionExplanationPageFragment> {
    public static void injectMetricsFactory(SetupPermissionExplanationPageFragment instance, SetupMetricsFactory metricsFactory) {
        // Assigns the field directly, so setupMetricsFactory must stay visible within this
        // package.
        instance.setupMetricsFactory = metricsFactory;
    }
}
