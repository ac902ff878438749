package com.alnorel.android.screens.navigation;

import com.alnorel.android.screens.updater.RxAppUpdateManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.android.play.core.appupdate.AppUpdateManager;

/**
 * Supplies RxAppUpdateManager by passing the AppUpdateManager from its holder to MenuNavigationModule.INSTANCE.
 * Nothing is kept here, so each get() asks the module again.
 */
public final class MenuNavigationModule_GetRxAppUpdateManagerFactory implements Factory<RxAppUpdateManager> {
  private final Provider<AppUpdateManager> appUpdateManagerProvider;

  public MenuNavigationModule_GetRxAppUpdateManagerFactory(
    Provider<AppUpdateManager> appUpdateManagerProvider) {
    this.appUpdateManagerProvider = appUpdateManagerProvider;
  }

  public static MenuNavigationModule_GetRxAppUpdateManagerFactory create(
    Provider<AppUpdateManager> appUpdateManagerProvider) {
    return new MenuNavigationModule_GetRxAppUpdateManagerFactory(appUpdateManagerProvider);
  }

  /**
   * This is the same path get() takes, for callers that already hold a AppUpdateManager. The result goes through
   * checkNotNull before it is returned.
   */
  public static RxAppUpdateManager provideRxAppUpdateManager(AppUpdateManager appUpdateManager) {
    return
    Preconditions.checkNotNull(MenuNavigationModule.INSTANCE.provideRxAppUpdateManager(appUpdateManager));
  }

  @Override
  public RxAppUpdateManager get() {
    return provideRxAppUpdateManager(appUpdateManagerProvider.get());
  }
}
