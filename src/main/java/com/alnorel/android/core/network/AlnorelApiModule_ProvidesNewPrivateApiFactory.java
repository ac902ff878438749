package com.alnorel.android.core.network;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;

import retrofit2.Retrofit;

public final class AlnorelApiModule_ProvidesNewPrivateApiFactory implements ag3<NewPrivateApi> {
  private final d48<Retrofit> retrofitProvider;

  public AlnorelApiModule_ProvidesNewPrivateApiFactory(d48<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static AlnorelApiModule_ProvidesNewPrivateApiFactory create(d48<Retrofit> retrofitProvider) {
    return new AlnorelApiModule_ProvidesNewPrivateApiFactory(retrofitProvider);
  }

  public static NewPrivateApi provideNewPrivateApi(Retrofit retrofit) {
    return gx7.e(AlnorelApiModule.INSTANCE.provideNewPrivateApi(retrofit));
  }

  /**
   * Each call pulls a Retrofit from the provider and asks the module again. Nothing is stored
   * here, so whether callers share one NewPrivateApi depends on those two.
   */
  @Override
  public NewPrivateApi get() {
    return provideNewPrivateApi(retrofitProvider.get());
  }
}
