/*
 * Provides the presenter for one cube by passing the cube id, both use cases and the error handler
 * to the module singleton. The provider-based create builds this factory, and its get() reads
 * every provider again on each call. The long-based create is the direct path the component uses,
 * and it throws if the module returns null. No range check on the cube id happens in this class.
 */
package com.alnorel.android.screens.profile.settings.ptt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.ErrorHandler;

public final class MuteWhenSpeakSettingModule_ProvideMuteWhenSpeakPresenterFactory implements Factory<MuteWhenSpeakContract.Presenter> {
  /**
   * Holds the id boxed so it fits the Provider type; get() unboxes it before the call.
   */
  private  Provider<Long> cubeIdProvider;

  private  Provider<GetMuteWhenSpeakSettingUseCase> getUseCaseProvider;

  private  Provider<SetMuteWhenSpeakSettingUseCase> setUseCaseProvider;

  private  Provider<ErrorHandler> errorHandlerProvider;

  public MuteWhenSpeakSettingModule_ProvideMuteWhenSpeakPresenterFactory(
      Provider<Long> cubeIdProvider, Provider<GetMuteWhenSpeakSettingUseCase> getUseCaseProvider,
      Provider<SetMuteWhenSpeakSettingUseCase> setUseCaseProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.cubeIdProvider = cubeIdProvider;
    this.getUseCaseProvider = getUseCaseProvider;
    this.setUseCaseProvider = setUseCaseProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MuteWhenSpeakSettingModule_ProvideMuteWhenSpeakPresenterFactory create(
      Provider<Long> cubeIdProvider, Provider<GetMuteWhenSpeakSettingUseCase> getUseCaseProvider,
      Provider<SetMuteWhenSpeakSettingUseCase> setUseCaseProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new MuteWhenSpeakSettingModule_ProvideMuteWhenSpeakPresenterFactory(cubeIdProvider,
        getUseCaseProvider, setUseCaseProvider, errorHandlerProvider);
  }

  @Override
  public MuteWhenSpeakContract.Presenter get() {
    return create(
        cubeIdProvider.get().longValue(),
        getUseCaseProvider.get(),
        setUseCaseProvider.get(),
        errorHandlerProvider.get());
  }

  public static MuteWhenSpeakContract.Presenter create(long cubeId, GetMuteWhenSpeakSettingUseCase getUseCase, SetMuteWhenSpeakSettingUseCase setUseCase, ErrorHandler errorHandler) {
    return Preconditions.checkNotNullFromProvides(MuteWhenSpeakSettingModule.INSTANCE.providePresenter(cubeId, getUseCase, setUseCase, errorHandler));
  }
}
