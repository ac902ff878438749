package com.alnorel.android.screens.camera.settings.video;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.screens.ErrorHandlingView;

/**
 * Supplies the ErrorHandlingView for the fragment through the module.
 */
public final class CameraVideoSettingsModule_ProvideErrorHandlingViewFactory implements ag3<ErrorHandlingView> {
  private final d48<CameraVideoSettingsFragment> fragmentProvider;

  public CameraVideoSettingsModule_ProvideErrorHandlingViewFactory(d48<CameraVideoSettingsFragment> fragmentProvider) {  
    this.fragmentProvider = fragmentProvider;
  }

  public static CameraVideoSettingsModule_ProvideErrorHandlingViewFactory create(d48<CameraVideoSettingsFragment> fragmentProvider) {
    return new CameraVideoSettingsModule_ProvideErrorHandlingViewFactory(fragmentProvider);
  }

  /**
   * Static form for callers that already hold the fragment.
   */
  public static ErrorHandlingView provideErrorHandlingView(CameraVideoSettingsFragment fragment) {
    return gx7.e(CameraVideoSettingsModule.INSTANCE.provideErrorHandlingView(fragment));
  }

  @Override
  public ErrorHandlingView get() {
    // Reads the fragment provider and calls the module on every call.
    return provideErrorHandlingView(fragmentProvider.get());
  }
}
