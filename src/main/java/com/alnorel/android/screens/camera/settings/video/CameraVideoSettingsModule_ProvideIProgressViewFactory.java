/*
 * Dagger factory that supplies an IProgressView by passing the fragment to the module. get
 * resolves the fragment on each call, and the static method serves callers that already hold the
 * fragment.
 */
package com.alnorel.android.screens.camera.settings.video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.IProgressView;

public final class CameraVideoSettingsModule_ProvideIProgressViewFactory implements Factory<IProgressView> {
  private final Provider<CameraVideoSettingsFragment> fragmentProvider;

  public CameraVideoSettingsModule_ProvideIProgressViewFactory(Provider<CameraVideoSettingsFragment> fragmentProvider) {  
    this.fragmentProvider = fragmentProvider;
  }

  public static CameraVideoSettingsModule_ProvideIProgressViewFactory create(Provider<CameraVideoSettingsFragment> fragmentProvider) {
    return new CameraVideoSettingsModule_ProvideIProgressViewFactory(fragmentProvider);
  }

  public static IProgressView provideIProgressView(CameraVideoSettingsFragment fragment) {
    // Delegates to the module's provideProgressView, whose name differs from this factory's, and
    // rejects a null result.
    return Preconditions.checkNotNullFromProvides(CameraVideoSettingsModule.INSTANCE.provideProgressView(fragment));
  }

  @Override
  public IProgressView get() {
    return provideIProgressView(fragmentProvider.get());
  }
}
