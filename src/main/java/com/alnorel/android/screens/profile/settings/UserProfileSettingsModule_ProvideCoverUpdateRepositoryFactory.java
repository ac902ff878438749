package com.alnorel.android.screens.profile.settings;

import android.content.Context;

import com.symetec.Factory;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.repositories.ICoverUpdateRepository;

/**
 * Supplies ICoverUpdateRepository, which is the only input ProvideCoverUpdateUseCaseFactory takes.
 */
public final class UserProfileSettingsModule_ProvideCoverUpdateRepositoryFactory implements Factory<ICoverUpdateRepository> {
    private final ViewModelProviderHolder<PrivateApi> apiProvider;

    private final ViewModelProviderHolder<Context> contextProvider;

    public UserProfileSettingsModule_ProvideCoverUpdateRepositoryFactory(ViewModelProviderHolder<PrivateApi> apiProvider, ViewModelProviderHolder<Context> contextProvider) {
        this.apiProvider = apiProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * API and Context are fetched on every call. The repository returned is whatever
     * provideCoverUpdateRepository returns, after the null check.
     */
    @Override
    public ICoverUpdateRepository get() {
        return proxyProvideCoverUpdateRepository(apiProvider.get(), contextProvider.get());
    }

    public static UserProfileSettingsModule_ProvideCoverUpdateRepositoryFactory create(ViewModelProviderHolder<PrivateApi> apiProvider, ViewModelProviderHolder<Context> contextProvider) {
        return new UserProfileSettingsModule_ProvideCoverUpdateRepositoryFactory(apiProvider, contextProvider);
    }

    /**
     * Static form that skips the holders; the argument order api, context follows the module
     * method.
     */
    public static ICoverUpdateRepository proxyProvideCoverUpdateRepository(PrivateApi api, Context context) {
        return Preconditions.checkNotNull(UserProfileSettingsModule.instance.provideCoverUpdateRepository(api, context));
    }
}
