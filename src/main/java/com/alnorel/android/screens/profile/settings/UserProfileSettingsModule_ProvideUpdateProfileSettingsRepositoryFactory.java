/*
 * Supplies the IUpdateProfileSettingsRepository from a PrivateApi through the module's
 * provideUpdateProfileSettingsRepository. get() resolves the API on every call and forwards it to
 * the static proxy.
 */
package com.alnorel.android.screens.profile.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.repositories.IUpdateProfileSettingsRepository;

public final class UserProfileSettingsModule_ProvideUpdateProfileSettingsRepositoryFactory implements Factory<IUpdateProfileSettingsRepository> {
    private final Provider<PrivateApi> apiProvider;

    public UserProfileSettingsModule_ProvideUpdateProfileSettingsRepositoryFactory(Provider<PrivateApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public IUpdateProfileSettingsRepository get() {
        return proxyProvideUpdateProfileSettingsRepository(apiProvider.get());
    }

    public static UserProfileSettingsModule_ProvideUpdateProfileSettingsRepositoryFactory create(Provider<PrivateApi> apiProvider) {
        return new UserProfileSettingsModule_ProvideUpdateProfileSettingsRepositoryFactory(apiProvider);
    }

    /**
     * A null repository from the module makes checkNotNull throw a NullPointerException here
     * rather than at the repository's first use.
     */
    public static IUpdateProfileSettingsRepository proxyProvideUpdateProfileSettingsRepository(PrivateApi api) {
        return Preconditions.checkNotNull(UserProfileSettingsModule.INSTANCE.provideUpdateProfileSettingsRepository(api));
    }
}
