/*
 * Dagger Factory for CreateShareIntentUseCase. Each get() calls the static
 * BaseFeedModule.createShareIntentUseCase, and Preconditions.checkNotNull throws
 * NullPointerException with the given message if that returns null. It has no providers, so
 * create() takes only the module.
 */
package com.alnorel.android.screens.feed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.screens.CreateShareIntentUseCase;

public final class BaseFeedModule_ProvideCreateShareIntentFactory implements Factory<CreateShareIntentUseCase> {
  private static final boolean $assertionsOff;

  static {
    $assertionsOff = true;
  }

  private final BaseFeedModule module;

  private BaseFeedModule_ProvideCreateShareIntentFactory(BaseFeedModule module) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public CreateShareIntentUseCase get() {
    return Preconditions.checkNotNull(
        BaseFeedModule.createShareIntentUseCase(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call returns a new factory; factories share no state.
   */
  public static Factory<CreateShareIntentUseCase> create(BaseFeedModule module) {
    return new BaseFeedModule_ProvideCreateShareIntentFactory(module);
  }
}
