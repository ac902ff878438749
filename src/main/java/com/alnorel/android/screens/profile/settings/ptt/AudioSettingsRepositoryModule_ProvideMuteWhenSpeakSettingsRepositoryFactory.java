package com.alnorel.android.screens.profile.settings.ptt;

import android.content.Context;

import com.symetec.Preconditions;
import com.symetec.ProviderFactory;
import com.symetec.ViewModelProviderHolder;
import com.alnorel.android.core.network.NewPrivateApi;

/**
 * Provides the audio settings repository from the module's shared instance, resolving the API and
 * context providers again on every get() call.
 */
public final class AudioSettingsRepositoryModule_ProvideMuteWhenSpeakSettingsRepositoryFactory implements ProviderFactory<AudioSettingsRepository> {
  private final ViewModelProviderHolder<NewPrivateApi> apiProvider;

  private final ViewModelProviderHolder<Context> contextProvider;

  public AudioSettingsRepositoryModule_ProvideMuteWhenSpeakSettingsRepositoryFactory(ViewModelProviderHolder<NewPrivateApi> apiProvider, ViewModelProviderHolder<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioSettingsRepository get() {
    return provideRepository(apiProvider.get(), contextProvider.get());
  }

  public static AudioSettingsRepositoryModule_ProvideMuteWhenSpeakSettingsRepositoryFactory create(ViewModelProviderHolder<NewPrivateApi> apiProvider, ViewModelProviderHolder<Context> contextProvider) {
    return new AudioSettingsRepositoryModule_ProvideMuteWhenSpeakSettingsRepositoryFactory(apiProvider, contextProvider);
  }

  /**
   * The generated component calls this directly. A null from the module is rejected here instead
   * of being handed to the use cases.
   */
  public static AudioSettingsRepository provideRepository(NewPrivateApi api, Context context) {
    return Preconditions.checkNotNullFromProvides(AudioSettingsRepositoryModule.instance.provideAudioSettingsRepository(api, context));
  }
}
