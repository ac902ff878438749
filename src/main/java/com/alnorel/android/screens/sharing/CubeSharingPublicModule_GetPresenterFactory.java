/*
 * Builds the public-sharing presenter from three use cases. get() pulls one value from each
 * provider on every call and hands them to provideInstance, which delegates to the module's
 * INSTANCE; no presenter is kept here, so any reuse depends on how the caller wraps this factory.
 * create and the constructor only store the providers, so nothing is resolved until get() runs.
 */
package com.alnorel.android.screens.sharing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.camera.settings.CubeUseCase;

public final class CubeSharingPublicModule_GetPresenterFactory implements Factory<CubeSharingPublicContract.Presenter> {
  private final Provider<CubeUseCase> cubeUseCaseProvider;

  private final Provider<CubeSettingsUseCase> settingsUseCaseProvider;

  private final Provider<UpdatePublicCubeSettingsUseCase> updateUseCaseProvider;

  public CubeSharingPublicModule_GetPresenterFactory(
      Provider<CubeUseCase> cubeUseCaseProvider,
      Provider<CubeSettingsUseCase> settingsUseCaseProvider,
      Provider<UpdatePublicCubeSettingsUseCase> updateUseCaseProvider) {
    this.cubeUseCaseProvider = cubeUseCaseProvider;
    this.settingsUseCaseProvider = settingsUseCaseProvider;
    this.updateUseCaseProvider = updateUseCaseProvider;
  }

  public static CubeSharingPublicModule_GetPresenterFactory create(
      Provider<CubeUseCase> cubeUseCaseProvider,
      Provider<CubeSettingsUseCase> settingsUseCaseProvider,
      Provider<UpdatePublicCubeSettingsUseCase> updateUseCaseProvider) {
    return new CubeSharingPublicModule_GetPresenterFactory(cubeUseCaseProvider, settingsUseCaseProvider, updateUseCaseProvider);
  }

  /**
   * Takes already resolved dependencies despite the parameter names, so a caller holding instances
   * can build a presenter without providers.
   */
  public static CubeSharingPublicContract.Presenter provideInstance(
      CubeUseCase cubeUseCaseProvider, CubeSettingsUseCase settingsUseCaseProvider,
      UpdatePublicCubeSettingsUseCase updateUseCaseProvider) {
    // checkNotNullFromProvides returns the presenter unchanged or throws NullPointerException if
    // the module method returned null.
    return Preconditions.checkNotNullFromProvides(CubeSharingPublicModule.INSTANCE.provideCubeSharingPublicPresenter(cubeUseCaseProvider, settingsUseCaseProvider, updateUseCaseProvider));
  }

  @Override
  public CubeSharingPublicContract.Presenter get() {
    // Each call resolves all three providers again, in the order cube, settings, update use case.
    return provideInstance(cubeUseCaseProvider.get(), settingsUseCaseProvider.get(), updateUseCaseProvider.get());
  }
}
