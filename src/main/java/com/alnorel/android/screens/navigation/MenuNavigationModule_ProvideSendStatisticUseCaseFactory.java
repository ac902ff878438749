/*
 * Supplies SendStatisticUseCase by resolving a Context and a UtilityRepository from their holders
 * and passing both to MenuNavigationModule.INSTANCE. Nothing is cached, so every get() reads both
 * holders again.
 */
package com.alnorel.android.screens.navigation;

import android.content.Context;

import com.alnorel.android.repositories.UtilityRepository;
import com.alnorel.android.ui.splash.di.SendStatisticUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MenuNavigationModule_ProvideSendStatisticUseCaseFactory implements Factory<SendStatisticUseCase> {
  private Provider<Context> contextProvider;

  private Provider<UtilityRepository> utilityRepositoryProvider;

  public MenuNavigationModule_ProvideSendStatisticUseCaseFactory(Provider<Context> contextProvider,
      Provider<UtilityRepository> utilityRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.utilityRepositoryProvider = utilityRepositoryProvider;
  }

  public static MenuNavigationModule_ProvideSendStatisticUseCaseFactory create(
      Provider<Context> contextProvider, Provider<UtilityRepository> utilityRepositoryProvider) {
    return new MenuNavigationModule_ProvideSendStatisticUseCaseFactory(contextProvider,
        utilityRepositoryProvider);
  }

  @Override
  public SendStatisticUseCase get() {
    // The Context holder is asked first. A throw there skips both the UtilityRepository holder and
    // the module call.
    return provideSendStatisticUseCase(
      contextProvider.get(),
      utilityRepositoryProvider.get());
  }

  public static SendStatisticUseCase provideSendStatisticUseCase(Context context,
                                                                 UtilityRepository utilityRepository) {
    // checkNotNull makes a null module result fail with a NullPointerException. Callers of either
    // get() or this static method therefore receive a non-null use case or an exception.
    return Preconditions.checkNotNull(MenuNavigationModule.INSTANCE.provideSendStatisticUseCase(context, utilityRepository));
  }
}
