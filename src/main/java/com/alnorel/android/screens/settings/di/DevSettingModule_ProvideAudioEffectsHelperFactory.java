/*
 * Factory that builds an AudioEffectsHelper from shared preferences through
 * DevSettingModule.INSTANCE.provideAudioEffectsHelper, resolving the preferences provider on each
 * get. It keeps no cache; the dev-settings component wraps it in DoubleCheck to keep one helper.
 */
package com.alnorel.android.screens.settings.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.settings.AudioEffectsHelper;

public final class DevSettingModule_ProvideAudioEffectsHelperFactory implements Factory<AudioEffectsHelper> {
    private final Provider<SharedPreferences> preferencesProvider;

    public DevSettingModule_ProvideAudioEffectsHelperFactory(
            final Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Creates an instance of {@link DevSettingModule_ProvideAudioEffectsHelperFactory}
     */
    public static DevSettingModule_ProvideAudioEffectsHelperFactory create(
            Provider<SharedPreferences> preferencesProvider) {
        return new DevSettingModule_ProvideAudioEffectsHelperFactory(preferencesProvider);
    }

    /**
     * Provides the {@link AudioEffectsHelper} from the module
     */
    public static AudioEffectsHelper provideAudioEffectsHelper(final SharedPreferences preferences) {
        // A null result from the module becomes a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(DevSettingModule.INSTANCE.provideAudioEffectsHelper(preferences));
    }

    @Override
    public final AudioEffectsHelper get() {
        // Preferences are requested at this call, so the CoreComponent getter runs when the helper
        // is first needed.
        return provideAudioEffectsHelper(preferencesProvider.get());
    }
}
