package com.alnorel.android.deeplink.di;

import com.alnorel.android.deeplink.handler.TrackerWalksDeeplinkHandler;
import com.alnorel.android.screens.AllPersonalCamerasUseCase;
import com.alnorel.android.superapp.SuperappManager;
import com.symetec.DoubleCheck;
import com.symetec.LazyProvider;
import com.symetec.Preconditions;
import com.symetec.ViewModelProviderHolder;
import com.symetec.Factory;

/**
 * Builds TrackerWalksDeeplinkHandler. The use case is resolved when the handler is built, but
 * SuperappManager is passed as a LazyProvider, so this class never calls
 * superappManagerProvider.get() directly.
 */
public final class DeeplinkModule_ProvideTrackerWalksDeeplinkHandlerFactory implements Factory<TrackerWalksDeeplinkHandler> {
  private final ViewModelProviderHolder<AllPersonalCamerasUseCase> allPersonalCamerasProvider;

  private final ViewModelProviderHolder<SuperappManager> superappManagerProvider;

  public DeeplinkModule_ProvideTrackerWalksDeeplinkHandlerFactory(
      ViewModelProviderHolder<AllPersonalCamerasUseCase> allPersonalCamerasProvider,
      ViewModelProviderHolder<SuperappManager> superappManagerProvider) {
    this.allPersonalCamerasProvider = allPersonalCamerasProvider;
    this.superappManagerProvider = superappManagerProvider;
  }

  public static DeeplinkModule_ProvideTrackerWalksDeeplinkHandlerFactory create(
      ViewModelProviderHolder<AllPersonalCamerasUseCase> allPersonalCamerasProvider,
      ViewModelProviderHolder<SuperappManager> superappManagerProvider) {
    return new DeeplinkModule_ProvideTrackerWalksDeeplinkHandlerFactory(allPersonalCamerasProvider, superappManagerProvider);
  }

  /**
   * Argument order must match the module method: the resolved use case first, then the lazy
   * SuperappManager.
   */
  public static TrackerWalksDeeplinkHandler provideTrackerWalksDeeplinkHandler(
      AllPersonalCamerasUseCase allPersonalCamerasUseCase, LazyProvider<SuperappManager> superappManagerLazy) {
    return Preconditions.checkNotNull(DeeplinkModule.instance.provideTrackerWalksDeeplinkHandler(allPersonalCamerasUseCase, superappManagerLazy));
  }

  /**
   * The use case is resolved before the lazy wrapper is made. A new wrapper is made on every call,
   * and an exception from the use case provider ends the call before any wrapper exists.
   */
  @Override
  public TrackerWalksDeeplinkHandler get() {
    return provideTrackerWalksDeeplinkHandler(allPersonalCamerasProvider.get(), DoubleCheck.lazy(superappManagerProvider));
  }
}
