/*
 * Supplies an AvatarUpdateUseCase by resolving a PrivateApi and a Context from their Providers and
 * passing them, in that order, to the module's provideAvatarUpdateUseCase. create() and the
 * constructor only store the Providers, and nothing is resolved until get() runs.
 */
package com.alnorel.android.screens.profile.settings;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.PrivateApi;

public final class UserProfileSettingsModule_ProvideAvatarUpdateUseCaseFactory implements Factory<AvatarUpdateUseCase> {
    private final Provider<PrivateApi> apiProvider;

    private final Provider<Context> contextProvider;

    public UserProfileSettingsModule_ProvideAvatarUpdateUseCaseFactory(Provider<PrivateApi> apiProvider, Provider<Context> contextProvider) {
        this.apiProvider = apiProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public AvatarUpdateUseCase get() {
        // Nothing is cached here. Each call resolves both Providers again and calls the module
        // again, so whether the same instance comes back depends on those Providers and the
        // module.
        return proxyProvideAvatarUpdateUseCase(apiProvider.get(), contextProvider.get());
    }

    public static UserProfileSettingsModule_ProvideAvatarUpdateUseCaseFactory create(Provider<PrivateApi> apiProvider, Provider<Context> contextProvider) {
        return new UserProfileSettingsModule_ProvideAvatarUpdateUseCaseFactory(apiProvider, contextProvider);
    }

    public static AvatarUpdateUseCase proxyProvideAvatarUpdateUseCase(PrivateApi api, Context context) {
        return Preconditions.checkNotNull(UserProfileSettingsModule.INSTANCE.provideAvatarUpdateUseCase(api, context));
    }
}
