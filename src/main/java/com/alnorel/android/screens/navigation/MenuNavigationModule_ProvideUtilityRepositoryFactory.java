/*
 * Turns a UtilityRepositoryImpl into the UtilityRepository the graph hands out. get() takes the
 * implementation from its holder and passes it to MenuNavigationModule.INSTANCE, whose return
 * value is used as the result.
 */
package com.alnorel.android.screens.navigation;

import com.alnorel.android.repositories.UtilityRepository;
import com.alnorel.android.repositories.UtilityRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MenuNavigationModule_ProvideUtilityRepositoryFactory implements Factory<UtilityRepository> {
  /**
   * This holder supplies the implementation type, not the interface, so the graph needs a binding
   * for UtilityRepositoryImpl itself.
   */
  private Provider<UtilityRepositoryImpl> utilityRepositoryProvider;

  public MenuNavigationModule_ProvideUtilityRepositoryFactory(
      Provider<UtilityRepositoryImpl> utilityRepositoryProvider) {
    this.utilityRepositoryProvider = utilityRepositoryProvider;
  }

  public static MenuNavigationModule_ProvideUtilityRepositoryFactory create(
      Provider<UtilityRepositoryImpl> utilityRepositoryProvider) {
    return new MenuNavigationModule_ProvideUtilityRepositoryFactory(utilityRepositoryProvider);
  }

  @Override
  public UtilityRepository get() {
    return
    provideUtilityRepository(utilityRepositoryProvider.get());
  }

  public static UtilityRepository provideUtilityRepository(UtilityRepositoryImpl utilityRepository) {
    // Whatever the module returns goes through checkNotNull, so a null fails with a
    // NullPointerException instead of reaching the graph.
    return
    Preconditions.checkNotNull(MenuNavigationModule.INSTANCE.provideUtilityRepository(utilityRepository));
  }
}
