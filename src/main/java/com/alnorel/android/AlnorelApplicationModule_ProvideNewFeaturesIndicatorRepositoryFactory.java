/*
 * Connects the module's NewFeaturesIndicatorRepository provision to its remote config, Context and
 * Gson dependencies. Whether the remote config passed in has already fetched or activated values
 * depends on when get is called.
 */
package com.alnorel.android;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Factory;
import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.NewFeaturesIndicatorRepository;

/**
 * Builds a NewFeaturesIndicatorRepository from the remote config, Context and Gson providers
 * through AlnorelApplicationModule.INSTANCE. The providers are stored untouched and resolved only
 * when get() runs, once per call, in constructor order.
 */
public final class AlnorelApplicationModule_ProvideNewFeaturesIndicatorRepositoryFactory implements Factory<NewFeaturesIndicatorRepository> {
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Only stores the providers and checks none of them; a null provider fails when get calls it.
   */
  public AlnorelApplicationModule_ProvideNewFeaturesIndicatorRepositoryFactory(
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  public static AlnorelApplicationModule_ProvideNewFeaturesIndicatorRepositoryFactory create(
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new AlnorelApplicationModule_ProvideNewFeaturesIndicatorRepositoryFactory(remoteConfigProvider, contextProvider, gsonProvider);
  }

  /**
   * Can be called directly with ready instances. checkNotNullFromProvides throws a
   * NullPointerException if the module returns null.
   */
  public static NewFeaturesIndicatorRepository provideNewFeaturesIndicatorRepository(
      FirebaseRemoteConfig remoteConfig, Context context, Gson gson) {
    return Preconditions.checkNotNullFromProvides(AlnorelApplicationModule.INSTANCE.provideNewFeaturesIndicatorRepository(remoteConfig, context, gson));
  }

  @Override
  public NewFeaturesIndicatorRepository get() {
    // A new repository is requested from the module on each call, so two callers of get may
    // receive different objects.
    return provideNewFeaturesIndicatorRepository(remoteConfigProvider.get(), contextProvider.get(), gsonProvider.get());
  }
}
