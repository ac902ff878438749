/*
 * Bridges Dagger to the module's providePrivateApi: get() obtains a Retrofit from the stored
 * provider, and the static method calls AlnorelApiModule.INSTANCE and rejects a null return with a
 * NullPointerException.
 */
package com.alnorel.android.core.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AlnorelApiModule_ProvidesPrivateApiFactory implements Factory<PrivateApi> {
  private final Provider<Retrofit> retrofitProvider;

  public AlnorelApiModule_ProvidesPrivateApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static AlnorelApiModule_ProvidesPrivateApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AlnorelApiModule_ProvidesPrivateApiFactory(retrofitProvider);
  }

  /**
   * Being static, it can be called with a Retrofit already in hand, without creating the factory
   * or its provider.
   */
  public static PrivateApi providePrivateApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AlnorelApiModule.INSTANCE.providePrivateApi(retrofit));
  }

  @Override
  public PrivateApi get() {
    return providePrivateApi(retrofitProvider.get());
  }
}
