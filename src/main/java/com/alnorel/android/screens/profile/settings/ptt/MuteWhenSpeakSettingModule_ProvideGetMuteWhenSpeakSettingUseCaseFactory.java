/*
 * Provides the use case that reads the mute flag, building it from an AudioSettingsRepository
 * through the module singleton. create with a Provider builds this factory, while create with a
 * repository builds the use case directly and throws if the module returns null.
 */
package com.alnorel.android.screens.profile.settings.ptt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MuteWhenSpeakSettingModule_ProvideGetMuteWhenSpeakSettingUseCaseFactory implements Factory<GetMuteWhenSpeakSettingUseCase> {
  private  Provider<AudioSettingsRepository> repositoryProvider;

  public MuteWhenSpeakSettingModule_ProvideGetMuteWhenSpeakSettingUseCaseFactory(
      Provider<AudioSettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MuteWhenSpeakSettingModule_ProvideGetMuteWhenSpeakSettingUseCaseFactory create(
      Provider<AudioSettingsRepository> repositoryProvider) {
    return new MuteWhenSpeakSettingModule_ProvideGetMuteWhenSpeakSettingUseCaseFactory(
        repositoryProvider);
  }

  @Override
  public GetMuteWhenSpeakSettingUseCase get() {
    // A repository is fetched from the provider again on each call.
    return create(
        repositoryProvider.get());
  }

  public static GetMuteWhenSpeakSettingUseCase create(AudioSettingsRepository repository) {
    return Preconditions.checkNotNullFromProvides(MuteWhenSpeakSettingModule.INSTANCE.provideGetMuteWhenSpeakSettingUseCase(repository));
  }
}
