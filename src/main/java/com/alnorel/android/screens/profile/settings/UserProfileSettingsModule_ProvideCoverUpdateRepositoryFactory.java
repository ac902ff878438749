/*
 * Supplies an ICoverUpdateRepository from a PrivateApi and a Context through the module's
 * provideCoverUpdateRepository. Its result type is the one that the CoverUpdateUseCase factory in
 * this package takes as its only input.
 */
package com.alnorel.android.screens.profile.settings;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.repositories.ICoverUpdateRepository;

public final class UserProfileSettingsModule_ProvideCoverUpdateRepositoryFactory implements Factory<ICoverUpdateRepository> {
    private final Provider<PrivateApi> apiProvider;

    private final Provider<Context> contextProvider;

    public UserProfileSettingsModule_ProvideCoverUpdateRepositoryFactory(Provider<PrivateApi> apiProvider, Provider<Context> contextProvider) {
        this.apiProvider = apiProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public ICoverUpdateRepository get() {
        return proxyProvideCoverUpdateRepository(apiProvider.get(), contextProvider.get());
    }

    public static UserProfileSettingsModule_ProvideCoverUpdateRepositoryFactory create(Provider<PrivateApi> apiProvider, Provider<Context> contextProvider) {
        return new UserProfileSettingsModule_ProvideCoverUpdateRepositoryFactory(apiProvider, contextProvider);
    }

    /**
     * This static form lets callers with ready values skip the Providers. checkNotNull still
     * throws a NullPointerException on a null repository.
     */
    public static ICoverUpdateRepository proxyProvideCoverUpdateRepository(PrivateApi api, Context context) {
        return Preconditions.checkNotNull(UserProfileSettingsModule.INSTANCE.provideCoverUpdateRepository(api, context));
    }
}
