package com.alnorel.android.setup.screens.setup;

import com.alnorel.android.setup.helpers.SetupMetricsFactory;

/**
 * Sets the package-private fields directly. The presenter arrives untyped and is cast, so a wrong
 * type fails at injection with ClassCastException.
 */
public final class SetupActivity_MembersInjector {

    /**
     * Injects the presenter into the {@link SetupActivity} instance.
     */
    public static void injectPresenter(SetupActivity instance, Object presenter) {
        instance.presenter = (SetupContract.Presenter) presenter;
    }

    /**
     * Injects the metricsFactory into the {@link SetupActivity} instance.
     */
    public static void injectMetricsFactory(SetupActivity instance, SetupMetricsFactory metricsFactory) {
        instance.metricsFactory = metricsFactory;
    }
}
