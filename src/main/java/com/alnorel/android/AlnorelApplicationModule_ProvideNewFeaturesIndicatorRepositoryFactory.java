package com.alnorel.android;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.symetec.Factory;
import com.symetec.Gson;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderProvider;
import com.alnorel.android.repositories.NewFeaturesIndicatorRepository;

/**
 * Builds a NewFeaturesIndicatorRepository from the remote config, Context and Gson providers
 * through AlnorelApplicationModule.instance. The providers are stored untouched and resolved only
 * when get() runs, once per call, in constructor order.
 */
public final class AlnorelApplicationModule_ProvideNewFeaturesIndicatorRepositoryFactory implements Factory<NewFeaturesIndicatorRepository> {
  private final ViewModelProviderProvider<FirebaseRemoteConfig> remoteConfigProvider;

  private final ViewModelProviderProvider<Context> contextProvider;

  private final ViewModelProviderProvider<Gson> gsonProvider;

  public AlnorelApplicationModule_ProvideNewFeaturesIndicatorRepositoryFactory(
      ViewModelProviderProvider<FirebaseRemoteConfig> remoteConfigProvider,
      ViewModelProviderProvider<Context> contextProvider,
      ViewModelProviderProvider<Gson> gsonProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  public static AlnorelApplicationModule_ProvideNewFeaturesIndicatorRepositoryFactory create(
      ViewModelProviderProvider<FirebaseRemoteConfig> remoteConfigProvider,
      ViewModelProviderProvider<Context> contextProvider,
      ViewModelProviderProvider<Gson> gsonProvider) {
    return new AlnorelApplicationModule_ProvideNewFeaturesIndicatorRepositoryFactory(remoteConfigProvider, contextProvider, gsonProvider);
  }

  /**
   * Static form for callers that already hold all three values. It applies the same module call
   * and check as get().
   */
  public static NewFeaturesIndicatorRepository provideNewFeaturesIndicatorRepository(
      FirebaseRemoteConfig remoteConfig, Context context, Gson gson) {
    return Preconditions.checkNotNullFromProvides(AlnorelApplicationModule.instance.provideNewFeaturesIndicatorRepository(remoteConfig, context, gson));
  }

  @Override
  public NewFeaturesIndicatorRepository get() {
    return provideNewFeaturesIndicatorRepository(remoteConfigProvider.get(), contextProvider.get(), gsonProvider.get());
  }
}
