/*
 * Supplies the MotionZoneConfigurationInteractor from the care repository and the preferences
 * DataStore. get() reads one value from each provider, then provideInteractor passes them to the
 * module's INSTANCE and throws a NullPointerException if it returns null. Nothing is cached here;
 * because the component wraps this factory in DoubleCheck, the care repository and DataStore are
 * requested from the application component only when the interactor is first built.
 */
package com.alnorel.android.play.fragments.motionzone;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.repositories.CareRepository;

public final class MotionZoneConfigurationModule_ProvideMotionZoneConfigurationInteractorFactory
    implements Factory<MotionZoneConfigurationInteractor> {
  private final Provider<CareRepository> repositoryProvider;

  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public MotionZoneConfigurationModule_ProvideMotionZoneConfigurationInteractorFactory(
      Provider<CareRepository> repositoryProvider,
      Provider<DataStore<Preferences>> dataStoreProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public MotionZoneConfigurationInteractor get() {
    return provideInteractor(repositoryProvider.get(), dataStoreProvider.get());
  }

  public static MotionZoneConfigurationModule_ProvideMotionZoneConfigurationInteractorFactory create(
      Provider<CareRepository> repositoryProvider,
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new MotionZoneConfigurationModule_ProvideMotionZoneConfigurationInteractorFactory(repositoryProvider, dataStoreProvider);
  }

  /**
   * Usable directly with dependencies that are already resolved; the same null check on the
   * module's result applies.
   */
  public static MotionZoneConfigurationInteractor provideInteractor(
      CareRepository careRepository, DataStore<Preferences> dataStore) {
    return Preconditions.checkNotNullFromProvides(MotionZoneConfigurationModule.INSTANCE.provideMotionZoneConfigurationInteractor(careRepository, dataStore));
  }
}
