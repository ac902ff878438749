package com.alnorel.android.screens.sharing;

import com.symetec.Factory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.Preconditions;
import com.alnorel.android.screens.camera.settings.CubeUseCase;

/**
 * Builds a presenter through CubeSharingPublicModule from three use cases, each taken from its own
 * holder.
 */
public final class CubeSharingPublicModule_GetPresenterFactory implements Factory<CubeSharingPublicContract.Presenter> {
  private final ViewModelProviderHolder<CubeUseCase> cubeUseCaseProvider;

  private final ViewModelProviderHolder<CubeSettingsUseCase> settingsUseCaseProvider;

  private final ViewModelProviderHolder<UpdatePublicCubeSettingsUseCase> updateUseCaseProvider;

  public CubeSharingPublicModule_GetPresenterFactory(
      ViewModelProviderHolder<CubeUseCase> cubeUseCaseProvider,
      ViewModelProviderHolder<CubeSettingsUseCase> settingsUseCaseProvider,
      ViewModelProviderHolder<UpdatePublicCubeSettingsUseCase> updateUseCaseProvider) {
    this.cubeUseCaseProvider = cubeUseCaseProvider;
    this.settingsUseCaseProvider = settingsUseCaseProvider;
    this.updateUseCaseProvider = updateUseCaseProvider;
  }

  public static CubeSharingPublicModule_GetPresenterFactory create(
      ViewModelProviderHolder<CubeUseCase> cubeUseCaseProvider,
      ViewModelProviderHolder<CubeSettingsUseCase> settingsUseCaseProvider,
      ViewModelProviderHolder<UpdatePublicCubeSettingsUseCase> updateUseCaseProvider) {
    return new CubeSharingPublicModule_GetPresenterFactory(cubeUseCaseProvider, settingsUseCaseProvider, updateUseCaseProvider);
  }

  /**
   * Lets callers that already have the three use cases build a presenter without the holders.
   */
  public static CubeSharingPublicContract.Presenter provideInstance(
      CubeUseCase cubeUseCaseProvider, CubeSettingsUseCase settingsUseCaseProvider,
      UpdatePublicCubeSettingsUseCase updateUseCaseProvider) {
    return Preconditions.checkNotNullFromProvides(CubeSharingPublicModule.INSTANCE.getPresenter(cubeUseCaseProvider, settingsUseCaseProvider, updateUseCaseProvider));
  }

  @Override
  public CubeSharingPublicContract.Presenter get() {
    // Each get() reads all three holders again and calls the module again. Whether instances are
    // reused depends on the holders and the module, not on this class.
    return provideInstance(cubeUseCaseProvider.get(), settingsUseCaseProvider.get(), updateUseCaseProvider.get());
  }
}
