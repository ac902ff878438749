package com.alnorel.android.screens.profile.settings.ptt;

import com.symetec.Preconditions;
import com.symetec.ProviderFactory;
import com.symetec.ViewModelProviderHolder;

public final class MuteWhenSpeakSettingModule_ProvideSetMuteWhenSpeakSettingUseCaseFactory implements ProviderFactory<SetMuteWhenSpeakSettingUseCase> {
  private  ViewModelProviderHolder<AudioSettingsRepository> repositoryProvider;

  @Override
  public SetMuteWhenSpeakSettingUseCase get() {
    return create(
        repositoryProvider.get());
  }

  /**
   * Same shape as the get use case factory. The component calls this with its own repository
   * instance, separate from the get side.
   */
  public static SetMuteWhenSpeakSettingUseCase create(AudioSettingsRepository repository) {
    return Preconditions.checkNotNullFromProvides(MuteWhenSpeakSettingModule.instance.provideSetMuteWhenSpeakSettingUseCase(repository));
  }
}
