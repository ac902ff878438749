package com.alnorel.android.screens.play.usecases.video;

import com.symetec.InjectionFactory;
import com.symetec.ViewModelProviderHolder;
import com.symetec.ProvisionChecks;
import com.alnorel.android.common.old.mapper.Mapper;
import com.alnorel.android.petc.binding.entity.media.MediaVideoMode;
import com.alnorel.android.petc.binding.entity.media.MediaVideoModeCap;

/**
 * Resolves the chooser and the mapper only inside get(), so neither is needed when this factory is
 * built.
 */
public final class GameVideoUseCasesModule_ProvideHandleUpdateRequestVideoUseCaseFactory implements InjectionFactory<HandleUpdateRequestVideoUseCase> {
    private final ViewModelProviderHolder<ChooseVideoStreamConfigurationUseCase> chooseConfigUseCaseProvider;
    private final ViewModelProviderHolder<Mapper<MediaVideoModeCap, MediaVideoMode>> modeCapMapperProvider;

    public GameVideoUseCasesModule_ProvideHandleUpdateRequestVideoUseCaseFactory(ViewModelProviderHolder<ChooseVideoStreamConfigurationUseCase> chooseConfigUseCaseProvider,
                                                                                 ViewModelProviderHolder<Mapper<MediaVideoModeCap, MediaVideoMode>> modeCapMapperProvider) {
        this.chooseConfigUseCaseProvider = chooseConfigUseCaseProvider;
        this.modeCapMapperProvider = modeCapMapperProvider;
    }

    public static GameVideoUseCasesModule_ProvideHandleUpdateRequestVideoUseCaseFactory create(ViewModelProviderHolder<ChooseVideoStreamConfigurationUseCase> chooseConfigUseCaseProvider,
                                                                                               ViewModelProviderHolder<Mapper<MediaVideoModeCap, MediaVideoMode>> modeCapMapperProvider) {
        return new GameVideoUseCasesModule_ProvideHandleUpdateRequestVideoUseCaseFactory(chooseConfigUseCaseProvider,
                modeCapMapperProvider);
    }

    /**
     * Static variant for callers that already hold both dependencies.
     */
    public static HandleUpdateRequestVideoUseCase provideHandleUpdateRequestVideoUseCase(ChooseVideoStreamConfigurationUseCase chooseVideoStreamConfigurationUseCase,
                                                                                         Mapper<MediaVideoModeCap, MediaVideoMode> mediaVideoCapModeMapper) {
        HandleUpdateRequestVideoUseCase handleUpdateRequestVideoUseCase = GameVideoUseCasesModule.INSTANCE.createHandleUpdateRequestVideo(
                chooseVideoStreamConfigurationUseCase,
                mediaVideoCapModeMapper);
        return ProvisionChecks.checkProvided(handleUpdateRequestVideoUseCase);
    }

    @Override
    public HandleUpdateRequestVideoUseCase get() {
        // Both providers are queried on every call, and the module receives them in this order.
        return provideHandleUpdateRequestVideoUseCase(chooseConfigUseCaseProvider.get(),
                modeCapMapperProvider.get());
    }
}
