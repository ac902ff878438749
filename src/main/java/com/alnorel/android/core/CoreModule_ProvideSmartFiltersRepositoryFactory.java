package com.alnorel.android.core;

import android.content.Context;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.core.smartfilters.SmartFiltersRepository;

/**
 * Builds the smart filters repository from a Context. Every get() goes back to
 * CoreModule.instance.
 */
public final class CoreModule_ProvideSmartFiltersRepositoryFactory implements ag3<SmartFiltersRepository> {
  private final d48<Context> contextProvider;

  public CoreModule_ProvideSmartFiltersRepositoryFactory(
      d48<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SmartFiltersRepository get() {
    return provideSmartFiltersRepository(contextProvider.get());
  }

  public static CoreModule_ProvideSmartFiltersRepositoryFactory create(
      d48<Context> contextProvider) {
    return new CoreModule_ProvideSmartFiltersRepositoryFactory(contextProvider);
  }

  /**
   * Static form for callers that hold a Context directly.
   */
  public static SmartFiltersRepository provideSmartFiltersRepository(Context context) {
    return gx7.e(CoreModule.instance.provideSmartFiltersRepository(context));
  }
}
