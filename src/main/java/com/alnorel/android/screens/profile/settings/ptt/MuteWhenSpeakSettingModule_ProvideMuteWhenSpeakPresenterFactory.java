package com.alnorel.android.screens.profile.settings.ptt;

import com.symetec.Preconditions;
import com.symetec.ProviderFactory;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.screens.ErrorHandler;

public final class MuteWhenSpeakSettingModule_ProvideMuteWhenSpeakPresenterFactory implements ProviderFactory<MuteWhenSpeakContract.Presenter> {
  private  ViewModelProviderHolder<Long> cubeIdProvider;

  private  ViewModelProviderHolder<GetMuteWhenSpeakSettingUseCase> getUseCaseProvider;

  private  ViewModelProviderHolder<SetMuteWhenSpeakSettingUseCase> setUseCaseProvider;

  private  ViewModelProviderHolder<ErrorHandler> errorHandlerProvider;

  @Override
  public MuteWhenSpeakContract.Presenter get() {
    // The boxed cube id is unboxed here, so a null from its provider fails before the presenter's
    // own check for values below 1.
    return create(
        cubeIdProvider.get().longValue(),
        getUseCaseProvider.get(),
        setUseCaseProvider.get(),
        errorHandlerProvider.get());
  }

  /**
   * The component uses this static path directly, and a null presenter from the module is
   * rejected.
   */
  public static MuteWhenSpeakContract.Presenter create(long cubeId, GetMuteWhenSpeakSettingUseCase getUseCase, SetMuteWhenSpeakSettingUseCase setUseCase, ErrorHandler errorHandler) {
    return Preconditions.checkNotNullFromProvides(MuteWhenSpeakSettingModule.instance.providePresenter(cubeId, getUseCase, setUseCase, errorHandler));
  }
}
