/*
 * Supplies GeofenceSettingsDeeplinkHandler objects built by DeeplinkModule.INSTANCE from an
 * AllPersonalCamerasUseCase that get takes from the stored provider.
 */
package com.alnorel.android.deeplink.di;

import com.alnorel.android.deeplink.handler.GeofenceSettingsDeeplinkHandler;
import com.alnorel.android.screens.AllPersonalCamerasUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeeplinkModule_ProvideGeofenceSettingsDeeplinkHandlerFactory implements Factory<GeofenceSettingsDeeplinkHandler> {
  /**
   * Not called in the constructor; the use case is fetched once per get call.
   */
  private final Provider<AllPersonalCamerasUseCase> allPersonalCamerasProvider;

  public DeeplinkModule_ProvideGeofenceSettingsDeeplinkHandlerFactory(
      Provider<AllPersonalCamerasUseCase> allPersonalCamerasProvider) {
    this.allPersonalCamerasProvider = allPersonalCamerasProvider;
  }

  /**
   * Does the same as the constructor: a fresh factory is returned each time, and the provider is
   * not null-checked.
   */
  public static DeeplinkModule_ProvideGeofenceSettingsDeeplinkHandlerFactory create(
      Provider<AllPersonalCamerasUseCase> allPersonalCamerasProvider) {
    return new DeeplinkModule_ProvideGeofenceSettingsDeeplinkHandlerFactory(allPersonalCamerasProvider);
  }

  /**
   * Entry point for callers that already hold the use case; Preconditions.checkNotNull turns a
   * null module result into a NullPointerException.
   */
  public static GeofenceSettingsDeeplinkHandler provideGeofenceSettingsDeeplinkHandler(
      AllPersonalCamerasUseCase allPersonalCamerasUseCase) {
    return Preconditions.checkNotNull(DeeplinkModule.INSTANCE.provideGeofenceSettingsDeeplinkHandler(allPersonalCamerasUseCase));
  }

  /**
   * Resolves the use case on each call before asking DeeplinkModule.INSTANCE. Any reuse of the
   * result comes from the provider or the module, not from this class.
   */
  @Override
  public GeofenceSettingsDeeplinkHandler get() {
    return provideGeofenceSettingsDeeplinkHandler(allPersonalCamerasProvider.get());
  }
}
