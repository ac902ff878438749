/*
 * Resolves a MixpanelAPI on each get() and passes it to
 * MenuNavigationModule.INSTANCE.provideMixpanelFlushUseCase, returning the result after a null
 * check. No instance is cached between calls.
 */
package com.alnorel.android.screens.navigation;

import com.alnorel.android.analytics.MixpanelFlushUseCase;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies MixpanelFlushUseCase from a MixpanelAPI holder. The send-data factory takes the same
 * kind of holder.
 */
public final class MenuNavigationModule_ProvideMixpanelFlushUseCaseFactory
  implements Factory<MixpanelFlushUseCase> {
  private final Provider<MixpanelAPI> mixpanelProvider;

  public MenuNavigationModule_ProvideMixpanelFlushUseCaseFactory(
    Provider<MixpanelAPI> mixpanelProvider) {
    this.mixpanelProvider = mixpanelProvider;
  }

  public static MenuNavigationModule_ProvideMixpanelFlushUseCaseFactory create(
    Provider<MixpanelAPI> mixpanelProvider) {
    return new MenuNavigationModule_ProvideMixpanelFlushUseCaseFactory(mixpanelProvider);
  }

  public static MixpanelFlushUseCase provideMixpanelFlushUseCase(MixpanelAPI mixpanelApi) {
    // checkNotNull throws a NullPointerException when the module returns null, so get() never
    // yields null.
    return
    Preconditions.checkNotNull(MenuNavigationModule.INSTANCE.provideMixpanelFlushUseCase(mixpanelApi));
  }

  @Override
  public MixpanelFlushUseCase get() {
    // The holder is read only here, not in the constructor, so a MixpanelAPI is first requested
    // when the use case itself is requested.
    return
    provideMixpanelFlushUseCase(mixpanelProvider.get());
  }
}
