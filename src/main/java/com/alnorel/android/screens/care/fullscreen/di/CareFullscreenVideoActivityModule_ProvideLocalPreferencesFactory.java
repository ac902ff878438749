/*
 * Supplies a SharedPreferences by passing the resolved context to the module's
 * provideSharedPreferences, turning a null result into a NullPointerException. Nothing is cached,
 * so each get() resolves the context and calls the module again.
 */
package com.alnorel.android.screens.care.fullscreen.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CareFullscreenVideoActivityModule_ProvideLocalPreferencesFactory implements Factory<SharedPreferences> {
    private final Provider<Context> contextProvider;

    public CareFullscreenVideoActivityModule_ProvideLocalPreferencesFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        // The context is looked up at call time, not when the factory is constructed.
        return proxyProvideLocalPreferences(contextProvider.get());
    }

    public static CareFullscreenVideoActivityModule_ProvideLocalPreferencesFactory create(
            Provider<Context> contextProvider) {
        return new CareFullscreenVideoActivityModule_ProvideLocalPreferencesFactory(contextProvider);
    }

    public static SharedPreferences proxyProvideLocalPreferences(Context context) {
        return Preconditions.checkNotNullFromProvides(CareFullscreenVideoActivityModule.INSTANCE.provideSharedPreferences(context));
    }
}
