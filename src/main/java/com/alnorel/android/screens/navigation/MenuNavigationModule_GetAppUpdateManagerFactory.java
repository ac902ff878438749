/*
 * Dagger factory that yields AppUpdateManager by passing a Context from its provider to
 * MenuNavigationModule's provider method.
 */
package com.alnorel.android.screens.navigation;

import android.content.Context;
import com.google.android.play.core.appupdate.AppUpdateManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies Google Play's AppUpdateManager for the application context through MenuNavigationModule.
 */
public final class MenuNavigationModule_GetAppUpdateManagerFactory implements Factory<AppUpdateManager> {
  private final Provider<Context> contextProvider;

  public MenuNavigationModule_GetAppUpdateManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MenuNavigationModule_GetAppUpdateManagerFactory create(Provider<Context> contextProvider) {
    return new MenuNavigationModule_GetAppUpdateManagerFactory(contextProvider);
  }

  public static AppUpdateManager provideAppUpdateManager(Context context) {
    // Preconditions.checkNotNull turns a null result from the module into a NullPointerException,
    // so callers of this factory never receive null.
    return Preconditions.checkNotNull(MenuNavigationModule.INSTANCE.provideAppUpdateManager(context));
  }

  @Override
  public AppUpdateManager get() {
    // No instance is kept here: each get fetches the context again and calls the module again.
    return provideAppUpdateManager(contextProvider.get());
  }
}
