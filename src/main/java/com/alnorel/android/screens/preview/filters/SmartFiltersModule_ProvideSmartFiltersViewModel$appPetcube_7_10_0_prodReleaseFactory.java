/*
 * Builds a SmartFiltersViewModel from the smart filters repository and the care repository by
 * delegating to SmartFiltersModule.INSTANCE. get() resolves both providers in that order and hands
 * them to the static method, which throws if the module returns null. This factory does no caching
 * itself. DaggerSmartFiltersComponent wraps it in DoubleCheck, and that wrapper is what makes the
 * view model a single instance per component.
 */
package com.alnorel.android.screens.preview.filters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.smartfilters.SmartFiltersRepository;
import com.alnorel.android.repositories.CareRepository;

public final class SmartFiltersModule_ProvideSmartFiltersViewModel$appPetcube_7_10_0_prodReleaseFactory implements Factory<SmartFiltersViewModel> {
  private final Provider<SmartFiltersRepository> smartFiltersRepositoryProvider;

  private final Provider<CareRepository> careRepositoryProvider;

  public SmartFiltersModule_ProvideSmartFiltersViewModel$appPetcube_7_10_0_prodReleaseFactory(
      Provider<SmartFiltersRepository> smartFiltersRepositoryProvider,
      Provider<CareRepository> careRepositoryProvider) {
    this.smartFiltersRepositoryProvider = smartFiltersRepositoryProvider;
    this.careRepositoryProvider = careRepositoryProvider;
  }

  @Override
  public SmartFiltersViewModel get() {
    // Both providers are queried on every call, so each unwrapped get() reads the repositories
    // from the application component again.
    return provideSmartFiltersViewModel(smartFiltersRepositoryProvider.get(), careRepositoryProvider.get());
  }

  public static SmartFiltersModule_ProvideSmartFiltersViewModel$appPetcube_7_10_0_prodReleaseFactory create(
      Provider<SmartFiltersRepository> smartFiltersRepositoryProvider,
      Provider<CareRepository> careRepositoryProvider) {
    return new SmartFiltersModule_ProvideSmartFiltersViewModel$appPetcube_7_10_0_prodReleaseFactory(smartFiltersRepositoryProvider, careRepositoryProvider);
  }

  public static SmartFiltersViewModel provideSmartFiltersViewModel(SmartFiltersRepository smartFiltersRepository,
      CareRepository careRepository) {
    return Preconditions.checkNotNullFromProvides(SmartFiltersModule.INSTANCE.provideSmartFiltersViewModel(smartFiltersRepository, careRepository));
  }
}
