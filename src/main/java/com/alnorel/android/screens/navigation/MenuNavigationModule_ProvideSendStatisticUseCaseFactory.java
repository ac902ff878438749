package com.alnorel.android.screens.navigation;

import android.content.Context;

import com.alnorel.android.repositories.UtilityRepository;
import com.alnorel.android.ui.splash.di.SendStatisticUseCase;
import com.symetec.ViewModelProviderHolder;
import com.symetec.Preconditions;
import com.symetec.ProvisionFactory;

/**
 * Builds SendStatisticUseCase from a Context and a UtilityRepository. Both are read from their
 * holders on each get().
 */
public final class MenuNavigationModule_ProvideSendStatisticUseCaseFactory implements ProvisionFactory<SendStatisticUseCase> {
  private ViewModelProviderHolder<Context> contextProvider;

  private ViewModelProviderHolder<UtilityRepository> utilityRepositoryProvider;

  @Override
  public SendStatisticUseCase get() {
    return provideSendStatisticUseCase(
      contextProvider.get(),
      utilityRepositoryProvider.get());
  }

  /**
   * This is the static route to the module. The context is resolved before the repository, and the
   * result goes through checkNotNull.
   */
  public static SendStatisticUseCase provideSendStatisticUseCase(Context context,
                                                                 UtilityRepository utilityRepository) {
    return Preconditions.checkNotNull(MenuNavigationModule.instance.provideSendStatisticUseCase(context, utilityRepository));
  }
}
