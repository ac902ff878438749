package com.alnorel.android.play.fragments.motionzone;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.symetec.DependencyFactory;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.repositories.CareRepository;

/**
 * Builds the motion zone interactor from the care repository and the preferences DataStore. A new
 * interactor is created per get() unless the caller caches it, as the component does.
 */
public final class MotionZoneConfigurationModule_ProvideMotionZoneConfigurationInteractorFactory
    implements DependencyFactory<MotionZoneConfigurationInteractor> {
  private final ViewModelProviderHolder<CareRepository> repositoryProvider;

  private final ViewModelProviderHolder<DataStore<Preferences>> dataStoreProvider;

  public MotionZoneConfigurationModule_ProvideMotionZoneConfigurationInteractorFactory(
      ViewModelProviderHolder<CareRepository> repositoryProvider,
      ViewModelProviderHolder<DataStore<Preferences>> dataStoreProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public MotionZoneConfigurationInteractor get() {
    return provideInteractor(repositoryProvider.get(), dataStoreProvider.get());
  }

  public static MotionZoneConfigurationModule_ProvideMotionZoneConfigurationInteractorFactory create(
      ViewModelProviderHolder<CareRepository> repositoryProvider,
      ViewModelProviderHolder<DataStore<Preferences>> dataStoreProvider) {
    return new MotionZoneConfigurationModule_ProvideMotionZoneConfigurationInteractorFactory(repositoryProvider, dataStoreProvider);
  }

  /**
   * Argument order is the care repository, then the DataStore, matching the module method. The
   * result is passed through checkNotNullFromProvides.
   */
  public static MotionZoneConfigurationInteractor provideInteractor(
      CareRepository careRepository, DataStore<Preferences> dataStore) {
    return Preconditions.checkNotNullFromProvides(MotionZoneConfigurationModule.INSTANCE.provideInteractor(careRepository, dataStore));
  }
}
