/*
 * Assembles a UserProfileRepository from three dependencies resolved at call time. get() pulls the
 * private API, the cache manager and the remote config from their providers, in that order, and
 * passes them to the static provideUserProfileRepository. That method delegates to the module and
 * fails fast on a null result. The factory holds only the providers, so each get() call goes back
 * to the module.
 */
package com.alnorel.android;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.common.old.cache.CacheManager;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.repositories.UserProfileRepository;

/**
 * Combines the private API, cache manager and remote config into a UserProfileRepository via
 * AlnorelApplicationModule.INSTANCE.
 */
public final class AlnorelApplicationModule_ProvideUserProfileRepositoryFactory implements Factory<UserProfileRepository> {
  private final Provider<PrivateApi> privateApiProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  /**
   * Supplies the FirebaseRemoteConfig that the module receives as its third argument.
   */
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public AlnorelApplicationModule_ProvideUserProfileRepositoryFactory(
      Provider<PrivateApi> privateApiProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.privateApiProvider = privateApiProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public UserProfileRepository get() {
    // The argument order must match the static method's parameter list: API, then cache, then
    // config.
    return provideUserProfileRepository(privateApiProvider.get(), cacheManagerProvider.get(), remoteConfigProvider.get());
  }

  public static AlnorelApplicationModule_ProvideUserProfileRepositoryFactory create(
      Provider<PrivateApi> privateApiProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new AlnorelApplicationModule_ProvideUserProfileRepositoryFactory(privateApiProvider, cacheManagerProvider, remoteConfigProvider);
  }

  public static UserProfileRepository provideUserProfileRepository(PrivateApi privateApi,
      CacheManager cacheManager, FirebaseRemoteConfig remoteConfig) {
    // checkNotNullFromProvides turns a null module result into an exception at this point.
    return Preconditions.checkNotNullFromProvides(AlnorelApplicationModule.INSTANCE.provideUserProfileRepository(privateApi, cacheManager, remoteConfig));
  }
}
