/*
 * Static setters that assign SetupErrorActivity's package-private accountManager and
 * metricsFactory fields; the generated component calls both during inject.
 */
package com.alnorel.android.setup.screens.error;

import com.alnorel.android.core.account.AccountManager;
import com.alnorel.android.setup.helpers.SetupMetricsFactory;

public final class SetupErrorActivity_MembersInjector {
    public static void injectAccountManager(SetupErrorActivity instance, AccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    public static void injectMetricsFactory(SetupErrorActivity instance, SetupMetricsFactory metricsFactory) {
        instance.metricsFactory = metricsFactory;
    }
}
