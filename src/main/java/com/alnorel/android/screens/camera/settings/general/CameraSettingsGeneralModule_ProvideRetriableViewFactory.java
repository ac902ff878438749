/*
 * Supplies a RetriableView to the Dagger graph: get() pulls the fragment from the injected
 * provider and passes it to the static provideRetriableView. That method asks the module singleton
 * for the view and rejects a null result. create and provideRetriableView are static, so callers
 * can also use them without an instance.
 */
package com.alnorel.android.screens.camera.settings.general;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.RetriableView;

public final class CameraSettingsGeneralModule_ProvideRetriableViewFactory implements Factory<RetriableView> {
  private final Provider<CameraSettingsGeneralFragment> fragmentProvider;

  public CameraSettingsGeneralModule_ProvideRetriableViewFactory(Provider<CameraSettingsGeneralFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  public static CameraSettingsGeneralModule_ProvideRetriableViewFactory create(Provider<CameraSettingsGeneralFragment> fragmentProvider) {
    return new CameraSettingsGeneralModule_ProvideRetriableViewFactory(fragmentProvider);
  }

  /**
   * Builds the view from the module for the given fragment; the module's result goes through Preconditions.checkNotNullFromProvides
   * before it is returned.
   */
  public static RetriableView provideRetriableView(CameraSettingsGeneralFragment fragment) {
    return Preconditions.checkNotNullFromProvides(CameraSettingsGeneralModule.INSTANCE.provideRetriableView(fragment));
  }

  @Override
  public RetriableView get() {
    // The fragment is looked up on every call, so each get() asks the module again instead of
    // reusing an earlier view.
    return provideRetriableView(fragmentProvider.get());
  }
}
