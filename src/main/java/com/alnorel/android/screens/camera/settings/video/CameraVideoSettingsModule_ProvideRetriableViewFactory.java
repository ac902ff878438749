/*
 * Dagger factory that supplies a RetriableView built by the module from the fragment. get looks
 * the fragment up through its provider on each call, and the static method skips the provider for
 * callers that already hold it.
 */
package com.alnorel.android.screens.camera.settings.video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.RetriableView;

public final class CameraVideoSettingsModule_ProvideRetriableViewFactory implements Factory<RetriableView> {
  private final Provider<CameraVideoSettingsFragment> fragmentProvider;

  public CameraVideoSettingsModule_ProvideRetriableViewFactory(Provider<CameraVideoSettingsFragment> fragmentProvider) {  
    this.fragmentProvider = fragmentProvider;
  }

  public static CameraVideoSettingsModule_ProvideRetriableViewFactory create(Provider<CameraVideoSettingsFragment> fragmentProvider) {
    return new CameraVideoSettingsModule_ProvideRetriableViewFactory(fragmentProvider);
  }

  public static RetriableView provideRetriableView(CameraVideoSettingsFragment fragment) {
    // A null module result fails here through checkNotNullFromProvides instead of reaching the
    // view holders.
    return Preconditions.checkNotNullFromProvides(CameraVideoSettingsModule.INSTANCE.provideRetriableView(fragment));
  }

  @Override
  public RetriableView get() {
    return provideRetriableView(fragmentProvider.get());
  }
}
