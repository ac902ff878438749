/*
 * Delivers TrackerSetupDeeplinkHandler objects created by DeeplinkModule.INSTANCE with no inputs,
 * through one shared factory object.
 */
package com.alnorel.android.deeplink.di;

import com.alnorel.android.deeplink.handler.TrackerSetupDeeplinkHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeeplinkModule_ProvideTrackerSetupDeeplinkHandlerFactory implements Factory<TrackerSetupDeeplinkHandler> {
  /**
   * Always returns the same factory object; it has no fields, so all callers can share it.
   */
  public static DeeplinkModule_ProvideTrackerSetupDeeplinkHandlerFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  /**
   * Static path that skips the factory; Preconditions.checkNotNull throws NullPointerException if
   * the module returns null.
   */
  public static TrackerSetupDeeplinkHandler provideTrackerSetupDeeplinkHandler() {
    return Preconditions.checkNotNull(DeeplinkModule.INSTANCE.provideTrackerSetupDeeplinkHandler());
  }

  /**
   * Asks DeeplinkModule.INSTANCE again on every call; this class caches nothing.
   */
  @Override
  public TrackerSetupDeeplinkHandler get() {
    return provideTrackerSetupDeeplinkHandler();
  }

  /**
   * Holder idiom: INSTANCE is built on the first getInstance call and only once.
   */
  private static final class InstanceHolder {
    private static final DeeplinkModule_ProvideTrackerSetupDeeplinkHandlerFactory INSTANCE = new DeeplinkModule_ProvideTrackerSetupDeeplinkHandlerFactory();

    static DeeplinkModule_ProvideTrackerSetupDeeplinkHandlerFactory getInstance() {
      return INSTANCE;
    }
  }
}
