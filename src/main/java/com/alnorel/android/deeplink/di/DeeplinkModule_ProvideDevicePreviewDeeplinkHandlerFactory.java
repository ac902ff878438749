/*
 * Creates DevicePreviewDeeplinkHandler objects from an AllPersonalCamerasUseCase, which get pulls
 * from the stored provider and the static provide method hands to DeeplinkModule.INSTANCE.
 */
package com.alnorel.android.deeplink.di;

import com.alnorel.android.deeplink.handler.DevicePreviewDeeplinkHandler;
import com.alnorel.android.screens.AllPersonalCamerasUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeeplinkModule_ProvideDevicePreviewDeeplinkHandlerFactory implements Factory<DevicePreviewDeeplinkHandler> {
  /**
   * Read only in get, so constructing this factory fetches no use case.
   */
  private final Provider<AllPersonalCamerasUseCase> allPersonalCamerasProvider;

  public DeeplinkModule_ProvideDevicePreviewDeeplinkHandlerFactory(
      Provider<AllPersonalCamerasUseCase> allPersonalCamerasProvider) {
    this.allPersonalCamerasProvider = allPersonalCamerasProvider;
  }

  /**
   * Static twin of the constructor; each call returns a separate factory holding the same provider
   * reference.
   */
  public static DeeplinkModule_ProvideDevicePreviewDeeplinkHandlerFactory create(
      Provider<AllPersonalCamerasUseCase> allPersonalCamerasProvider) {
    return new DeeplinkModule_ProvideDevicePreviewDeeplinkHandlerFactory(allPersonalCamerasProvider);
  }

  /**
   * Lets a caller that already holds a use case skip the provider; a null from the module throws
   * NullPointerException.
   */
  public static DevicePreviewDeeplinkHandler provideDevicePreviewDeeplinkHandler(
      AllPersonalCamerasUseCase allPersonalCamerasUseCase) {
    return Preconditions.checkNotNull(DeeplinkModule.INSTANCE.provideDevicePreviewDeeplinkHandler(allPersonalCamerasUseCase));
  }

  /**
   * Resolves the use case and calls DeeplinkModule.INSTANCE on every call; nothing is cached in
   * this class.
   */
  @Override
  public DevicePreviewDeeplinkHandler get() {
    return provideDevicePreviewDeeplinkHandler(allPersonalCamerasProvider.get());
  }
}
