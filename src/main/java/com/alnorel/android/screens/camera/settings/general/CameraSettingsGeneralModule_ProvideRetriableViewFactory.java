package com.alnorel.android.screens.camera.settings.general;

import com.symetec.ag3;
import com.symetec.d48;
import com.symetec.gx7;
import com.alnorel.android.screens.RetriableView;

public final class CameraSettingsGeneralModule_ProvideRetriableViewFactory implements ag3<RetriableView> {
  private final d48<CameraSettingsGeneralFragment> fragmentProvider;

  public CameraSettingsGeneralModule_ProvideRetriableViewFactory(d48<CameraSettingsGeneralFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  public static CameraSettingsGeneralModule_ProvideRetriableViewFactory create(d48<CameraSettingsGeneralFragment> fragmentProvider) {
    return new CameraSettingsGeneralModule_ProvideRetriableViewFactory(fragmentProvider);
  }

  /**
   * Builds the view from the module for the given fragment; the module's result goes through gx7.e
   * before it is returned.
   */
  public static RetriableView provideRetriableView(CameraSettingsGeneralFragment fragment) {
    return gx7.e(CameraSettingsGeneralModule.INSTANCE.provideRetriableView(fragment));
  }

  @Override
  public RetriableView get() {
    // The fragment is fetched from the provider on every call, and this factory keeps nothing
    // between calls.
    return provideRetriableView(fragmentProvider.get());
  }
}
