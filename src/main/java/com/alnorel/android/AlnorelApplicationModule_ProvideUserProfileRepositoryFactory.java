package com.alnorel.android;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.symetec.Factory;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderProvider;
import com.alnorel.android.common.old.cache.CacheManager;
import com.alnorel.android.core.network.PrivateApi;
import com.alnorel.android.repositories.UserProfileRepository;

/**
 * Combines the private API, cache manager and remote config into a UserProfileRepository via
 * AlnorelApplicationModule.instance.
 */
public final class AlnorelApplicationModule_ProvideUserProfileRepositoryFactory implements Factory<UserProfileRepository> {
  private final ViewModelProviderProvider<PrivateApi> privateApiProvider;

  private final ViewModelProviderProvider<CacheManager> cacheManagerProvider;

  private final ViewModelProviderProvider<FirebaseRemoteConfig> remoteConfigProvider;

  public AlnorelApplicationModule_ProvideUserProfileRepositoryFactory(
      ViewModelProviderProvider<PrivateApi> privateApiProvider,
      ViewModelProviderProvider<CacheManager> cacheManagerProvider,
      ViewModelProviderProvider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.privateApiProvider = privateApiProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public UserProfileRepository get() {
    // Arguments are evaluated left to right, so privateApi is resolved first and remoteConfig
    // last. Every get() resolves all three again.
    return provideUserProfileRepository(privateApiProvider.get(), cacheManagerProvider.get(), remoteConfigProvider.get());
  }

  public static AlnorelApplicationModule_ProvideUserProfileRepositoryFactory create(
      ViewModelProviderProvider<PrivateApi> privateApiProvider,
      ViewModelProviderProvider<CacheManager> cacheManagerProvider,
      ViewModelProviderProvider<FirebaseRemoteConfig> remoteConfigProvider) {
    // Providers are stored as given, with no null check; a null provider only surfaces once get()
    // runs.
    return new AlnorelApplicationModule_ProvideUserProfileRepositoryFactory(privateApiProvider, cacheManagerProvider, remoteConfigProvider);
  }

  /**
   * Lets callers that already hold the three dependencies skip the factory and its providers.
   */
  public static UserProfileRepository provideUserProfileRepository(PrivateApi privateApi,
      CacheManager cacheManager, FirebaseRemoteConfig remoteConfig) {
    return Preconditions.checkNotNullFromProvides(AlnorelApplicationModule.instance.provideUserProfileRepository(privateApi, cacheManager, remoteConfig));
  }
}
