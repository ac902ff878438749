package com.alnorel.android.screens.navigation;

import com.alnorel.android.screens.updater.RxAppUpdateManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.symetec.cv;

/**
 * Supplies RxAppUpdateManager by passing the cv from its holder to MenuNavigationModule.instance.
 * Nothing is kept here, so each get() asks the module again.
 */
public final class MenuNavigationModule_GetRxAppUpdateManagerFactory implements Factory<RxAppUpdateManager> {
  private final Provider<cv> appUpdateManagerProvider;

  public MenuNavigationModule_GetRxAppUpdateManagerFactory(
    Provider<cv> appUpdateManagerProvider) {
    this.appUpdateManagerProvider = appUpdateManagerProvider;
  }

  public static MenuNavigationModule_GetRxAppUpdateManagerFactory create(
    Provider<cv> appUpdateManagerProvider) {
    return new MenuNavigationModule_GetRxAppUpdateManagerFactory(appUpdateManagerProvider);
  }

  /**
   * This is the same path get() takes, for callers that already hold a cv. The result goes through
   * checkNotNull before it is returned.
   */
  public static RxAppUpdateManager provideRxAppUpdateManager(cv appUpdateManager) {
    return
    Preconditions.checkNotNull(MenuNavigationModule.instance.provideRxAppUpdateManager(appUpdateManager));
  }

  @Override
  public RxAppUpdateManager get() {
    return provideRxAppUpdateManager(appUpdateManagerProvider.get());
  }
}
