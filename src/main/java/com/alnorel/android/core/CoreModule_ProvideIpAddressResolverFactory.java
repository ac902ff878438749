/*
 * Dagger factory that hands remote config, Gson and Retrofit to CoreModule to build an IP address
 * resolver.
 */
package com.alnorel.android.core;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import com.alnorel.android.petc.api.config.IpAddressResolver;

import retrofit2.Retrofit;

/**
 * Builds the IP address resolver from remote config, a Gson dependency and Retrofit. All three are
 * fetched on each get().
 */
public final class CoreModule_ProvideIpAddressResolverFactory implements Factory<IpAddressResolver> {
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  /**
   * Supplies the Gson instance passed as the second argument.
   */
  private final Provider<Gson> dependencyProvider;

  /**
   * Retrofit instance forwarded as the last argument.
   */
  private final Provider<Retrofit> retrofitProvider;

  public CoreModule_ProvideIpAddressResolverFactory(
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<Gson> dependencyProvider,
      Provider<Retrofit> retrofitProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.dependencyProvider = dependencyProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IpAddressResolver get() {
    // Providers are resolved in parameter order: remote config, then Gson, then Retrofit.
    return provideIpAddressResolver(remoteConfigProvider.get(), dependencyProvider.get(), retrofitProvider.get());
  }

  public static CoreModule_ProvideIpAddressResolverFactory create(
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<Gson> dependencyProvider,
      Provider<Retrofit> retrofitProvider) {
    // create just stores the three providers; none is resolved until get().
    return new CoreModule_ProvideIpAddressResolverFactory(remoteConfigProvider, dependencyProvider, retrofitProvider);
  }

  public static IpAddressResolver provideIpAddressResolver(FirebaseRemoteConfig remoteConfig,
      Gson dependency, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if CoreModule returns null, so no
    // null resolver enters the graph.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideIpAddressResolver(remoteConfig, dependency, retrofit));
  }
}
