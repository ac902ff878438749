/*
 * Builds the play screen's per-activity objects: each function takes its dependencies as
 * parameters and returns one instance, scoped with @PerActivity. Settings helpers come from
 * SharedPreferences and call flags from Firebase Remote Config. The audio controllers for the
 * three player types feed PlayAudioController, which joins the laser controller and the players in
 * PlayController, and PlayController is then handed out again as the FrameCounter. The poller
 * feeds the queue-info use case, which the presenter receives with the game and onboarding
 * collaborators, and players and per-type audio controllers arrive wrapped in Lazy so none is
 * created before it is first asked for.
 */
package com.alnorel.android.screens.play

import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.symetec.FrameCounter
import dagger.Lazy
import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.gson.Gson
import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.di.PerActivity
import com.alnorel.android.metrics.CallMetricsFactory
import com.alnorel.android.metrics.MetricsConsumer
import com.alnorel.android.model.types.Capability
import com.alnorel.android.petc.api.repository.QueueInfoRepository
import com.alnorel.android.petc.usecases.PeriodicPoller
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase
import com.alnorel.android.petc.usecases.Poller
import com.alnorel.android.play.controllers.PlayController
import com.alnorel.android.play.controllers.PlayHandler
import com.alnorel.android.play.controllers.audio.AudioPlayerController
import com.alnorel.android.play.controllers.audio.NgStreamingAudioPlayerController
import com.alnorel.android.play.controllers.audio.PJSIPAudioPlayerController
import com.alnorel.android.play.controllers.audio.PlayAudioController
import com.alnorel.android.play.controllers.audio.PlayerType
import com.alnorel.android.play.controllers.audio.ShangYungAudioPlayerController
import com.alnorel.android.play.laser.LaserController
import com.alnorel.android.play.laser.SmoothLaserController
import com.alnorel.android.play.laser.StubLaserController
import com.alnorel.android.play.shangyung.ShangYungPlayer
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor
import com.alnorel.android.screens.play.usecases.GameComposeUseCase
import com.alnorel.android.screens.play.usecases.GameStatesDispatcherUseCase
import com.alnorel.android.screens.settings.AudioEffectsHelper
import com.alnorel.android.screens.settings.DefaultGameEffectsHelper
import com.alnorel.android.screens.settings.GameEffectsHelper
import com.alnorel.player.PJSIPAudioPlayer
import com.alnorel.player.VideoPlayer

object GameModule {
    @PerActivity
    fun provideGameEffectsHelper(sharedPreferences: SharedPreferences, gson: Gson): GameEffectsHelper {
        return DefaultGameEffectsHelper(sharedPreferences, gson)
    }

    @PerActivity
    fun provideAudioEffectsHelper(sharedPreferences: SharedPreferences): AudioEffectsHelper {
        return AudioEffectsHelper(sharedPreferences)
    }

    /**
     * Call flags read Firebase Remote Config, so their values come from that config instance
     * rather than from local preferences.
     */
    @PerActivity
    fun provideCallFlags(
        firebaseRemoteConfig: FirebaseRemoteConfig
    ): CallFlags {
        return FirebaseCallFlags(firebaseRemoteConfig)
    }

    /**
     * No new object is made here: the PlayController instance itself is returned, so code asking
     * for a FrameCounter shares the same controller state.
     */
    @PerActivity
    fun provideSessionController(playController: PlayController): FrameCounter {
        return playController
    }

    /**
     * The choice is made once per activity from the cube's capability list: a cube listing the
     * laser capability name gets a new SmoothLaserController, and any other cube gets the single
     * StubLaserController object.
     */
    @PerActivity
    fun provideLaserController(cube: Cube): LaserController {
        return if (cube.capabilities.contains(Capability.LASER.capabilityName)) {
            SmoothLaserController()
        } else {
            StubLaserController
        }
    }

    /**
     * The video player is passed on still wrapped in Lazy, so building this controller does not
     * yet create a VideoPlayer.
     */
    @PerActivity
    fun provideNgStreamingAudioPlayerController(
        audioEffectsHelper: AudioEffectsHelper,
        videoPlayerProvider: Lazy<VideoPlayer>
    ): NgStreamingAudioPlayerController {
        return NgStreamingAudioPlayerController(
            audioEffectsHelper,
            videoPlayerProvider
        )
    }

    /**
     * As with the streaming controller, the PJSIP player stays behind Lazy until the controller
     * first asks for it.
     */
    @PerActivity
    fun providePJSIPAudioPlayerController(
        audioEffectsHelper: AudioEffectsHelper,
        pjsipAudioPlayerProvider: Lazy<PJSIPAudioPlayer>
    ): PJSIPAudioPlayerController {
        return PJSIPAudioPlayerController(
            audioEffectsHelper,
            pjsipAudioPlayerProvider
        )
    }

    @PerActivity
    fun provideQueueInfoUseCase(
        queueInfoRepository: QueueInfoRepository,
        poller: Poller
    ): PetcQueueInfoUseCase {
        // Both scheduler arguments are the Android main thread.
        return PetcQueueInfoUseCase(
            queueInfoRepository,
            poller,
            AndroidSchedulers.mainThread(),
            AndroidSchedulers.mainThread()
        )
    }

    @PerActivity
    fun providePlayAudioController(
        context: Context,
        pjsipAudioPlayerControllerProvider: Lazy<PJSIPAudioPlayerController>,
        shangYungAudioPlayerControllerProvider: Lazy<ShangYungAudioPlayerController>,
        ngStreamingAudioPlayerController: Lazy<NgStreamingAudioPlayerController>
    ): PlayAudioController {
        // Each PlayerType key maps to its own Lazy controller, so only the controllers that
        // PlayAudioController actually calls get() on are built. The cast lets the three concrete
        // controller types share one map value type, and the AudioManager is taken from the
        // context's audio system service.
        return PlayAudioController(
            mapOf(
                PlayerType.PJSIP to pjsipAudioPlayerControllerProvider,
                PlayerType.SHANG_YUNG to shangYungAudioPlayerControllerProvider,
                PlayerType.NG_STREAMING to ngStreamingAudioPlayerController
            ) as Map<PlayerType, Lazy<AudioPlayerController<AudioPlayerController.StreamData>>>,
            context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        )
    }

    @PerActivity
    fun providePlayController(
        playHandler: PlayHandler,
        videoPlayerProvider: Lazy<VideoPlayer>,
        laserController: LaserController,
        shangYungPlayerProvider: Lazy<ShangYungPlayer>,
        playAudioController: PlayAudioController,
        metricsConsumer: MetricsConsumer,
        callMetricsFactory: CallMetricsFactory,
        callFlags: CallFlags
    ): PlayController {
        // The constructor receives the same PlayAudioController, LaserController and CallFlags
        // instances the functions above provide for this activity.
        return PlayController(
            playHandler,
            videoPlayerProvider,
            laserController,
            shangYungPlayerProvider,
            playAudioController,
            metricsConsumer,
            callMetricsFactory,
            callFlags
        )
    }

    /**
     * Every poller for this activity is a PeriodicPoller built with the argument 20000L, and it is
     * the one passed to the queue-info use case.
     */
    @PerActivity
    fun providePoller(): Poller {
        return PeriodicPoller(20000L)
    }

    @PerActivity
    fun providePresenter(
        gameComposeUseCase: GameComposeUseCase,
        gameStatesDispatcherUseCase: GameStatesDispatcherUseCase,
        gameEffectsHelper: GameEffectsHelper,
        petcQueueInfoUseCase: PetcQueueInfoUseCase,
        onboardingTrackerActionInteractor: OnboardingTrackerActionInteractor
    ): GameContract.Presenter {
        // The presenter is given the queue-info use case, which polls through the shared Poller,
        // together with game composition, state dispatch, effects settings and onboarding
        // tracking.
        return GamePresenterImpl(
            gameComposeUseCase,
            gameStatesDispatcherUseCase,
            gameEffectsHelper,
            petcQueueInfoUseCase,
            onboardingTrackerActionInteractor
        )
    }

    /**
     * The ShangYung player is handed over as Lazy, matching the Lazy player that PlayController
     * receives.
     */
    @PerActivity
    fun provideShangYungAudioPlayerController(
        shangYungPlayerProvider: Lazy<ShangYungPlayer>
    ): ShangYungAudioPlayerController {
        return ShangYungAudioPlayerController(
            shangYungPlayerProvider
        )
    }
}
