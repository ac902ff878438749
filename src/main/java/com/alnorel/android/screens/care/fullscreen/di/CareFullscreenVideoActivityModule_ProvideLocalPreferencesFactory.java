package com.alnorel.android.screens.care.fullscreen.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;

/**
 * Builds SharedPreferences through the module's provideLocalPreferences from a context that is
 * resolved on each get() call. Nothing is cached here.
 */
public final class CareFullscreenVideoActivityModule_ProvideLocalPreferencesFactory implements ag3<SharedPreferences> {
    private final d48<Context> contextProvider;

    public CareFullscreenVideoActivityModule_ProvideLocalPreferencesFactory(d48<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        return proxyProvideLocalPreferences(contextProvider.get());
    }

    public static CareFullscreenVideoActivityModule_ProvideLocalPreferencesFactory create(
            d48<Context> contextProvider) {
        return new CareFullscreenVideoActivityModule_ProvideLocalPreferencesFactory(contextProvider);
    }

    public static SharedPreferences proxyProvideLocalPreferences(Context context) {
        return gx7.e(CareFullscreenVideoActivityModule.INSTANCE.provideLocalPreferences(context));
    }
}
