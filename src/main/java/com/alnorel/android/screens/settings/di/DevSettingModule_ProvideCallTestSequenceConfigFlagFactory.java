/*
 * Factory that builds a CallTestSequenceConfigFlag from Firebase Remote Config and Gson via
 * DevSettingModule.INSTANCE.provideCallTestSequenceConfigFlag. get resolves both providers each
 * time and calls the module; the static method does the same with ready values. The dev-settings
 * component caches the output with DoubleCheck, so in that graph the module runs once per
 * component.
 */
package com.alnorel.android.screens.settings.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Factory;
import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.settings.config.CallTestSequenceConfigFlag;

public final class DevSettingModule_ProvideCallTestSequenceConfigFlagFactory implements Factory<CallTestSequenceConfigFlag> {
    private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

    private final Provider<Gson> gsonProvider;

    /**
     * Only the provider references are stored; neither dependency is touched until get.
     */
    public DevSettingModule_ProvideCallTestSequenceConfigFlagFactory(
            final Provider<FirebaseRemoteConfig> remoteConfigProvider,
            final Provider<Gson> gsonProvider) {
        this.remoteConfigProvider = remoteConfigProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Creates an instance of {@link DevSettingModule_ProvideCallTestSequenceConfigFlagFactory}
     */
    public static DevSettingModule_ProvideCallTestSequenceConfigFlagFactory create(
            Provider<FirebaseRemoteConfig> remoteConfigProvider, Provider<Gson> gsonProvider) {
        return new DevSettingModule_ProvideCallTestSequenceConfigFlagFactory(remoteConfigProvider, gsonProvider);
    }

    /**
     * Provides the {@link CallTestSequenceConfigFlag} from the module
     */
    public static CallTestSequenceConfigFlag provideCallTestSequenceConfigFlag(final FirebaseRemoteConfig remoteConfig,
                                                                               final Gson gson) {
        // A null from the module throws a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(DevSettingModule.INSTANCE.provideCallTestSequenceConfigFlag(remoteConfig, gson));
    }

    @Override
    public final CallTestSequenceConfigFlag get() {
        // Remote config is resolved before Gson, since Java evaluates arguments left to right.
        return provideCallTestSequenceConfigFlag(remoteConfigProvider.get(), gsonProvider.get());
    }
}
