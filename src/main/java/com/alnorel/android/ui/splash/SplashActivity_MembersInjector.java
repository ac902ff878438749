/*
 * Writes the deeplink handler and the presenter straight into SplashActivity's package-visible
 * fields, one static method per field, with no null checks.
 */
package com.alnorel.android.ui.splash;

import com.alnorel.android.deeplink.AlnorelDeeplinkHandler;

public final class SplashActivity_MembersInjector {
    public static void injectDeeplinkHandler(SplashActivity instance, AlnorelDeeplinkHandler deeplinkHandler) {
        instance.deeplinkHandler = deeplinkHandler;
    }

    public static void injectPresenter(SplashActivity instance, SplashScreenContract.Presenter presenter) {
        instance.presenter = presenter;
    }
}
