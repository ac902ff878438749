package com.alnorel.android.core;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.symetec.ye4;
import com.alnorel.android.petc.api.config.IpAddressResolver;

import retrofit2.Retrofit;

/**
 * Builds the IP address resolver from remote config, a ye4 dependency and Retrofit. All three are
 * fetched on each get().
 */
public final class CoreModule_ProvideIpAddressResolverFactory implements ag3<IpAddressResolver> {
  private final d48<FirebaseRemoteConfig> remoteConfigProvider;

  private final d48<ye4> dependencyProvider;

  private final d48<Retrofit> retrofitProvider;

  public CoreModule_ProvideIpAddressResolverFactory(
      d48<FirebaseRemoteConfig> remoteConfigProvider,
      d48<ye4> dependencyProvider,
      d48<Retrofit> retrofitProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.dependencyProvider = dependencyProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IpAddressResolver get() {
    return provideIpAddressResolver(remoteConfigProvider.get(), dependencyProvider.get(), retrofitProvider.get());
  }

  public static CoreModule_ProvideIpAddressResolverFactory create(
      d48<FirebaseRemoteConfig> remoteConfigProvider,
      d48<ye4> dependencyProvider,
      d48<Retrofit> retrofitProvider) {
    return new CoreModule_ProvideIpAddressResolverFactory(remoteConfigProvider, dependencyProvider, retrofitProvider);
  }

  /**
   * Parameter order must match CoreModule.provideIpAddressResolver: remote config, dependency,
   * Retrofit.
   */
  public static IpAddressResolver provideIpAddressResolver(FirebaseRemoteConfig remoteConfig,
      ye4 dependency, Retrofit retrofit) {
    return gx7.e(CoreModule.instance.provideIpAddressResolver(remoteConfig, dependency, retrofit));
  }
}
