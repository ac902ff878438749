package com.alnorel.android.screens.navigation;

import com.alnorel.android.analytics.MixpanelSendDataUseCase;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies MixpanelSendDataUseCase from a MixpanelAPI holder. It mirrors the flush factory apart
 * from the module method it calls.
 */
public final class MenuNavigationModule_ProvideMixpanelSendDataUseCaseFactory
  implements Factory<MixpanelSendDataUseCase> {
  private final Provider<MixpanelAPI> mixpanelProvider;

  public MenuNavigationModule_ProvideMixpanelSendDataUseCaseFactory(
    Provider<MixpanelAPI> mixpanelProvider) {
    this.mixpanelProvider = mixpanelProvider;
  }

  public static MenuNavigationModule_ProvideMixpanelSendDataUseCaseFactory create(
    Provider<MixpanelAPI> mixpanelProvider) {
    return new MenuNavigationModule_ProvideMixpanelSendDataUseCaseFactory(mixpanelProvider);
  }

  /**
   * This is the static route for callers that already hold a MixpanelAPI. The result goes through
   * checkNotNull.
   */
  public static MixpanelSendDataUseCase provideMixpanelSendDataUseCase(MixpanelAPI mixpanelApi) {
    return
    Preconditions.checkNotNull(MenuNavigationModule.INSTANCE.provideMixpanelSendDataUseCase(mixpanelApi));
  }

  @Override
  public MixpanelSendDataUseCase get() {
    return
    provideMixpanelSendDataUseCase(mixpanelProvider.get());
  }
}
