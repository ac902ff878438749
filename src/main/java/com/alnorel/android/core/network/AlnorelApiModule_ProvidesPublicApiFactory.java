/*
 * Yields PublicApi for injection by taking a Retrofit from retrofitProvider on each get() and
 * passing it to providePublicApi, which delegates to AlnorelApiModule.INSTANCE and fails at once
 * if that returns null.
 */
package com.alnorel.android.core.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AlnorelApiModule_ProvidesPublicApiFactory implements Factory<PublicApi> {
  private final Provider<Retrofit> retrofitProvider;

  public AlnorelApiModule_ProvidesPublicApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * create is equivalent to the constructor; either way the provider is stored once and read
   * lazily, only when get() runs.
   */
  public static AlnorelApiModule_ProvidesPublicApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AlnorelApiModule_ProvidesPublicApiFactory(retrofitProvider);
  }

  public static PublicApi providePublicApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AlnorelApiModule.INSTANCE.providePublicApi(retrofit));
  }

  @Override
  public PublicApi get() {
    return providePublicApi(retrofitProvider.get());
  }
}
