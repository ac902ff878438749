/*
 * Supplies CreateInitialVideoStreamConfigUseCase. The factory keeps providers for the application
 * config, the capability mapper and the SSRC generator, and each get resolves them and passes the
 * values to the module's createInitialVideoStreamConfig. The static provide method does the same
 * work for callers that already hold plain values.
 */
package com.alnorel.android.screens.play.usecases.video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.appconfig.ApplicationConfig;
import com.alnorel.android.petc.binding.entity.media.MediaVideoMode;
import com.alnorel.android.petc.binding.entity.media.MediaVideoModeCap;
import com.alnorel.android.screens.play.usecases.helpers.SsrcGenerator;

public final class GameVideoUseCasesModule_ProvideCreateInitialVideoStreamConfigUseCaseFactory implements Factory<CreateInitialVideoStreamConfigUseCase> {
    /**
     * Providers are held unresolved, and none is queried until get runs.
     */
    private final Provider<ApplicationConfig> applicationConfigProvider;
    private final Provider<Mapper<MediaVideoModeCap, MediaVideoMode>> modeCapMapperProvider;
    private final Provider<SsrcGenerator> ssrcGeneratorProvider;

    public GameVideoUseCasesModule_ProvideCreateInitialVideoStreamConfigUseCaseFactory(Provider<ApplicationConfig> applicationConfigProvider,
                                                                                       Provider<Mapper<MediaVideoModeCap, MediaVideoMode>> modeCapMapperProvider,
                                                                                       Provider<SsrcGenerator> ssrcGeneratorProvider) {
        this.applicationConfigProvider = applicationConfigProvider;
        this.modeCapMapperProvider = modeCapMapperProvider;
        this.ssrcGeneratorProvider = ssrcGeneratorProvider;
    }

    /**
     * Returns a new factory wrapping the same three providers in the same order.
     */
    public static GameVideoUseCasesModule_ProvideCreateInitialVideoStreamConfigUseCaseFactory create(Provider<ApplicationConfig> applicationConfigProvider,
                                                                                                    Provider<Mapper<MediaVideoModeCap, MediaVideoMode>> modeCapMapperProvider,
                                                                                                    Provider<SsrcGenerator> ssrcGeneratorProvider) {
        return new GameVideoUseCasesModule_ProvideCreateInitialVideoStreamConfigUseCaseFactory(applicationConfigProvider,
                modeCapMapperProvider,
                ssrcGeneratorProvider);
    }

    /**
     * The module receives config, mapper and generator in this order; checkNotNullFromProvides
     * rejects a null result with NullPointerException.
     */
    public static CreateInitialVideoStreamConfigUseCase provideCreateInitialVideoStreamConfigUseCase(ApplicationConfig applicationConfig,
                                                                                                     Mapper<MediaVideoModeCap, MediaVideoMode> modeCapMediaVideoModeMapper,
                                                                                                     SsrcGenerator ssrcGenerator) {
        CreateInitialVideoStreamConfigUseCase createInitialVideoStreamConfigUseCase = GameVideoUseCasesModule.INSTANCE.createInitialVideoStreamConfig(
                applicationConfig,
                modeCapMediaVideoModeMapper,
                ssrcGenerator);
        return Preconditions.checkNotNullFromProvides(createInitialVideoStreamConfigUseCase);
    }

    @Override
    public CreateInitialVideoStreamConfigUseCase get() {
        // Every get resolves all three providers again and calls the module anew, so any sharing
        // of the config, generator or use case comes from the providers or the module, not from
        // this class.
        return provideCreateInitialVideoStreamConfigUseCase(applicationConfigProvider.get(),
                modeCapMapperProvider.get(),
                ssrcGeneratorProvider.get());
    }
}
