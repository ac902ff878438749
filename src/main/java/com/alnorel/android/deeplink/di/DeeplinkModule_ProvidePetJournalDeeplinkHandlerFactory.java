/*
 * Returns PetJournalDeeplinkHandler objects made by DeeplinkModule.INSTANCE without inputs,
 * through one factory object shared via a holder class.
 */
package com.alnorel.android.deeplink.di;

import com.alnorel.android.deeplink.handler.PetJournalDeeplinkHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeeplinkModule_ProvidePetJournalDeeplinkHandlerFactory implements Factory<PetJournalDeeplinkHandler> {
  /**
   * Every call yields the same factory, which has no fields that could differ between callers.
   */
  public static DeeplinkModule_ProvidePetJournalDeeplinkHandlerFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  /**
   * Preconditions.checkNotNull turns a null from the module into a NullPointerException.
   */
  public static PetJournalDeeplinkHandler providePetJournalDeeplinkHandler() {
    return Preconditions.checkNotNull(DeeplinkModule.INSTANCE.providePetJournalDeeplinkHandler());
  }

  /**
   * Asks DeeplinkModule.INSTANCE again on every call; this class caches nothing.
   */
  @Override
  public PetJournalDeeplinkHandler get() {
    return providePetJournalDeeplinkHandler();
  }

  /**
   * Initialized once, on first access, by Java class initialization.
   */
  private static final class InstanceHolder {
    private static final DeeplinkModule_ProvidePetJournalDeeplinkHandlerFactory INSTANCE = new DeeplinkModule_ProvidePetJournalDeeplinkHandlerFactory();

    static DeeplinkModule_ProvidePetJournalDeeplinkHandlerFactory getInstance() {
      return INSTANCE;
    }
  }
}
