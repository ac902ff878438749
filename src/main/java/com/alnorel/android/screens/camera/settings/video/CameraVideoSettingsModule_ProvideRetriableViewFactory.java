package com.alnorel.android.screens.camera.settings.video;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.screens.RetriableView;

/**
 * Supplies the RetriableView for the fragment through the module.
 */
public final class CameraVideoSettingsModule_ProvideRetriableViewFactory implements ag3<RetriableView> {
  private final d48<CameraVideoSettingsFragment> fragmentProvider;

  public CameraVideoSettingsModule_ProvideRetriableViewFactory(d48<CameraVideoSettingsFragment> fragmentProvider) {  
    this.fragmentProvider = fragmentProvider;
  }

  public static CameraVideoSettingsModule_ProvideRetriableViewFactory create(d48<CameraVideoSettingsFragment> fragmentProvider) {
    return new CameraVideoSettingsModule_ProvideRetriableViewFactory(fragmentProvider);
  }

  /**
   * Static form for callers that already hold the fragment.
   */
  public static RetriableView provideRetriableView(CameraVideoSettingsFragment fragment) {
    return gx7.e(CameraVideoSettingsModule.INSTANCE.provideRetriableView(fragment));
  }

  @Override
  public RetriableView get() {
    // Reads the fragment provider and calls the module on every call.
    return provideRetriableView(fragmentProvider.get());
  }
}
