/*
 * Builds TrackerWalksDeeplinkHandler objects from a resolved AllPersonalCamerasUseCase plus a
 * SuperappManager wrapped in a Lazy, delegating construction to DeeplinkModule.INSTANCE and
 * rejecting a null result.
 */
package com.alnorel.android.deeplink.di;

import com.alnorel.android.deeplink.handler.TrackerWalksDeeplinkHandler;
import com.alnorel.android.screens.AllPersonalCamerasUseCase;
import com.alnorel.android.superapp.SuperappManager;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds TrackerWalksDeeplinkHandler. The use case is resolved when the handler is built, but
 * SuperappManager is passed as a Lazy, so this class never calls
 * superappManagerProvider.get() directly.
 */
public final class DeeplinkModule_ProvideTrackerWalksDeeplinkHandlerFactory implements Factory<TrackerWalksDeeplinkHandler> {
  /**
   * Fetched anew on each get call, before the Lazy is made.
   */
  private final Provider<AllPersonalCamerasUseCase> allPersonalCamerasProvider;

  /**
   * Only ever wrapped by DoubleCheck.lazy in get, so resolution waits for the handler's first get
   * on that Lazy.
   */
  private final Provider<SuperappManager> superappManagerProvider;

  public DeeplinkModule_ProvideTrackerWalksDeeplinkHandlerFactory(
      Provider<AllPersonalCamerasUseCase> allPersonalCamerasProvider,
      Provider<SuperappManager> superappManagerProvider) {
    this.allPersonalCamerasProvider = allPersonalCamerasProvider;
    this.superappManagerProvider = superappManagerProvider;
  }

  /**
   * Returns a new factory on each call and stores both providers without null checks.
   */
  public static DeeplinkModule_ProvideTrackerWalksDeeplinkHandlerFactory create(
      Provider<AllPersonalCamerasUseCase> allPersonalCamerasProvider,
      Provider<SuperappManager> superappManagerProvider) {
    return new DeeplinkModule_ProvideTrackerWalksDeeplinkHandlerFactory(allPersonalCamerasProvider, superappManagerProvider);
  }

  /**
   * For callers that already hold both values; the module's result must be non-null, or
   * NullPointerException is thrown.
   */
  public static TrackerWalksDeeplinkHandler provideTrackerWalksDeeplinkHandler(
      AllPersonalCamerasUseCase allPersonalCamerasUseCase, Lazy<SuperappManager> superappManagerLazy) {
    return Preconditions.checkNotNull(DeeplinkModule.INSTANCE.provideTrackerWalksDeeplinkHandler(allPersonalCamerasUseCase, superappManagerLazy));
  }

  /**
   * Example: a handler built here that never asks its Lazy for SuperappManager causes zero calls
   * to superappManagerProvider, while the use case provider is called once per get.
   */
  @Override
  public TrackerWalksDeeplinkHandler get() {
    return provideTrackerWalksDeeplinkHandler(allPersonalCamerasProvider.get(), DoubleCheck.lazy(superappManagerProvider));
  }
}
