/*
 * Supplies the mute-when-speak screen's use cases, error handler and presenter. Both use cases
 * share the injected AudioSettingsRepository, do their work on the IO scheduler and deliver
 * results on the Android main thread.
 */
package com.alnorel.android.screens.profile.settings.ptt

import android.content.Context
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.gson.Gson
import com.alnorel.android.screens.ErrorHandler
import dagger.Module
import dagger.Provides

@Module
object MuteWhenSpeakSettingModule {

    /**
     * The presenter parameter carries the same qualifier, so it receives this particular handler.
     */
    @MuteWhenSpeakFeatureQualifier
    @Provides
    fun provideErrorHandler(gson: Gson, context: Context): ErrorHandler {
        return ErrorHandler(gson, context)
    }

    @Provides
    fun provideGetMuteWhenSpeakSettingUseCase(
        repository: AudioSettingsRepository
    ): GetMuteWhenSpeakSettingUseCase {
        return GetMuteWhenSpeakSettingUseCase(
            repository,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
    }

    @Provides
    fun provideSetMuteWhenSpeakSettingUseCase(
        repository: AudioSettingsRepository
    ): SetMuteWhenSpeakSettingUseCase {
        return SetMuteWhenSpeakSettingUseCase(repository, Schedulers.io(), AndroidSchedulers.mainThread())
    }

    @Provides
    fun providePresenter(
        @CubeId cubeId: Long,
        getMuteWhenSpeakSettingUseCase: GetMuteWhenSpeakSettingUseCase,
        setMuteWhenSpeakSettingUseCase: SetMuteWhenSpeakSettingUseCase,
        @MuteWhenSpeakFeatureQualifier errorHandler: ErrorHandler
    ): MuteWhenSpeakContract.Presenter {
        // The cube ID comes from the component factory. A value below 1, such as 0, fails here
        // with IllegalStateException at injection time, before the presenter or any use case sees
        // it.
        check(cubeId >= 1L) { "mCubeId == $cubeId" }
        return MuteWhenSpeakPresenter(
            cubeId,
            getMuteWhenSpeakSettingUseCase,
            setMuteWhenSpeakSettingUseCase,
            errorHandler
        )
    }
}
