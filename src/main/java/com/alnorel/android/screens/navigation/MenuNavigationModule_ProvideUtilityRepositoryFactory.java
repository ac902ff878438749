package com.alnorel.android.screens.navigation;

import com.alnorel.android.repositories.UtilityRepository;
import com.alnorel.android.repositories.UtilityRepositoryImpl;
import com.symetec.ViewModelProviderHolder;
import com.symetec.Preconditions;
import com.symetec.ProvisionFactory;

/**
 * The holder yields UtilityRepositoryImpl, and callers of get() see only the UtilityRepository
 * type.
 */
public final class MenuNavigationModule_ProvideUtilityRepositoryFactory implements ProvisionFactory<UtilityRepository> {
  private ViewModelProviderHolder<UtilityRepositoryImpl> utilityRepositoryProvider;

  @Override
  public UtilityRepository get() {
    return
    provideUtilityRepository(utilityRepositoryProvider.get());
  }

  /**
   * The module converts the implementation to the interface type. The result is passed through
   * checkNotNull before it is returned.
   */
  public static UtilityRepository provideUtilityRepository(UtilityRepositoryImpl utilityRepository) {
    return
    Preconditions.checkNotNull(MenuNavigationModule.instance.provideUtilityRepository(utilityRepository));
  }
}
