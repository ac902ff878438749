/*
 * Builds UserProfileRepository objects for Dagger from Providers of the private API, a
 * CacheManager and Firebase Remote Config. get() resolves all three on each call and passes them
 * to the static provideUserProfileRepository. That method delegates to the LoginModule singleton
 * and throws NullPointerException when the result is null. No repository is held between calls.
 */
package com.alnorel.android.screens.login.ui;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.common.old.cache.CacheManager;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.repositories.UserProfileRepository;

public final class LoginModule_ProvideUserProfileRepositoryFactory implements Factory<UserProfileRepository> {
    private final Provider<PrivateApi> privateApi;
    private final Provider<CacheManager> cacheManager;
    /**
     * FirebaseRemoteConfig comes from a Provider just like the app's own types, so the dependency
     * graph must bind it for get() to work.
     */
    private final Provider<FirebaseRemoteConfig> remoteConfig;

    public LoginModule_ProvideUserProfileRepositoryFactory(
            Provider<PrivateApi> privateApiProvider,
            Provider<CacheManager> cacheManagerProvider,
            Provider<FirebaseRemoteConfig> remoteConfigProvider) {
        this.privateApi = privateApiProvider;
        this.cacheManager = cacheManagerProvider;
        this.remoteConfig = remoteConfigProvider;
    }

    public static LoginModule_ProvideUserProfileRepositoryFactory createFactory(
            Provider<PrivateApi> privateApiProvider,
            Provider<CacheManager> cacheManagerProvider,
            Provider<FirebaseRemoteConfig> remoteConfigProvider) {
        return new LoginModule_ProvideUserProfileRepositoryFactory(privateApiProvider, cacheManagerProvider, remoteConfigProvider);
    }

    /**
     * The argument order, privateApi then cacheManager then remoteConfig, must match the module
     * method. The method is static, so a caller holding the values needs no factory.
     */
    public static UserProfileRepository provideUserProfileRepository(PrivateApi privateApi,
            CacheManager cacheManager, FirebaseRemoteConfig remoteConfig) {
        return Preconditions.checkNotNull(LoginModule.INSTANCE.provideUserProfileRepository(privateApi, cacheManager, remoteConfig));
    }

    @Override
    public UserProfileRepository get() {
        return provideUserProfileRepository(privateApi.get(), cacheManager.get(), remoteConfig.get());
    }
}
