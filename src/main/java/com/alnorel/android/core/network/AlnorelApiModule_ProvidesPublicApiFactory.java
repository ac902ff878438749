package com.alnorel.android.core.network;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;

import retrofit2.Retrofit;

public final class AlnorelApiModule_ProvidesPublicApiFactory implements ag3<PublicApi> {
  private final d48<Retrofit> retrofitProvider;

  public AlnorelApiModule_ProvidesPublicApiFactory(d48<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static AlnorelApiModule_ProvidesPublicApiFactory create(d48<Retrofit> retrofitProvider) {
    return new AlnorelApiModule_ProvidesPublicApiFactory(retrofitProvider);
  }

  public static PublicApi providePublicApi(Retrofit retrofit) {
    return gx7.e(AlnorelApiModule.INSTANCE.providePublicApi(retrofit));
  }

  /**
   * A Retrofit is taken from the provider on each call and passed to the module. No result is kept
   * here, so any single-instance behaviour comes from them.
   */
  @Override
  public PublicApi get() {
    return providePublicApi(retrofitProvider.get());
  }
}
