/*
 * Supplies ChooseVideoStreamConfigurationUseCase to the dependency graph. It stores one provider
 * per dependency and, on each get, resolves all four and hands them to the module's
 * createChooseVideoStreamConfiguration through the static provide method. Other generated code can
 * also call that method directly with plain values.
 */
package com.alnorel.android.screens.play.usecases.video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.appconfig.VideoParameters;
import com.alnorel.android.petc.binding.entity.media.MediaVideoMode;
import com.alnorel.android.petc.binding.entity.media.MediaVideoModeCap;
import com.alnorel.android.screens.play.usecases.helpers.ResolutionHelper;
import com.alnorel.android.videoquality.IsAllowableVideoModeUseCase;

public final class GameVideoUseCasesModule_ProvideChooseVideoStreamConfigurationUseCaseFactory implements Factory<ChooseVideoStreamConfigurationUseCase> {
    /**
     * The four providers are held unresolved and are queried only inside get, in declaration
     * order.
     */
    private final Provider<IsAllowableVideoModeUseCase> isAllowableVideoModeUseCaseProvider;
    private final Provider<ResolutionHelper> resolutionHelperProvider;
    private final Provider<Mapper<VideoParameters, MediaVideoMode>> videoParametersMapperProvider;
    private final Provider<Mapper<MediaVideoModeCap, MediaVideoMode>> modeCapMapperProvider;

    /**
     * Storing the providers resolves nothing, so building this factory never triggers creation of
     * any dependency.
     */
    public GameVideoUseCasesModule_ProvideChooseVideoStreamConfigurationUseCaseFactory(Provider<IsAllowableVideoModeUseCase> isAllowableVideoModeUseCaseProvider,
                                                                                       Provider<ResolutionHelper> resolutionHelperProvider,
                                                                                       Provider<Mapper<VideoParameters, MediaVideoMode>> videoParametersMapperProvider,
                                                                                       Provider<Mapper<MediaVideoModeCap, MediaVideoMode>> mediaVideoCapModeMapperProvider) {
        this.isAllowableVideoModeUseCaseProvider = isAllowableVideoModeUseCaseProvider;
        this.resolutionHelperProvider = resolutionHelperProvider;
        this.videoParametersMapperProvider = videoParametersMapperProvider;
        this.modeCapMapperProvider = mediaVideoCapModeMapperProvider;
    }

    /**
     * Passes the providers through unchanged and in the same order; the last one becomes the
     * capability mapper provider.
     */
    public static GameVideoUseCasesModule_ProvideChooseVideoStreamConfigurationUseCaseFactory create(Provider<IsAllowableVideoModeUseCase> isAllowableVideoModeUseCaseProvider,
                                                                                                     Provider<ResolutionHelper> resolutionHelperProvider,
                                                                                                     Provider<Mapper<VideoParameters, MediaVideoMode>> videoParametersMapperProvider,
                                                                                                     Provider<Mapper<MediaVideoModeCap, MediaVideoMode>> mediaVideoCapModeMapperProvider) {
        return new GameVideoUseCasesModule_ProvideChooseVideoStreamConfigurationUseCaseFactory(isAllowableVideoModeUseCaseProvider,
                resolutionHelperProvider,
                videoParametersMapperProvider,
                mediaVideoCapModeMapperProvider);
    }

    /**
     * Arguments reach the module in the same order; the two mapper parameters differ in input
     * type, so swapping them fails to compile rather than silently mixing them up.
     */
    public static ChooseVideoStreamConfigurationUseCase provideChooseVideoStreamConfigurationUseCase(IsAllowableVideoModeUseCase isAllowableVideoModeUseCase,
                                                                                                     ResolutionHelper resolutionHelper,
                                                                                                     Mapper<VideoParameters, MediaVideoMode> videoParametersMapper,
                                                                                                     Mapper<MediaVideoModeCap, MediaVideoMode> mediaVideoCapMediaVideoModeMapper) {
        ChooseVideoStreamConfigurationUseCase chooseVideoStreamConfigurationUseCase = GameVideoUseCasesModule.INSTANCE.createChooseVideoStreamConfiguration(
                isAllowableVideoModeUseCase,
                resolutionHelper,
                videoParametersMapper,
                mediaVideoCapMediaVideoModeMapper);
        // Throws NullPointerException if the module returns null, so a null use case never reaches
        // callers.
        return Preconditions.checkNotNullFromProvides(chooseVideoStreamConfigurationUseCase);
    }

    @Override
    public ChooseVideoStreamConfigurationUseCase get() {
        // Nothing is cached: every get queries all four providers and calls the module again, so
        // whether repeated gets share instances depends on the providers and the module.
        return provideChooseVideoStreamConfigurationUseCase(isAllowableVideoModeUseCaseProvider.get(),
                resolutionHelperProvider.get(),
                videoParametersMapperProvider.get(),
                modeCapMapperProvider.get());
    }
}
