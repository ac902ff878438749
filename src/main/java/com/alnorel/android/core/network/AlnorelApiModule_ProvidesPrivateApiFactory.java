package com.alnorel.android.core.network;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;

import retrofit2.Retrofit;

public final class AlnorelApiModule_ProvidesPrivateApiFactory implements ag3<PrivateApi> {
  private final d48<Retrofit> retrofitProvider;

  public AlnorelApiModule_ProvidesPrivateApiFactory(d48<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static AlnorelApiModule_ProvidesPrivateApiFactory create(d48<Retrofit> retrofitProvider) {
    return new AlnorelApiModule_ProvidesPrivateApiFactory(retrofitProvider);
  }

  public static PrivateApi providePrivateApi(Retrofit retrofit) {
    return gx7.e(AlnorelApiModule.INSTANCE.providePrivateApi(retrofit));
  }

  /**
   * Every get() fetches Retrofit anew from the provider and calls the module. This factory caches
   * nothing, so sharing one PrivateApi instance is up to them.
   */
  @Override
  public PrivateApi get() {
    return providePrivateApi(retrofitProvider.get());
  }
}
