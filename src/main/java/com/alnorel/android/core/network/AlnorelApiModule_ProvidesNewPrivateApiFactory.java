/*
 * Supplies NewPrivateApi on demand: each get() fetches a Retrofit from retrofitProvider and routes
 * it through the static provideNewPrivateApi, which delegates to the module's INSTANCE and rejects
 * a null result.
 */
package com.alnorel.android.core.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AlnorelApiModule_ProvidesNewPrivateApiFactory implements Factory<NewPrivateApi> {
  private final Provider<Retrofit> retrofitProvider;

  public AlnorelApiModule_ProvidesNewPrivateApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static AlnorelApiModule_ProvidesNewPrivateApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AlnorelApiModule_ProvidesNewPrivateApiFactory(retrofitProvider);
  }

  public static NewPrivateApi provideNewPrivateApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AlnorelApiModule.INSTANCE.provideNewPrivateApi(retrofit));
  }

  @Override
  public NewPrivateApi get() {
    // Nothing is cached here, so whether repeated get() calls share one Retrofit or API object
    // depends on the provider and the module.
    return provideNewPrivateApi(retrofitProvider.get());
  }
}
