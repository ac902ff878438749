/*
 * Builds the video player screen's objects from their dependencies and hands back a fresh instance
 * on every call, since the object itself keeps no state. Network data enters through the
 * CubeRepository and PetcRepository built here, which feed the use cases. Most use cases also get
 * an RxJava IO scheduler and the Android main-thread scheduler. A "session" scope string and a
 * SuperController go into the camera settings repository, which CubeDetailsUseCase then consumes.
 * The presenter at the end takes sixteen of these objects, so each one must be built before it.
 */
package com.alnorel.android.screens.play

import android.content.Context
import android.content.SharedPreferences

import androidx.compose.runtime.internal.StabilityInferred
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.gson.Gson
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import com.alnorel.android.common.old.SequenceGenerator
import com.alnorel.android.model.Mapper
import com.alnorel.android.core.account.AccountManager
import com.alnorel.android.core.network.CubeRepositoryImpl
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.core.network.entity.cube.CubeSettings
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.di.PerFragment
import com.alnorel.android.model.CubeModel
import com.alnorel.android.model.CubeModelMapperQualifier
import com.alnorel.android.model.CubeSettingsMapperQualifier
import com.alnorel.android.model.CubeSettingsModel
import com.alnorel.android.petc.api.CameraPetcSettingsRepository
import com.alnorel.android.petc.api.PetcRepository
import com.alnorel.android.petc.api.PetcRepositoryImpl
import com.alnorel.android.petc.api.SuperController
import com.alnorel.android.play.fragments.motionzone.MotionZoneConfigurationInteractor
import com.alnorel.android.play.usecase.GetCameraCalibrationDataUseCase
import com.alnorel.android.repositories.CameraPetcSettingsRepositoryImpl
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.repositories.LocalMediaSaverRepository
import com.alnorel.android.repositories.QMediaSaverRepository
import com.alnorel.android.screens.ErrorHandler
import com.alnorel.android.screens.camera.settings.base.info.UpdateCameraSettingsUseCase
import com.alnorel.android.screens.camera.settings.base.petc.PetcSettingsSessionScopeQualifier
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor
import com.alnorel.android.screens.play.usecases.CubeDetailsUseCase
import com.alnorel.android.screens.profile.settings.ptt.AudioSettingsRepository
import com.alnorel.android.screens.sharing.CubeSettingsUseCase
import com.alnorel.android.screens.videoprocessing.DeviceVideoProcessor

@StabilityInferred(parameters = 1)
object VideoPlayerModule {

    /**
     * The qualifier picks the Mapper<CubeSettings, CubeSettingsModel> binding, and
     * UpdateCameraSettingsUseCase asks for the same one. CubeSettingsUseCase is the only use case
     * here that also takes the AudioSettingsRepository.
     */
    @PerFragment
    fun provideCubeSettingsUseCase(cubeRepository: CubeRepository,
                                         audioSettingsRepository: AudioSettingsRepository,
                                         @CubeSettingsMapperQualifier cubeSettingsModelMapper: Mapper<CubeSettings, CubeSettingsModel>): CubeSettingsUseCase {
        // Schedulers.io() is RxJava's shared pool for blocking work, and
        // AndroidSchedulers.mainThread() runs work on the UI looper. The use case gets both and
        // decides where each step runs; the same pair is built again for every scheduled use case
        // in this object.
        val ioScheduler: Scheduler = Schedulers.io()
        val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
        return CubeSettingsUseCase(cubeRepository, audioSettingsRepository, cubeSettingsModelMapper, ioScheduler, mainScheduler)
    }

    /**
     * BitesInfoUseCase and BitesQueueInfoUseCase take the same PetcRepository type and the same
     * scheduler pair, and differ only in the class built.
     */
    @PerFragment
    fun provideBitesInfoUseCase(petcRepository: PetcRepository): BitesInfoUseCase {
        val ioScheduler: Scheduler = Schedulers.io()
        val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
        return BitesInfoUseCase(petcRepository, ioScheduler, mainScheduler)
    }

    @PerFragment
    fun provideBitesQueueInfoUseCase(petcRepository: PetcRepository): BitesQueueInfoUseCase {
        val ioScheduler: Scheduler = Schedulers.io()
        val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
        return BitesQueueInfoUseCase(petcRepository, ioScheduler, mainScheduler)
    }

    /**
     * The String is matched by its qualifier, so this receives the value from
     * providePetcSettingsSessionScope and not some other String binding.
     */
    @PerFragment
    fun provideCameraPetcSettingsRepository(
            @PetcSettingsSessionScopeQualifier scope: String,
            superController: SuperController,
            sequenceGenerator: SequenceGenerator
    ): CameraPetcSettingsRepository {
        return CameraPetcSettingsRepositoryImpl(scope, superController, sequenceGenerator)
    }

    /**
     * Joins cube data, camera settings from the repository built above, and a Cube-to-CubeModel
     * mapper picked by its own qualifier.
     */
    @PerFragment
    fun provideCubeDetailsUseCase(cubeRepository: CubeRepository,
                                 petcSettingsRepository: CameraPetcSettingsRepository,
                                 @CubeModelMapperQualifier cubeModelMapper: Mapper<Cube, CubeModel>): CubeDetailsUseCase {
        val ioScheduler: Scheduler = Schedulers.io()
        val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
        return CubeDetailsUseCase(cubeRepository, petcSettingsRepository, cubeModelMapper, ioScheduler, mainScheduler)
    }

    /**
     * A single CubeRepository type backs five use cases here: cube settings, cube details,
     * calibration data, treat throwing and settings updates. Swapping this implementation changes
     * all five.
     */
    @PerFragment
    fun provideCubeRepository(privateApi: PrivateApi, preferences: SharedPreferences, gson: Gson): CubeRepository {
        return CubeRepositoryImpl(privateApi, preferences, gson)
    }

    /**
     * Gets the QMediaSaverRepository from provideQMediaSaverRepository. The presenter also
     * receives that type directly.
     */
    @PerFragment
    fun provideDeviceVideoProcessor(context: Context, mediaSaverRepository: QMediaSaverRepository): DeviceVideoProcessor {
        return DeviceVideoProcessor(context, mediaSaverRepository)
    }

    /**
     * Callers ask for the ErrorHandler interface, and on this screen it is met by
     * VideoPlayerErrorHandler.
     */
    @PerFragment
    fun provideErrorHandler(gson: Gson, context: Context): ErrorHandler {
        return VideoPlayerErrorHandler(gson, context)
    }

    @PerFragment
    fun provideCameraCalibrationDataUseCase(cubeRepository: CubeRepository): GetCameraCalibrationDataUseCase {
        val ioScheduler: Scheduler = Schedulers.io()
        val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
        return GetCameraCalibrationDataUseCase(cubeRepository, ioScheduler, mainScheduler)
    }

    /**
     * Unlike the other use cases, this one needs no repository; Gson is its only input besides the
     * schedulers.
     */
    @PerFragment
    fun provideDebugMessageUseCase(gson: Gson): GetDebugMessageUseCase {
        val ioScheduler: Scheduler = Schedulers.io()
        val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
        return GetDebugMessageUseCase(gson, ioScheduler, mainScheduler)
    }

    /**
     * Both this and provideSetTutorialShowedUseCase take SharedPreferences from the caller.
     * Reading and marking the tutorial act on the same store only when the same instance reaches
     * both.
     */
    @PerFragment
    fun provideShouldShowTutorialUseCase(sharedPreferences: SharedPreferences): GetShouldShowTutorialUseCase {
        val ioScheduler: Scheduler = Schedulers.io()
        val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
        return GetShouldShowTutorialUseCase(sharedPreferences, ioScheduler, mainScheduler)
    }

    /**
     * The repository is given only the app's ContentResolver taken from the Context, not the
     * Context itself.
     */
    @PerFragment
    fun provideQMediaSaverRepository(context: Context): QMediaSaverRepository {
        return LocalMediaSaverRepository(context.contentResolver)
    }

    /**
     * Unlike the use cases, this interactor gets no schedulers. It is built from CareRepository
     * and a Preferences DataStore.
     */
    @PerFragment
    fun provideMotionZoneConfigurationInteractor(
        careRepository: CareRepository,
        dataStore: DataStore<Preferences>
    ): MotionZoneConfigurationInteractor {
        return MotionZoneConfigurationInteractor(
            careRepository,
            dataStore
        )
    }

    /**
     * The SuperController here is the same dependency type handed to
     * CameraPetcSettingsRepositoryImpl above.
     */
    @PerFragment
    fun providePetcRepository(superController: SuperController): PetcRepository {
        return PetcRepositoryImpl(superController)
    }

    /**
     * The qualifier on the return value binds this String to the scope parameter of
     * provideCameraPetcSettingsRepository.
     */
    @PerFragment
    @PetcSettingsSessionScopeQualifier
    fun providePetcSettingsSessionScope(): String {
        // Returns the same literal on every call, so each settings repository built here gets an
        // identical scope value.
        return "session"
    }

    /**
     * Callers get the VideoPlayerContract.Presenter interface, while the implementation is fixed
     * to VideoPlayerPresenterImpl.
     */
    @PerFragment
    fun provideVideoPlayerPresenter(context: Context,
                                  cubeDetailsUseCase: CubeDetailsUseCase,
                                  throwTreatUseCase: ThrowTreatUseCase,
        getShouldShowTutorialUseCase: GetShouldShowTutorialUseCase,
        setTutorialShowedUseCase: SetTutorialShowedUseCase,
        bitesInfoUseCase: BitesInfoUseCase,
        bitesQueueInfoUseCase: BitesQueueInfoUseCase,
        getDebugMessageUseCase: GetDebugMessageUseCase,
        accountManager: AccountManager,
        errorHandler: ErrorHandler,
        cubeSettingsUseCase: CubeSettingsUseCase,
        updateCameraSettingsUseCase: UpdateCameraSettingsUseCase,
        mediaSaverRepository: QMediaSaverRepository,
        deviceVideoProcessor: DeviceVideoProcessor,
        onboardingTrackerActionInteractor: OnboardingTrackerActionInteractor,
        motionZoneConfigurationInteractor: MotionZoneConfigurationInteractor
        ): VideoPlayerContract.Presenter {
        // Arguments are passed by position in the order the parameters are declared. Adding or
        // moving a dependency means changing both lists and the constructor in step.
        return VideoPlayerPresenterImpl(
            context,
            cubeDetailsUseCase,
            throwTreatUseCase,
            getShouldShowTutorialUseCase,
            setTutorialShowedUseCase,
            bitesInfoUseCase,
            bitesQueueInfoUseCase,
            getDebugMessageUseCase,
            accountManager,
            errorHandler,
            cubeSettingsUseCase,
            updateCameraSettingsUseCase,
            mediaSaverRepository,
            deviceVideoProcessor,
            onboardingTrackerActionInteractor,
            motionZoneConfigurationInteractor
        )
    }

    /**
     * Mirrors provideShouldShowTutorialUseCase: same SharedPreferences input and the same
     * scheduler pair.
     */
    @PerFragment
    fun provideSetTutorialShowedUseCase(sharedPreferences: SharedPreferences): SetTutorialShowedUseCase {
        val ioScheduler: Scheduler = Schedulers.io()
        val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
        return SetTutorialShowedUseCase(sharedPreferences, ioScheduler, mainScheduler)
    }

    /**
     * The treat-throw action goes through CubeRepository, not PetcRepository.
     */
    @PerFragment
    fun provideThrowTreatUseCase(cubeRepository: CubeRepository): ThrowTreatUseCase {
        val ioScheduler: Scheduler = Schedulers.io()
        val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
        return ThrowTreatUseCase(cubeRepository, ioScheduler, mainScheduler)
    }

    /**
     * Takes the same qualified settings mapper as CubeSettingsUseCase. A change to that mapper
     * binding therefore affects both reading and updating settings.
     */
    @PerFragment
    fun provideUpdateCameraSettingsUseCase(cubeRepository: CubeRepository,
                                           @CubeSettingsMapperQualifier cubeSettingsModelMapper: Mapper<CubeSettings, CubeSettingsModel>): UpdateCameraSettingsUseCase {
        val ioScheduler: Scheduler = Schedulers.io()
        val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
        return UpdateCameraSettingsUseCase(cubeRepository, cubeSettingsModelMapper, ioScheduler, mainScheduler)
    }

}
