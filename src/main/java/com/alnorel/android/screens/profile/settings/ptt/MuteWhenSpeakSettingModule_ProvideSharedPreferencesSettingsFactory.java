/*
 * Supplies SharedPreferences to the dependency graph. Each get() fetches a Context from the
 * injected provider and passes it to the module's static provideSharedPreferencesSettings. As a
 * Factory<SharedPreferences>, it fits the Provider<SharedPreferences> that the repository factory
 * in this package takes.
 */
package com.alnorel.android.screens.profile.settings.ptt;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MuteWhenSpeakSettingModule_ProvideSharedPreferencesSettingsFactory implements Factory<SharedPreferences> {
    private static final boolean assertionsDisabled;
    private final MuteWhenSpeakSettingModule module;
    private final Provider<Context> contextProvider;

    static {
        // Fixed at true, so neither constructor null check ever fires.
        assertionsDisabled = true;
    }

    private MuteWhenSpeakSettingModule_ProvideSharedPreferencesSettingsFactory(MuteWhenSpeakSettingModule muteWhenSpeakSettingModule, Provider<Context> provider) {
        if (!assertionsDisabled && muteWhenSpeakSettingModule == null) {
            throw new AssertionError();
        }
        this.module = muteWhenSpeakSettingModule;
        if (!assertionsDisabled && provider == null) {
            throw new AssertionError();
        }
        this.contextProvider = provider;
    }

    public static Factory<SharedPreferences> create(MuteWhenSpeakSettingModule muteWhenSpeakSettingModule, Provider<Context> provider) {
        return new MuteWhenSpeakSettingModule_ProvideSharedPreferencesSettingsFactory(muteWhenSpeakSettingModule, provider);
    }

    @Override
    public final SharedPreferences get() {
        // A null from the module raises a NullPointerException here instead of reaching
        // dependents. Each call fetches a fresh Context from the provider.
        return (SharedPreferences) Preconditions.checkNotNull(MuteWhenSpeakSettingModule.provideSharedPreferencesSettings(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
