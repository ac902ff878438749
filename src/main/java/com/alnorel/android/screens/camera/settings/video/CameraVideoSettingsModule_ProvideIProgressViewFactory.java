package com.alnorel.android.screens.camera.settings.video;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.screens.IProgressView;

/**
 * Supplies the IProgressView for the fragment through the module.
 */
public final class CameraVideoSettingsModule_ProvideIProgressViewFactory implements ag3<IProgressView> {
  private final d48<CameraVideoSettingsFragment> fragmentProvider;

  public CameraVideoSettingsModule_ProvideIProgressViewFactory(d48<CameraVideoSettingsFragment> fragmentProvider) {  
    this.fragmentProvider = fragmentProvider;
  }

  public static CameraVideoSettingsModule_ProvideIProgressViewFactory create(d48<CameraVideoSettingsFragment> fragmentProvider) {
    return new CameraVideoSettingsModule_ProvideIProgressViewFactory(fragmentProvider);
  }

  /**
   * Static form for callers that already hold the fragment.
   */
  public static IProgressView provideIProgressView(CameraVideoSettingsFragment fragment) {
    return gx7.e(CameraVideoSettingsModule.INSTANCE.provideProgressView(fragment));
  }

  @Override
  public IProgressView get() {
    // Reads the fragment provider and calls the module on every call.
    return provideIProgressView(fragmentProvider.get());
  }
}
