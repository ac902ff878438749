/*
 * Supplies a MuteWhenSpeakSettingsRepository to the dependency graph. Each get() fetches a
 * SharedPreferences from the injected provider and passes it to the module's static
 * provideMuteWhenSpeakSettingsRepository. A null result is rejected rather than handed on.
 */
package com.alnorel.android.screens.profile.settings.ptt;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MuteWhenSpeakSettingModule_ProvideMuteWhenSpeakSettingsRepositoryFactory implements Factory<MuteWhenSpeakSettingsRepository> {
    private static final boolean assertionsDisabled;
    private final MuteWhenSpeakSettingModule module;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    static {
        // Fixed at true, so the constructor's null checks never throw. A null provider is stored
        // as it is and only fails when get() dereferences it.
        assertionsDisabled = true;
    }

    private MuteWhenSpeakSettingModule_ProvideMuteWhenSpeakSettingsRepositoryFactory(MuteWhenSpeakSettingModule muteWhenSpeakSettingModule, Provider<SharedPreferences> provider) {
        if (!assertionsDisabled && muteWhenSpeakSettingModule == null) {
            throw new AssertionError();
        }
        this.module = muteWhenSpeakSettingModule;
        if (!assertionsDisabled && provider == null) {
            throw new AssertionError();
        }
        this.sharedPreferencesProvider = provider;
    }

    public static Factory<MuteWhenSpeakSettingsRepository> create(MuteWhenSpeakSettingModule muteWhenSpeakSettingModule, Provider<SharedPreferences> provider) {
        return new MuteWhenSpeakSettingModule_ProvideMuteWhenSpeakSettingsRepositoryFactory(muteWhenSpeakSettingModule, provider);
    }

    @Override
    public final MuteWhenSpeakSettingsRepository get() {
        // Every call asks the provider afresh, so whether repeated calls share one repository
        // depends on that provider and the module method. A null from the module becomes a
        // NullPointerException carrying the given message.
        return (MuteWhenSpeakSettingsRepository) Preconditions.checkNotNull(MuteWhenSpeakSettingModule.provideMuteWhenSpeakSettingsRepository(this.sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
