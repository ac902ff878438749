/*
 * Supplies AuthenticationApi instances for injection. Each get() pulls a Retrofit from the held
 * provider and passes it to AlnorelApiModule.INSTANCE, and the result is null-checked before it is
 * returned.
 */
package com.alnorel.android.core.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Factory that turns a Retrofit from its provider into an AuthenticationApi via AlnorelApiModule.
 */
public final class AlnorelApiModule_ProvideAuthenticationApiFactory
    implements Factory<AuthenticationApi> {
  /**
   * Resolved again on every get(), so this factory keeps no Retrofit of its own.
   */
  private final Provider<Retrofit> retrofitProvider;

  public AlnorelApiModule_ProvideAuthenticationApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static AlnorelApiModule_ProvideAuthenticationApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AlnorelApiModule_ProvideAuthenticationApiFactory(retrofitProvider);
  }

  public static AuthenticationApi provideAuthenticationApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null AuthenticationApi never reaches the caller.
    return Preconditions.checkNotNullFromProvides(
        AlnorelApiModule.INSTANCE.provideAuthenticationApi(retrofit));
  }

  @Override
  public AuthenticationApi get() {
    return provideAuthenticationApi(retrofitProvider.get());
  }
}
