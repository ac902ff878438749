/*
 * Dagger factory that supplies the error handling view from the fragment through the module's
 * provideErrorHandlingView; each get() asks the fragment provider and the module afresh.
 */
package com.alnorel.android.screens.camera.settings.general;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.ErrorHandlingView;

public final class CameraSettingsGeneralModule_ProvideErrorHandlingViewFactory implements Factory<ErrorHandlingView> {
  private final Provider<CameraSettingsGeneralFragment> fragmentProvider;

  public CameraSettingsGeneralModule_ProvideErrorHandlingViewFactory(Provider<CameraSettingsGeneralFragment> fragmentProvider) {  
    this.fragmentProvider = fragmentProvider;
  }

  public static CameraSettingsGeneralModule_ProvideErrorHandlingViewFactory create(Provider<CameraSettingsGeneralFragment> fragmentProvider) {
    return new CameraSettingsGeneralModule_ProvideErrorHandlingViewFactory(fragmentProvider);
  }

  public static ErrorHandlingView provideErrorHandlingView(CameraSettingsGeneralFragment fragment) {
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException, so
    // callers of get() never receive a null error handling view.
    return Preconditions.checkNotNullFromProvides(CameraSettingsGeneralModule.INSTANCE.provideErrorHandlingView(fragment));
  }

  @Override
  public ErrorHandlingView get() {
    return provideErrorHandlingView(fragmentProvider.get());
  }
}
