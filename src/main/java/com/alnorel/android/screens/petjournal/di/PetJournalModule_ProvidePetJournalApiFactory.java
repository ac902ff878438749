/*
 * Builds the pet-journal API object for Dagger by passing the Retrofit instance from its provider
 * to PetJournalModule.providePetJournalApi, then null-checks the result.
 */
package com.alnorel.android.screens.petjournal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.petjournal.data.PetJournalApi;

import retrofit2.Retrofit;

public final class PetJournalModule_ProvidePetJournalApiFactory implements Factory<PetJournalApi> {
  private final Provider<Retrofit> retrofitProvider;

  public PetJournalModule_ProvidePetJournalApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static PetJournalModule_ProvidePetJournalApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new PetJournalModule_ProvidePetJournalApiFactory(retrofitProvider);
  }

  public static PetJournalApi provideApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(PetJournalModule.INSTANCE.providePetJournalApi(retrofit));
  }

  @Override
  public PetJournalApi get() {
    // Each get() calls the module again. Any reuse of the API object depends on how the component
    // wraps this factory.
    return provideApi(retrofitProvider.get());
  }
}
