/*
 * Dagger module that supplies the game settings screen's objects: a private preferences file, the
 * camera, laser and sound use cases, an error handler, and the presenter that receives them all.
 * Every provider here is @PerView, so each object is created once per GameSettingsComponent and
 * shared inside it. The laser and sound use cases do their work on the io scheduler and deliver
 * results on the main thread. The camera settings use case is given the main thread for both.
 */
package com.alnorel.android.screens.play.settings

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers
import com.alnorel.android.di.LocalPreferences
import com.alnorel.android.di.PerView
import com.alnorel.android.petc.api.CameraPetcSettingsRepository
import com.alnorel.android.play.controllers.PlayController
import com.alnorel.android.screens.camera.settings.base.petc.GetCameraPetcSettingsUseCase
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor
import com.alnorel.android.screens.profile.settings.ptt.AudioSettingsRepository
import dagger.Module
import dagger.Provides

/**
 * Name of the SharedPreferences file; changing it leaves values saved under the old name unread.
 */
private const val GAME_SETTINGS_PREFERENCE_NAME = "com.alnorel.android.game_settings_preferences"

@Module
internal object GameSettingsModule {

    @Provides
    @LocalPreferences
    @PerView
    fun providePreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(GAME_SETTINGS_PREFERENCE_NAME, Context.MODE_PRIVATE)
    }

    @Provides
    @PerView
    fun provideGetCameraPetcSettingsUseCase(
        cameraPetcSettingsRepository: CameraPetcSettingsRepository
    ): GetCameraPetcSettingsUseCase {
        // Both schedulers are the main thread, so this use case's work and its results both stay
        // on the UI thread.
        return GetCameraPetcSettingsUseCase(
                cameraPetcSettingsRepository,
                AndroidSchedulers.mainThread(),
                AndroidSchedulers.mainThread()
        )
    }

    @Provides
    @PerView
    fun provideErrorHandler(gson: Gson, context: Context): GameSettingsErrorHandler {
        return GameSettingsErrorHandler(gson, context)
    }

    @Provides
    @PerView
    fun provideGameLaserSettingUseCase(playController: PlayController): GameLaserSettingUseCase {
        // Controller calls run on the io scheduler, and the emitted value is observed on the main
        // thread.
        return GameLaserSettingUseCase(playController, Schedulers.io(), AndroidSchedulers.mainThread())
    }

    @Provides
    @PerView
    fun provideGameSoundSettingUseCase(
        playController: PlayController,
        audioSettingsRepository: AudioSettingsRepository
    ): GameSoundSettingUseCase {
        return GameSoundSettingUseCase(
                playController,
                audioSettingsRepository,
                Schedulers.io(),
                AndroidSchedulers.mainThread()
        )
    }

    /**
     * Returns the implementation behind the contract interface, so the view depends only on
     * GameSettingsContract.Presenter.
     */
    @Provides
    @PerView
    fun providePresenter(
        gameSoundSettingUseCase: GameSoundSettingUseCase,
        gameLaserSettingUseCase: GameLaserSettingUseCase,
        getCameraPetcSettingsUseCase: GetCameraPetcSettingsUseCase,
        onboardingTrackerActionInteractor: OnboardingTrackerActionInteractor,
        errorHandler: GameSettingsErrorHandler,
        context: Context,
        playController: PlayController,
        @LocalPreferences sharedPreferences: SharedPreferences
    ): GameSettingsContract.Presenter {
        return GameSettingsPresenter(
            gameSoundSettingUseCase,
            gameLaserSettingUseCase,
            getCameraPetcSettingsUseCase,
            onboardingTrackerActionInteractor,
            errorHandler,
            context,
            playController,
            sharedPreferences
        )
    }
}
