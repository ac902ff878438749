package com.alnorel.android.screens.settings.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.symetec.Factory;
import com.symetec.Gson;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.screens.settings.config.CallTestSequenceConfigFlag;

/**
 * Bridges DevSettingModule.provideCallTestSequenceConfigFlag to the provider interface. Neither
 * remote config nor Gson is touched until get().
 */
public final class DevSettingModule_ProvideCallTestSequenceConfigFlagFactory implements Factory<CallTestSequenceConfigFlag> {
    private final ViewModelProviderHolder<FirebaseRemoteConfig> remoteConfigProvider;

    private final ViewModelProviderHolder<Gson> gsonProvider;

    public DevSettingModule_ProvideCallTestSequenceConfigFlagFactory(
            final ViewModelProviderHolder<FirebaseRemoteConfig> remoteConfigProvider,
            final ViewModelProviderHolder<Gson> gsonProvider) {
        this.remoteConfigProvider = remoteConfigProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Creates an instance of {@link DevSettingModule_ProvideCallTestSequenceConfigFlagFactory}
     */
    public static DevSettingModule_ProvideCallTestSequenceConfigFlagFactory create(
            ViewModelProviderHolder<FirebaseRemoteConfig> remoteConfigProvider, ViewModelProviderHolder<Gson> gsonProvider) {
        return new DevSettingModule_ProvideCallTestSequenceConfigFlagFactory(remoteConfigProvider, gsonProvider);
    }

    /**
     * Provides the {@link CallTestSequenceConfigFlag} from the module
     */
    public static CallTestSequenceConfigFlag provideCallTestSequenceConfigFlag(final FirebaseRemoteConfig remoteConfig,
                                                                               final Gson gson) {
        // A null flag from the module throws here instead of reaching the fragment.
        return Preconditions.checkNotNullFromProvides(DevSettingModule.INSTANCE.provideCallTestSequenceConfigFlag(remoteConfig, gson));
    }

    @Override
    public final CallTestSequenceConfigFlag get() {
        // Remote config is resolved before Gson, so a null remote config fails before Gson is
        // requested. Every call runs the module again.
        return provideCallTestSequenceConfigFlag(remoteConfigProvider.get(), gsonProvider.get());
    }
}
