/*
 * Supplies PetApi to Dagger by passing the Retrofit instance from its provider to
 * PetModule.providePetApi and rejecting a null result with a NullPointerException.
 */
package com.alnorel.android.screens.pets.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.pets.data.PetApi;

import retrofit2.Retrofit;

public final class PetModule_ProvidePetApiFactory implements Factory<PetApi> {
  private final Provider<Retrofit> retrofitProvider;

  public PetModule_ProvidePetApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static PetModule_ProvidePetApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new PetModule_ProvidePetApiFactory(retrofitProvider);
  }

  public static PetApi provideApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(PetModule.INSTANCE.providePetApi(retrofit));
  }

  @Override
  public PetApi get() {
    // Retrofit is fetched on every call and the module method runs again; this class keeps no
    // instance between calls.
    return provideApi(retrofitProvider.get());
  }
}
