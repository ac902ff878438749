/*
 * Builds the objects behind the camera settings info screen, each marked with the activity scope
 * annotation. Repositories wrap PrivateApi or Context. Each use case gets its repositories plus
 * Schedulers.io() for the work and the Android main-thread scheduler for results. providePresenter
 * then gathers every use case, with the account, error, preference and feature-indicator helpers,
 * into a CameraSettingsInfoPresenter. Qualifier annotations decide which mapper or care-info use
 * case each parameter receives, so they must match between the provider and the consumer.
 */
package com.alnorel.android.screens.camera.settings.base.info

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers
import com.alnorel.android.model.Mapper
import com.alnorel.android.core.account.AccountManager
import com.alnorel.android.core.avs.AlexaRepository
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.core.network.entity.cube.CubeSettings
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.CubeModel
import com.alnorel.android.model.CubeModelMapperQualifier
import com.alnorel.android.model.CubeSettingsMapperQualifier
import com.alnorel.android.model.CubeSettingsModel
import com.alnorel.android.petc.api.repository.PetcRepositorySync
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.repositories.DeleteCubeFriendRepository
import com.alnorel.android.repositories.DeleteCubeFriendRepositoryImpl
import com.alnorel.android.repositories.NewFeaturesIndicatorRepository
import com.alnorel.android.screens.ErrorHandler
import com.alnorel.android.screens.care.LoadCareInfoUseCase
import com.alnorel.android.screens.geofence.GeofencesRepository
import com.alnorel.android.screens.geofence.PreferencesGeofencesRepository
import com.alnorel.android.screens.notifications.FamilyInviteRespondRepository
import com.alnorel.android.screens.profile.settings.ptt.AudioSettingsRepository
import com.alnorel.android.screens.sharing.CubeSettingsUseCase

@StabilityInferred(parameters = 1)
object CameraSettingsInfoModule {

    /**
     * Among the providers here, only provideDisconnectCubeUseCase takes this repository. The same
     * holds for the delete-friend repository below.
     */
    @PerActivity
    fun provideFamilyInviteRespondRepository(
        privateApi: PrivateApi
    ): FamilyInviteRespondRepository =
        FamilyInviteRespondRepository(privateApi)

    /**
     * Consumers depend on the DeleteCubeFriendRepository interface, so changing the implementation
     * only touches this line.
     */
    @PerActivity
    fun provideDeleteCubeFriendRepository(
        privateApi: PrivateApi
    ): DeleteCubeFriendRepository =
        DeleteCubeFriendRepositoryImpl(privateApi)

    /**
     * Takes the cube, Alexa and petc repositories plus two mappers chosen by qualifier. If a
     * qualifier does not match the binding that supplies that Mapper type, a different mapper is
     * injected or resolution fails.
     */
    @PerActivity
    fun provideLoadAndAggregateCubeSettingsInfoUseCase(
        cubeRepository: CubeRepository,
        @CubeModelMapperQualifier cubeModelMapper: Mapper<Cube, CubeModel>,
        @CubeSettingsMapperQualifier cubeSettingsModelMapper: Mapper<CubeSettings, CubeSettingsModel>,
        alexaRepository: AlexaRepository,
        petcRepositorySync: PetcRepositorySync
    ): LoadAndAggregateCubeSettingsInfoUseCase {
        // Arguments are positional: the io scheduler must come before the main-thread scheduler.
        // Every use case built in this module keeps that order.
        return LoadAndAggregateCubeSettingsInfoUseCase(
            cubeRepository,
            cubeModelMapper,
            cubeSettingsModelMapper,
            alexaRepository,
            petcRepositorySync,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * Tagged with SettingsCareInfoQualifier so that providePresenter's parameter with the same tag
     * receives this instance. Dropping the tag on either side breaks that link.
     */
    @SettingsCareInfoQualifier
    @PerActivity
    fun provideLoadCareInfoUseCase(
        careRepository: CareRepository
    ): LoadCareInfoUseCase =
        LoadCareInfoUseCase(
            careRepository,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )

    /**
     * Uses the same CubeSettingsMapperQualifier mapper as the update use case below, so both
     * convert CubeSettings into CubeSettingsModel the same way.
     */
    @PerActivity
    fun provideCubeSettingsUseCase(
        cubeRepository: CubeRepository,
        audioSettingsRepository: AudioSettingsRepository,
        @CubeSettingsMapperQualifier cubeSettingsModelMapper: Mapper<CubeSettings, CubeSettingsModel>
    ): CubeSettingsUseCase {
        return CubeSettingsUseCase(
            cubeRepository,
            audioSettingsRepository,
            cubeSettingsModelMapper,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * Gets only the cube repository and settings mapper. Work runs on the io scheduler and results
     * arrive on the main thread, like the other use cases here.
     */
    @PerActivity
    fun provideUpdateCameraSettingsUseCase(
        cubeRepository: CubeRepository,
        @CubeSettingsMapperQualifier cubeSettingsModelMapper: Mapper<CubeSettings, CubeSettingsModel>
    ): UpdateCameraSettingsUseCase {
        return UpdateCameraSettingsUseCase(
            cubeRepository,
            cubeSettingsModelMapper,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * Unlike the other cube use cases in this module, this one also receives the Context.
     */
    @PerActivity
    fun provideUpdateCameraPhotoUseCase(
        context: Context,
        cubeRepository: CubeRepository
    ): UpdateCameraPhotoUseCase {
        return UpdateCameraPhotoUseCase(
            context,
            cubeRepository,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * Callers must call setCubeId before the completable is built, because building it reads and
     * then resets the stored id.
     */
    @PerActivity
    fun provideDeleteCalibrationDataUseCase(
        cubeRepository: CubeRepository
    ): DeleteCalibrationDataUseCase {
        return DeleteCalibrationDataUseCase(
            cubeRepository,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * Depends on the invite, friend and geofence repositories provided in this module, plus the
     * account manager.
     */
    @PerActivity
    fun provideDisconnectCubeUseCase(
        cubeRepository: CubeRepository,
        familyInviteRespondRepository: FamilyInviteRespondRepository,
        deleteCubeFriendRepository: DeleteCubeFriendRepository,
        accountManager: AccountManager,
        geofencesRepository: GeofencesRepository
    ): DisconnectCubeUseCase {
        return DisconnectCubeUseCase(
            cubeRepository,
            familyInviteRespondRepository,
            deleteCubeFriendRepository,
            accountManager,
            geofencesRepository,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * Needs only the cube repository and the two schedulers.
     */
    @PerActivity
    fun provideUpdateVideoRotationUseCase(
        cubeRepository: CubeRepository
    ): UpdateVideoRotationUseCase {
        return UpdateVideoRotationUseCase(
            cubeRepository,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * The repository is built through the create factory rather than a constructor, from the
     * activity's Context and the shared Gson.
     */
    @PerActivity
    fun provideGeofencesRepository(
        context: Context,
        gson: Gson
    ): GeofencesRepository {
        return PreferencesGeofencesRepository.create(context, gson)
    }

    /**
     * Arguments are passed positionally and must follow CameraSettingsInfoPresenter's constructor
     * order. The GeofencesRepository it gets comes from provideGeofencesRepository, which also
     * feeds DisconnectCubeUseCase.
     */
    @PerActivity
    fun providePresenter(
        loadAndAggregateCubeSettingsInfoUseCase: LoadAndAggregateCubeSettingsInfoUseCase,
        updateCameraSettingsUseCase: UpdateCameraSettingsUseCase,
        updateCameraPhotoUseCase: UpdateCameraPhotoUseCase,
        deleteCalibrationDataUseCase: DeleteCalibrationDataUseCase,
        disconnectCubeUseCase: DisconnectCubeUseCase,
        updateVideoRotationUseCase: UpdateVideoRotationUseCase,
        accountManager: AccountManager,
        errorHandler: ErrorHandler,
        @SettingsCareInfoQualifier loadCareInfoUseCase: LoadCareInfoUseCase,
        sharedPreferences: SharedPreferences,
        geofencesRepository: GeofencesRepository,
        newFeaturesIndicatorRepository: NewFeaturesIndicatorRepository
    ): CameraSettingsInfoContract.Presenter =
        CameraSettingsInfoPresenter(
            loadAndAggregateCubeSettingsInfoUseCase,
            updateCameraSettingsUseCase,
            updateCameraPhotoUseCase,
            deleteCalibrationDataUseCase,
            disconnectCubeUseCase,
            updateVideoRotationUseCase,
            accountManager,
            errorHandler,
            loadCareInfoUseCase,
            sharedPreferences,
            geofencesRepository,
            newFeaturesIndicatorRepository
        )
}
