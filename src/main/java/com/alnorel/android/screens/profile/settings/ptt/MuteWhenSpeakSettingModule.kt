package com.alnorel.android.screens.profile.settings.ptt

import android.content.Context
import com.symetec.pz8
import com.symetec.wo
import com.symetec.ye4
import com.alnorel.android.screens.ErrorHandler
import dagger.Module
import dagger.Provides

@Module
object MuteWhenSpeakSettingModule {

    @MuteWhenSpeakFeatureQualifier
    @Provides
    fun provideErrorHandler(gson: ye4, context: Context): ErrorHandler {
        return ErrorHandler(gson, context)
    }

    /**
     * Unscoped, so each injection gets a new use case and its stored cube id is not shared.
     */
    @Provides
    fun provideGetMuteWhenSpeakSettingUseCase(
        repository: AudioSettingsRepository
    ): GetMuteWhenSpeakSettingUseCase {
        return GetMuteWhenSpeakSettingUseCase(
            repository,
            pz8.b(),
            wo.a()
        )
    }

    @Provides
    fun provideSetMuteWhenSpeakSettingUseCase(
        repository: AudioSettingsRepository
    ): SetMuteWhenSpeakSettingUseCase {
        return SetMuteWhenSpeakSettingUseCase(repository, pz8.b(), wo.a())
    }

    @Provides
    fun providePresenter(
        @CubeId cubeId: Long,
        getMuteWhenSpeakSettingUseCase: GetMuteWhenSpeakSettingUseCase,
        setMuteWhenSpeakSettingUseCase: SetMuteWhenSpeakSettingUseCase,
        @MuteWhenSpeakFeatureQualifier errorHandler: ErrorHandler
    ): MuteWhenSpeakContract.Presenter {
        // Throws IllegalStateException at injection time for an id below 1, before any use case
        // runs.
        check(cubeId >= 1L) { "mCubeId == $cubeId" }
        return MuteWhenSpeakPresenter(
            cubeId,
            getMuteWhenSpeakSettingUseCase,
            setMuteWhenSpeakSettingUseCase,
            errorHandler
        )
    }
}
