/*
 * Dagger factory that turns the fragment into an ErrorHandlingView by passing it to the module's
 * provideErrorHandlingView. get resolves the fragment from its provider, and the static method
 * does the same work for a caller that already holds the fragment.
 */
package com.alnorel.android.screens.camera.settings.video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.ErrorHandlingView;

public final class CameraVideoSettingsModule_ProvideErrorHandlingViewFactory implements Factory<ErrorHandlingView> {
  private final Provider<CameraVideoSettingsFragment> fragmentProvider;

  public CameraVideoSettingsModule_ProvideErrorHandlingViewFactory(Provider<CameraVideoSettingsFragment> fragmentProvider) {  
    this.fragmentProvider = fragmentProvider;
  }

  public static CameraVideoSettingsModule_ProvideErrorHandlingViewFactory create(Provider<CameraVideoSettingsFragment> fragmentProvider) {
    return new CameraVideoSettingsModule_ProvideErrorHandlingViewFactory(fragmentProvider);
  }

  public static ErrorHandlingView provideErrorHandlingView(CameraVideoSettingsFragment fragment) {
    // A null module result throws here rather than being injected.
    return Preconditions.checkNotNullFromProvides(CameraVideoSettingsModule.INSTANCE.provideErrorHandlingView(fragment));
  }

  @Override
  public ErrorHandlingView get() {
    return provideErrorHandlingView(fragmentProvider.get());
  }
}
