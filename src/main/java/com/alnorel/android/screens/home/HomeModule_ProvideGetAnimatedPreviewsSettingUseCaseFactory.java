/*
 * Provides a GetAnimatedPreviewsSettingUseCase, built by
 * HomeModule.provideGetAnimatedPreviewsSettingUseCase from the CareRepository its provider yields.
 * Each get call resolves the repository provider again and reruns the module method. Whether
 * instances are shared therefore depends on that provider and the module method, not on this
 * class.
 */
package com.alnorel.android.screens.home;

import dagger.internal.Factory;

import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.screens.profile.settings.GetAnimatedPreviewsSettingUseCase;

import javax.inject.Provider;

public final class HomeModule_ProvideGetAnimatedPreviewsSettingUseCaseFactory implements Factory {
  private final HomeModule module;

  private final Provider<CareRepository> careRepositoryProvider;

  private HomeModule_ProvideGetAnimatedPreviewsSettingUseCaseFactory(HomeModule module, Provider<CareRepository> careRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert careRepositoryProvider != null;
    this.careRepositoryProvider = careRepositoryProvider;
  }

  @Override
  public final Object get() {  
    GetAnimatedPreviewsSettingUseCase result = HomeModule.provideGetAnimatedPreviewsSettingUseCase(careRepositoryProvider.get());
    // The binding is not nullable, so a null use case is stopped here with a NullPointerException.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<GetAnimatedPreviewsSettingUseCase> create(HomeModule module, Provider<CareRepository> careRepositoryProvider) {  
    return new HomeModule_ProvideGetAnimatedPreviewsSettingUseCaseFactory(module, careRepositoryProvider);
  }

}
