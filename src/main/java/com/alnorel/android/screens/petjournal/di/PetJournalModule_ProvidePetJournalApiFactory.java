package com.alnorel.android.screens.petjournal.di;

import com.symetec.BaseProvider;
import com.symetec.Factory;
import com.symetec.Preconditions;
import com.alnorel.android.screens.petjournal.data.PetJournalApi;

import retrofit2.Retrofit;

/**
 * Supplies PetJournalApi from the shared Retrofit provider. Nothing is cached here, so each get()
 * reads the Retrofit provider and calls the module again.
 */
public final class PetJournalModule_ProvidePetJournalApiFactory implements Factory<PetJournalApi> {
  private final BaseProvider<Retrofit> retrofitProvider;

  public PetJournalModule_ProvidePetJournalApiFactory(
      BaseProvider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static PetJournalModule_ProvidePetJournalApiFactory create(
      BaseProvider<Retrofit> retrofitProvider) {
    return new PetJournalModule_ProvidePetJournalApiFactory(retrofitProvider);
  }

  public static PetJournalApi provideApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(PetJournalModule.instance.providePetJournalApi(retrofit));
  }

  @Override
  public PetJournalApi get() {
    return provideApi(retrofitProvider.get());
  }
}
