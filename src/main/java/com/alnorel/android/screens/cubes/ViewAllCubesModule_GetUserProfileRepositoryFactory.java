/*
 * Supplies an IUserProfileRepository for dependency injection by handing a PrivateApi and a
 * CacheManager to ViewAllCubesModule.provideUserProfileRepository. Each get asks both providers
 * afresh, so any caching depends on what those providers do.
 */
package com.alnorel.android.screens.cubes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.helpers.CacheManager;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.IUserProfileRepository;

import javax.inject.Provider;

public final class ViewAllCubesModule_GetUserProfileRepositoryFactory implements Factory<IUserProfileRepository> {
    private Provider<PrivateApi> privateApiProvider;
    private Provider<CacheManager> cacheManagerProvider;

    public ViewAllCubesModule_GetUserProfileRepositoryFactory(
            Provider<PrivateApi> privateApiProvider, Provider<CacheManager> cacheManagerProvider) {
        this.privateApiProvider = privateApiProvider;
        this.cacheManagerProvider = cacheManagerProvider;
    }

    public static ViewAllCubesModule_GetUserProfileRepositoryFactory create(
            Provider<PrivateApi> privateApiProvider, Provider<CacheManager> cacheManagerProvider) {
        return new ViewAllCubesModule_GetUserProfileRepositoryFactory(privateApiProvider,
                cacheManagerProvider);
    }

    @Override
    public final IUserProfileRepository get() {
        // Both dependencies are fetched before the module method runs. A null repository from it
        // throws with this message instead of being passed on.
        return Preconditions.checkNotNull(ViewAllCubesModule.provideUserProfileRepository(this.privateApiProvider.get(), this.cacheManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
