/*
 * Produces TrackerDashboardDeeplinkHandler objects from an AllPersonalCamerasUseCase and a
 * deferred SuperappManager, both taken from providers stored at construction and passed through
 * the static provide method to DeeplinkModule.INSTANCE.
 */
package com.alnorel.android.deeplink.di;

import com.alnorel.android.deeplink.handler.TrackerDashboardDeeplinkHandler;
import com.alnorel.android.screens.AllPersonalCamerasUseCase;
import com.alnorel.android.superapp.SuperappManager;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds TrackerDashboardDeeplinkHandler from two inputs that are treated differently. The use
 * case is resolved when the handler is built, while SuperappManager is passed as a Lazy,
 * so this class never calls superappManagerProvider.get() itself.
 */
public final class DeeplinkModule_ProvideTrackerDashboardDeeplinkHandlerFactory implements Factory<TrackerDashboardDeeplinkHandler> {
  /**
   * Resolved on every get call, before the handler is built.
   */
  private final Provider<AllPersonalCamerasUseCase> allPersonalCamerasProvider;

  /**
   * Never called here; get only wraps it, so SuperappManager is resolved when the handler first
   * asks the Lazy.
   */
  private final Provider<SuperappManager> superappManagerProvider;

  public DeeplinkModule_ProvideTrackerDashboardDeeplinkHandlerFactory(
      Provider<AllPersonalCamerasUseCase> allPersonalCamerasProvider,
      Provider<SuperappManager> superappManagerProvider) {
    this.allPersonalCamerasProvider = allPersonalCamerasProvider;
    this.superappManagerProvider = superappManagerProvider;
  }

  public static DeeplinkModule_ProvideTrackerDashboardDeeplinkHandlerFactory create(
      Provider<AllPersonalCamerasUseCase> allPersonalCamerasProvider,
      Provider<SuperappManager> superappManagerProvider) {
    return new DeeplinkModule_ProvideTrackerDashboardDeeplinkHandlerFactory(allPersonalCamerasProvider, superappManagerProvider);
  }

  /**
   * Neither argument is checked; only a null result from the module throws NullPointerException.
   */
  public static TrackerDashboardDeeplinkHandler provideTrackerDashboardDeeplinkHandler(
      AllPersonalCamerasUseCase allPersonalCamerasUseCase, Lazy<SuperappManager> superappManagerLazy) {
    return Preconditions.checkNotNull(DeeplinkModule.INSTANCE.provideTrackerDashboardDeeplinkHandler(allPersonalCamerasUseCase, superappManagerLazy));
  }

  /**
   * The use case is the left argument and is resolved first, so a failing use case provider throws
   * before DoubleCheck.lazy is reached. The Lazy keeps the first SuperappManager it obtains and
   * returns that same object on later calls.
   */
  @Override
  public TrackerDashboardDeeplinkHandler get() {
    return provideTrackerDashboardDeeplinkHandler(allPersonalCamerasProvider.get(), DoubleCheck.lazy(superappManagerProvider));
  }
}
