/*
 * Dagger factory for AppUpdateUseCase: get resolves both providers, then hands the Rx update
 * manager and the Remote Config instance to MenuNavigationModule, which builds the use case. The
 * static create and provide methods let the same construction run with or without a factory
 * object.
 */
package com.alnorel.android.screens.navigation;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.alnorel.android.screens.updater.AppUpdateUseCase;
import com.alnorel.android.screens.updater.RxAppUpdateManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds AppUpdateUseCase from the Rx update manager and Remote Config through MenuNavigationModule.
 */
public final class MenuNavigationModule_GetAppUpdateUseCaseFactory implements Factory<AppUpdateUseCase> {
  private final Provider<RxAppUpdateManager> rxAppUpdateManagerProvider;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public MenuNavigationModule_GetAppUpdateUseCaseFactory(
    Provider<RxAppUpdateManager> rxAppUpdateManagerProvider,
    Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.rxAppUpdateManagerProvider = rxAppUpdateManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MenuNavigationModule_GetAppUpdateUseCaseFactory create(
    Provider<RxAppUpdateManager> rxAppUpdateManagerProvider,
    Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new MenuNavigationModule_GetAppUpdateUseCaseFactory(rxAppUpdateManagerProvider, remoteConfigProvider);
  }

  public static AppUpdateUseCase provideAppUpdateUseCase(RxAppUpdateManager rxAppUpdateManager,
    FirebaseRemoteConfig remoteConfig) {
    // A null from the module fails here with a NullPointerException instead of being injected.
    return
    Preconditions.checkNotNull(MenuNavigationModule.INSTANCE.provideAppUpdateUseCase(rxAppUpdateManager, remoteConfig));
  }

  @Override
  public AppUpdateUseCase get() {
    // The providers are read in parameter order, the update manager before Remote Config, and
    // afresh on every get, because this factory caches nothing.
    return provideAppUpdateUseCase(rxAppUpdateManagerProvider.get(), remoteConfigProvider.get());
  }
}
