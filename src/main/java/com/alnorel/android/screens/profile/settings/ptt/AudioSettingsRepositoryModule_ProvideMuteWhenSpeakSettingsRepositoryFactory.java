/*
 * Builds the AudioSettingsRepository for this screen from the private API client and an Android
 * Context by delegating to the module singleton. The factory form pulls both values from its
 * providers on each get() call. The static provideRepository path is the one the component calls
 * directly, and it throws if the module returns null.
 */
package com.alnorel.android.screens.profile.settings.ptt;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.core.network.NewPrivateApi;

public final class AudioSettingsRepositoryModule_ProvideMuteWhenSpeakSettingsRepositoryFactory implements Factory<AudioSettingsRepository> {
  private final Provider<NewPrivateApi> apiProvider;

  private final Provider<Context> contextProvider;

  public AudioSettingsRepositoryModule_ProvideMuteWhenSpeakSettingsRepositoryFactory(Provider<NewPrivateApi> apiProvider, Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioSettingsRepository get() {
    // Each call reads both providers again, so nothing is cached between calls.
    return provideRepository(apiProvider.get(), contextProvider.get());
  }

  public static AudioSettingsRepositoryModule_ProvideMuteWhenSpeakSettingsRepositoryFactory create(Provider<NewPrivateApi> apiProvider, Provider<Context> contextProvider) {
    return new AudioSettingsRepositoryModule_ProvideMuteWhenSpeakSettingsRepositoryFactory(apiProvider, contextProvider);
  }

  public static AudioSettingsRepository provideRepository(NewPrivateApi api, Context context) {
    return Preconditions.checkNotNullFromProvides(AudioSettingsRepositoryModule.INSTANCE.provideAudioSettingsRepository(api, context));
  }
}
