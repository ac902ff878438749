/*
 * Dagger factory for VideoQualityManager. Each get reads a MediaVideoMode-to-VideoParameters
 * mapper from its provider and passes it to the static
 * GameUseCasesModule.provideVideoQualityManager, rejecting a null result with a
 * NullPointerException.
 */
package com.alnorel.android.screens.play.usecases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.alnorel.android.appconfig.VideoParameters;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.video.VideoQualityManager;
import com.alnorel.petc.model.media.MediaVideoMode;

import javax.inject.Provider;

public final class GameUseCasesModule_ProvideVideoQualityManagerFactory implements Factory {
  private final GameUseCasesModule module;

  private final Provider<Mapper<MediaVideoMode, VideoParameters>> mapperProvider;

  /**
   * Private, so instances come through create; both arguments are asserted non-null when
   * assertions are on.
   */
  private GameUseCasesModule_ProvideVideoQualityManagerFactory(GameUseCasesModule module,
      Provider<Mapper<MediaVideoMode, VideoParameters>> mapperProvider) {
    assert module != null;
    this.module = module;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public final Object get() {
    return Preconditions.checkNotNull(
        GameUseCasesModule.provideVideoQualityManager(mapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoQualityManager> create(GameUseCasesModule module,
      Provider<Mapper<MediaVideoMode, VideoParameters>> mapperProvider) {
    return new GameUseCasesModule_ProvideVideoQualityManagerFactory(module, mapperProvider);
  }
}
