package com.alnorel.android.screens.navigation;

import com.alnorel.android.analytics.MixpanelFlushUseCase;
import com.symetec.MixpanelApi;
import com.symetec.ViewModelProviderHolder;
import com.symetec.Preconditions;
import com.symetec.ProvisionFactory;

/**
 * Supplies MixpanelFlushUseCase from a MixpanelApi holder. The send-data factory takes the same
 * kind of holder.
 */
public final class MenuNavigationModule_ProvideMixpanelFlushUseCaseFactory
  implements ProvisionFactory<MixpanelFlushUseCase> {
  private final ViewModelProviderHolder<MixpanelApi> mixpanelProvider;

  public MenuNavigationModule_ProvideMixpanelFlushUseCaseFactory(
    ViewModelProviderHolder<MixpanelApi> mixpanelProvider) {
    this.mixpanelProvider = mixpanelProvider;
  }

  public static MenuNavigationModule_ProvideMixpanelFlushUseCaseFactory create(
    ViewModelProviderHolder<MixpanelApi> mixpanelProvider) {
    return new MenuNavigationModule_ProvideMixpanelFlushUseCaseFactory(mixpanelProvider);
  }

  /**
   * This is the common path for get() and direct callers. The module result goes through
   * checkNotNull.
   */
  public static MixpanelFlushUseCase provideMixpanelFlushUseCase(MixpanelApi mixpanelApi) {
    return
    Preconditions.checkNotNull(MenuNavigationModule.instance.provideMixpanelFlushUseCase(mixpanelApi));
  }

  @Override
  public MixpanelFlushUseCase get() {
    return
    provideMixpanelFlushUseCase(mixpanelProvider.get());
  }
}
