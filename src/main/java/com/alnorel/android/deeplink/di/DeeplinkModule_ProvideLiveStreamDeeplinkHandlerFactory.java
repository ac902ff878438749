/*
 * Provides LiveStreamDeeplinkHandler objects: get resolves an AllPersonalCamerasUseCase, and the
 * static provide method passes it to DeeplinkModule.INSTANCE.
 */
package com.alnorel.android.deeplink.di;

import com.alnorel.android.deeplink.handler.LiveStreamDeeplinkHandler;
import com.alnorel.android.screens.AllPersonalCamerasUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeeplinkModule_ProvideLiveStreamDeeplinkHandlerFactory implements Factory<LiveStreamDeeplinkHandler> {
  /**
   * Resolved only inside get and never at construction, so building the factory cannot fail on a
   * missing use case.
   */
  private final Provider<AllPersonalCamerasUseCase> allPersonalCamerasProvider;

  public DeeplinkModule_ProvideLiveStreamDeeplinkHandlerFactory(
      Provider<AllPersonalCamerasUseCase> allPersonalCamerasProvider) {
    this.allPersonalCamerasProvider = allPersonalCamerasProvider;
  }

  /**
   * Returns a new factory wrapping the given provider, with no validation.
   */
  public static DeeplinkModule_ProvideLiveStreamDeeplinkHandlerFactory create(
      Provider<AllPersonalCamerasUseCase> allPersonalCamerasProvider) {
    return new DeeplinkModule_ProvideLiveStreamDeeplinkHandlerFactory(allPersonalCamerasProvider);
  }

  /**
   * Needs an already resolved use case; the module's result is null-checked, and a null throws
   * NullPointerException.
   */
  public static LiveStreamDeeplinkHandler provideLiveStreamDeeplinkHandler(
      AllPersonalCamerasUseCase allPersonalCamerasUseCase) {
    return Preconditions.checkNotNull(DeeplinkModule.INSTANCE.provideLiveStreamDeeplinkHandler(allPersonalCamerasUseCase));
  }

  /**
   * Resolves the use case and calls DeeplinkModule.INSTANCE on every call; this class does no
   * caching.
   */
  @Override
  public LiveStreamDeeplinkHandler get() {
    return provideLiveStreamDeeplinkHandler(allPersonalCamerasProvider.get());
  }
}
