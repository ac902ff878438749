/*
 * Builds PetJournalRepository for Dagger from three inputs: the journal API, the mapper and a
 * Preferences DataStore. get() reads one value from each provider, in that order, and passes them
 * to PetJournalModule.providePetJournalRepository. The static provideRepository does the same for
 * callers that already hold the values.
 */
package com.alnorel.android.screens.petjournal.di;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.petjournal.data.PetJournalApi;
import com.alnorel.android.screens.petjournal.data.PetJournalMapper;
import com.alnorel.android.screens.petjournal.domain.PetJournalRepository;

public final class PetJournalModule_ProvidePetJournalRepositoryFactory implements Factory<PetJournalRepository> {
  private final Provider<PetJournalApi> apiProvider;

  private final Provider<PetJournalMapper> mapperProvider;

  /**
   * Typed as DataStore<Preferences>, so the repository receives whatever binding of that type the
   * graph has. The DataStore itself is not created here.
   */
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public PetJournalModule_ProvidePetJournalRepositoryFactory(
      Provider<PetJournalApi> apiProvider,
      Provider<PetJournalMapper> mapperProvider,
      Provider<DataStore<Preferences>> dataStoreProvider) {
    this.apiProvider = apiProvider;
    this.mapperProvider = mapperProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static PetJournalModule_ProvidePetJournalRepositoryFactory create(
      Provider<PetJournalApi> apiProvider,
      Provider<PetJournalMapper> mapperProvider,
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new PetJournalModule_ProvidePetJournalRepositoryFactory(apiProvider, mapperProvider, dataStoreProvider);
  }

  public static PetJournalRepository provideRepository(PetJournalApi api, PetJournalMapper mapper,
      DataStore<Preferences> dataStore) {
    // A null from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(PetJournalModule.INSTANCE.providePetJournalRepository(api, mapper, dataStore));
  }

  @Override
  public PetJournalRepository get() {
    return provideRepository(apiProvider.get(), mapperProvider.get(), dataStoreProvider.get());
  }
}
