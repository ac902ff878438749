/*
 * Dagger provision factory that builds a HandleUpdateResponseVideoUseCase. It pulls a chooser, a
 * resolution helper and a video mode mapper from three providers and hands them to
 * GameVideoUseCasesModule.INSTANCE.createHandleUpdateResponseVideo. The container calls create
 * once to wire the providers, then calls get whenever the use case is needed. Nothing is cached
 * here, so each get returns whatever the module method builds from freshly fetched dependencies.
 */
package com.alnorel.android.screens.play.usecases.video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.petc.binding.entity.media.MediaVideoMode;
import com.alnorel.android.petc.binding.entity.media.MediaVideoModeCap;
import com.alnorel.android.screens.play.usecases.helpers.ResolutionHelper;

/**
 * Provision factory for HandleUpdateResponseVideoUseCase. Every get() asks
 * GameVideoUseCasesModule.INSTANCE to build the use case again from the three providers.
 */
public final class GameVideoUseCasesModule_ProvideHandleUpdateResponseVideoUseCaseFactory implements Factory<HandleUpdateResponseVideoUseCase> {
  /**
   * The providers are stored without being resolved, so each dependency is fetched lazily on every
   * get call rather than once at construction.
   */
  private final Provider<ChooseVideoStreamConfigurationUseCase> chooseVideoStreamConfigurationUseCaseProvider;

  private final Provider<ResolutionHelper> resolutionHelperProvider;

  private final Provider<Mapper<MediaVideoModeCap, MediaVideoMode>> mediaVideoModeMapperProvider;

  public GameVideoUseCasesModule_ProvideHandleUpdateResponseVideoUseCaseFactory(
      Provider<ChooseVideoStreamConfigurationUseCase> chooseVideoStreamConfigurationUseCaseProvider, Provider<ResolutionHelper> resolutionHelperProvider, Provider<Mapper<MediaVideoModeCap, MediaVideoMode>> mediaVideoModeMapperProvider) {
    this.chooseVideoStreamConfigurationUseCaseProvider = chooseVideoStreamConfigurationUseCaseProvider;
    this.resolutionHelperProvider = resolutionHelperProvider;
    this.mediaVideoModeMapperProvider = mediaVideoModeMapperProvider;
  }

  public static GameVideoUseCasesModule_ProvideHandleUpdateResponseVideoUseCaseFactory create(Provider<ChooseVideoStreamConfigurationUseCase> chooseVideoStreamConfigurationUseCaseProvider, Provider<ResolutionHelper> resolutionHelperProvider, Provider<Mapper<MediaVideoModeCap, MediaVideoMode>> mediaVideoModeMapperProvider) {
    return new GameVideoUseCasesModule_ProvideHandleUpdateResponseVideoUseCaseFactory(chooseVideoStreamConfigurationUseCaseProvider, resolutionHelperProvider, mediaVideoModeMapperProvider);
  }

  /**
   * Static entry point that needs no factory instance. Preconditions.checkNotNull throws a
   * NullPointerException if the module method returns null, so callers never receive null.
   */
  public static HandleUpdateResponseVideoUseCase proxyProvideHandleUpdateResponseVideoUseCase(ChooseVideoStreamConfigurationUseCase chooseVideoStreamConfigurationUseCase, ResolutionHelper resolutionHelper, Mapper<MediaVideoModeCap, MediaVideoMode> mediaVideoModeMapper) {
    return Preconditions.checkNotNull(GameVideoUseCasesModule.INSTANCE.createHandleUpdateResponseVideo(chooseVideoStreamConfigurationUseCase, resolutionHelper, mediaVideoModeMapper));
  }

  @Override
  public HandleUpdateResponseVideoUseCase get() {
    // Resolves the three providers in argument order, then delegates to the static proxy so the
    // same null check applies on this path.
    return proxyProvideHandleUpdateResponseVideoUseCase(chooseVideoStreamConfigurationUseCaseProvider.get(), resolutionHelperProvider.get(), mediaVideoModeMapperProvider.get());
  }
}
