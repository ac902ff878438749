/*
 * Supplies SuperappApi to Dagger: get() pulls a Retrofit from the held provider and hands it to
 * provideSuperappApi, which asks AlnorelApiModule.INSTANCE for the API and passes the result
 * through checkNotNullFromProvides.
 */
package com.alnorel.android.core.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AlnorelApiModule_ProvideSuperappApiFactory implements Factory<SuperappApi> {
  private final Provider<Retrofit> retrofitProvider;

  public AlnorelApiModule_ProvideSuperappApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static AlnorelApiModule_ProvideSuperappApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AlnorelApiModule_ProvideSuperappApiFactory(retrofitProvider);
  }

  /**
   * That check throws a NullPointerException when the module returns null, so a null API never
   * reaches an injection site.
   */
  public static SuperappApi provideSuperappApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AlnorelApiModule.INSTANCE.provideSuperappApi(retrofit));
  }

  @Override
  public SuperappApi get() {
    return provideSuperappApi(retrofitProvider.get());
  }
}
