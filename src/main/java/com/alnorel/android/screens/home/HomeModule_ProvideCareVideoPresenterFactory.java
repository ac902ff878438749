/*
 * Exposes a CareVideoPresenter for injection by taking a CareVideoPresenterImpl from its provider
 * and passing it through HomeModule.provideCareVideoPresenter, so consumers depend on the
 * interface type. Build an instance with create, then call get. No value is kept here, so every
 * get call resolves the provider and calls the module method again.
 */
package com.alnorel.android.screens.home;

import dagger.internal.Factory;

import com.alnorel.android.screens.care.CareVideoPresenter;
import com.alnorel.android.screens.care.CareVideoPresenterImpl;

import javax.inject.Provider;

public final class HomeModule_ProvideCareVideoPresenterFactory implements Factory {
  private final HomeModule module;

  private final Provider<CareVideoPresenterImpl> careVideoPresenterImplProvider;

  private HomeModule_ProvideCareVideoPresenterFactory(HomeModule module, Provider<CareVideoPresenterImpl> careVideoPresenterImplProvider) {
    assert module != null;
    this.module = module;
    assert careVideoPresenterImplProvider != null;
    this.careVideoPresenterImplProvider = careVideoPresenterImplProvider;
  }

  @Override
  public final Object get() {  
    CareVideoPresenter result = HomeModule.provideCareVideoPresenter(careVideoPresenterImplProvider.get());
    // A null from the module method becomes a NullPointerException here, so callers of get never
    // receive null.
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<CareVideoPresenter> create(HomeModule module, Provider<CareVideoPresenterImpl> careVideoPresenterImplProvider) {  
    return new HomeModule_ProvideCareVideoPresenterFactory(module, careVideoPresenterImplProvider);
  }

}
