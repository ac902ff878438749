/*
 * Dagger factory that exposes the concrete CareRepositoryImpl as the CareRepository interface. It
 * returns the provider's value directly, without calling any module method.
 */
package com.alnorel.android.screens.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.repositories.CareRepository;
import com.alnorel.android.repositories.CareRepositoryImpl;

import javax.inject.Provider;

public final class MenuNavigationModule_GetCareRepositoryFactory implements Factory<CareRepository> {
  private Provider<CareRepositoryImpl> careRepositoryImplProvider;

  public MenuNavigationModule_GetCareRepositoryFactory(
      Provider<CareRepositoryImpl> careRepositoryImplProvider) {
    this.careRepositoryImplProvider = careRepositoryImplProvider;
  }

  public static MenuNavigationModule_GetCareRepositoryFactory create(
      Provider<CareRepositoryImpl> careRepositoryImplProvider) {
    return new MenuNavigationModule_GetCareRepositoryFactory(careRepositoryImplProvider);
  }

  @Override
  public CareRepository get() {
    // checkNotNull throws NullPointerException with this message if the provider yields null,
    // because the binding is not marked @Nullable.
    return Preconditions.checkNotNull(
        careRepositoryImplProvider.get(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
