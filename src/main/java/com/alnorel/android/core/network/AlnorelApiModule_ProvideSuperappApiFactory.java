package com.alnorel.android.core.network;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;

import retrofit2.Retrofit;

/**
 * Resolves a Retrofit from the provider on every get() and hands it to the module. This class
 * keeps no instance, so any reuse depends on those two.
 */
public final class AlnorelApiModule_ProvideSuperappApiFactory implements ag3<SuperappApi> {
  private final d48<Retrofit> retrofitProvider;

  public AlnorelApiModule_ProvideSuperappApiFactory(d48<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static AlnorelApiModule_ProvideSuperappApiFactory create(d48<Retrofit> retrofitProvider) {
    return new AlnorelApiModule_ProvideSuperappApiFactory(retrofitProvider);
  }

  public static SuperappApi provideSuperappApi(Retrofit retrofit) {
    return gx7.e(AlnorelApiModule.INSTANCE.provideSuperappApi(retrofit));
  }

  @Override
  public SuperappApi get() {
    return provideSuperappApi(retrofitProvider.get());
  }
}
