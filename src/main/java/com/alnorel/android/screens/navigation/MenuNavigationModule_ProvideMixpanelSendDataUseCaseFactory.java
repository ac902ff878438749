package com.alnorel.android.screens.navigation;

import com.alnorel.android.analytics.MixpanelSendDataUseCase;
import com.symetec.MixpanelApi;
import com.symetec.ViewModelProviderHolder;
import com.symetec.Preconditions;
import com.symetec.ProvisionFactory;

/**
 * Supplies MixpanelSendDataUseCase from a MixpanelApi holder. It mirrors the flush factory apart
 * from the module method it calls.
 */
public final class MenuNavigationModule_ProvideMixpanelSendDataUseCaseFactory
  implements ProvisionFactory<MixpanelSendDataUseCase> {
  private final ViewModelProviderHolder<MixpanelApi> mixpanelProvider;

  public MenuNavigationModule_ProvideMixpanelSendDataUseCaseFactory(
    ViewModelProviderHolder<MixpanelApi> mixpanelProvider) {
    this.mixpanelProvider = mixpanelProvider;
  }

  public static MenuNavigationModule_ProvideMixpanelSendDataUseCaseFactory create(
    ViewModelProviderHolder<MixpanelApi> mixpanelProvider) {
    return new MenuNavigationModule_ProvideMixpanelSendDataUseCaseFactory(mixpanelProvider);
  }

  /**
   * This is the static route for callers that already hold a MixpanelApi. The result goes through
   * checkNotNull.
   */
  public static MixpanelSendDataUseCase provideMixpanelSendDataUseCase(MixpanelApi mixpanelApi) {
    return
    Preconditions.checkNotNull(MenuNavigationModule.instance.provideMixpanelSendDataUseCase(mixpanelApi));
  }

  @Override
  public MixpanelSendDataUseCase get() {
    return
    provideMixpanelSendDataUseCase(mixpanelProvider.get());
  }
}
