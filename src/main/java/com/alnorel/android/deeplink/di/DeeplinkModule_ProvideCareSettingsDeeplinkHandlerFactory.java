/*
 * Turns an AllPersonalCamerasUseCase into a CareSettingsDeeplinkHandler: get fetches the use case
 * from its provider and passes it through the static provide method to DeeplinkModule.INSTANCE.
 */
package com.alnorel.android.deeplink.di;

import com.alnorel.android.deeplink.handler.CareSettingsDeeplinkHandler;
import com.alnorel.android.screens.AllPersonalCamerasUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeeplinkModule_ProvideCareSettingsDeeplinkHandlerFactory implements Factory<CareSettingsDeeplinkHandler> {
  /**
   * Kept unresolved, so building the factory fetches no use case; only get does.
   */
  private final Provider<AllPersonalCamerasUseCase> allPersonalCamerasProvider;

  public DeeplinkModule_ProvideCareSettingsDeeplinkHandlerFactory(
      Provider<AllPersonalCamerasUseCase> allPersonalCamerasProvider) {
    this.allPersonalCamerasProvider = allPersonalCamerasProvider;
  }

  /**
   * Returns a new factory each time and stores the provider as given, without a null check.
   */
  public static DeeplinkModule_ProvideCareSettingsDeeplinkHandlerFactory create(
      Provider<AllPersonalCamerasUseCase> allPersonalCamerasProvider) {
    return new DeeplinkModule_ProvideCareSettingsDeeplinkHandlerFactory(allPersonalCamerasProvider);
  }

  /**
   * Callable directly with an already resolved use case; a null from the module throws
   * NullPointerException instead of being returned.
   */
  public static CareSettingsDeeplinkHandler provideCareSettingsDeeplinkHandler(
      AllPersonalCamerasUseCase allPersonalCamerasUseCase) {
    return Preconditions.checkNotNull(DeeplinkModule.INSTANCE.provideCareSettingsDeeplinkHandler(allPersonalCamerasUseCase));
  }

  /**
   * Each call resolves the use case again and asks DeeplinkModule.INSTANCE again, so any reuse
   * comes from the provider or the module, not from here.
   */
  @Override
  public CareSettingsDeeplinkHandler get() {
    return provideCareSettingsDeeplinkHandler(allPersonalCamerasProvider.get());
  }
}
