/*
 * Supplies HandleUpdateRequestVideoUseCase from two dependencies, a
 * ChooseVideoStreamConfigurationUseCase and a capability-to-mode mapper. It resolves both
 * providers on each get and passes them to the module's createHandleUpdateRequestVideo.
 */
package com.alnorel.android.screens.play.usecases.video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.petc.binding.entity.media.MediaVideoMode;
import com.alnorel.android.petc.binding.entity.media.MediaVideoModeCap;

public final class GameVideoUseCasesModule_ProvideHandleUpdateRequestVideoUseCaseFactory implements Factory<HandleUpdateRequestVideoUseCase> {
    /**
     * Held unresolved, so constructing this factory does not build the choose-configuration use
     * case.
     */
    private final Provider<ChooseVideoStreamConfigurationUseCase> chooseConfigUseCaseProvider;
    private final Provider<Mapper<MediaVideoModeCap, MediaVideoMode>> modeCapMapperProvider;

    public GameVideoUseCasesModule_ProvideHandleUpdateRequestVideoUseCaseFactory(Provider<ChooseVideoStreamConfigurationUseCase> chooseConfigUseCaseProvider,
                                                                                 Provider<Mapper<MediaVideoModeCap, MediaVideoMode>> modeCapMapperProvider) {
        this.chooseConfigUseCaseProvider = chooseConfigUseCaseProvider;
        this.modeCapMapperProvider = modeCapMapperProvider;
    }

    /**
     * Static wrapper over the constructor with the same argument order.
     */
    public static GameVideoUseCasesModule_ProvideHandleUpdateRequestVideoUseCaseFactory create(Provider<ChooseVideoStreamConfigurationUseCase> chooseConfigUseCaseProvider,
                                                                                               Provider<Mapper<MediaVideoModeCap, MediaVideoMode>> modeCapMapperProvider) {
        return new GameVideoUseCasesModule_ProvideHandleUpdateRequestVideoUseCaseFactory(chooseConfigUseCaseProvider,
                modeCapMapperProvider);
    }

    /**
     * The use case comes first and the mapper second, matching the module's parameters; a null
     * module result throws NullPointerException.
     */
    public static HandleUpdateRequestVideoUseCase provideHandleUpdateRequestVideoUseCase(ChooseVideoStreamConfigurationUseCase chooseVideoStreamConfigurationUseCase,
                                                                                         Mapper<MediaVideoModeCap, MediaVideoMode> mediaVideoCapModeMapper) {
        HandleUpdateRequestVideoUseCase handleUpdateRequestVideoUseCase = GameVideoUseCasesModule.INSTANCE.createHandleUpdateRequestVideo(
                chooseVideoStreamConfigurationUseCase,
                mediaVideoCapModeMapper);
        return Preconditions.checkNotNullFromProvides(handleUpdateRequestVideoUseCase);
    }

    @Override
    public HandleUpdateRequestVideoUseCase get() {
        // Each get pulls a value from both providers before calling the module, so whether a new
        // choose-configuration use case is resolved per call depends on that provider.
        return provideHandleUpdateRequestVideoUseCase(chooseConfigUseCaseProvider.get(),
                modeCapMapperProvider.get());
    }
}
