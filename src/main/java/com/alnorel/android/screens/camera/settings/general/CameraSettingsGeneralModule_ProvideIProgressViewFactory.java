/*
 * Dagger factory that turns the fragment into the progress view through the module's
 * provideProgressView; each get() resolves the fragment provider again and returns what the module
 * gives for it.
 */
package com.alnorel.android.screens.camera.settings.general;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.IProgressView;

public final class CameraSettingsGeneralModule_ProvideIProgressViewFactory implements Factory<IProgressView> {
  private final Provider<CameraSettingsGeneralFragment> fragmentProvider;

  public CameraSettingsGeneralModule_ProvideIProgressViewFactory(Provider<CameraSettingsGeneralFragment> fragmentProvider) {  
    this.fragmentProvider = fragmentProvider;
  }

  public static CameraSettingsGeneralModule_ProvideIProgressViewFactory create(Provider<CameraSettingsGeneralFragment> fragmentProvider) {
    return new CameraSettingsGeneralModule_ProvideIProgressViewFactory(fragmentProvider);
  }

  public static IProgressView provideIProgressView(CameraSettingsGeneralFragment fragment) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get()
    // either yields a non-null progress view or fails.
    return Preconditions.checkNotNullFromProvides(CameraSettingsGeneralModule.INSTANCE.provideProgressView(fragment));
  }

  @Override
  public IProgressView get() {
    return provideIProgressView(fragmentProvider.get());
  }
}
