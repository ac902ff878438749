/*
 * Dagger module that builds the pet-camera settings screen's presenters, use cases, repository and
 * poller, with every binding scoped @PerActivity. The "global" scope name goes into
 * CameraPetcSettingsRepositoryImpl, and that one repository instance feeds the get, set and
 * bundle-loading use cases. Those use cases, plus the queue-info use case and its PeriodicPoller,
 * are then handed to either the base presenter or the full presenter. Four of the five use cases
 * receive the main thread for both schedulers. Only the care-info loader is given Schedulers.io()
 * for its work.
 */
package com.alnorel.android.screens.camera.settings.base.petc

import androidx.compose.runtime.internal.StabilityInferred
import com.alnorel.android.common.old.SequenceGenerator
import com.alnorel.android.model.Mapper
import com.alnorel.android.core.account.AccountManager
import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.CubeModel
import com.alnorel.android.model.CubeModelMapperQualifier
import com.alnorel.android.petc.api.CameraPetcSettingsRepository
import com.alnorel.android.petc.api.SuperController
import com.alnorel.android.petc.api.repository.QueueInfoRepository
import com.alnorel.android.petc.usecases.PeriodicPoller
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase
import com.alnorel.android.petc.usecases.Poller
import com.alnorel.android.repositories.CameraPetcSettingsRepositoryImpl
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.repositories.NewFeaturesIndicatorRepository
import com.alnorel.android.screens.ErrorHandler
import com.alnorel.android.screens.camera.settings.base.info.UpdateCameraSettingsUseCase
import com.alnorel.android.screens.care.LoadCareInfoUseCase
import com.alnorel.android.screens.sharing.CubeSettingsUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import dagger.Module
import dagger.Provides

@StabilityInferred(parameters = 1)
@Module
object CameraSettingsPetcModule {

    /**
     * A plain String needs a qualifier so Dagger can tell this scope name apart from any other
     * String binding in the graph.
     */
    @PetcSettingsGlobalScopeQualifier
    @Provides
    @PerActivity
    fun provideGlobalScopeName(): String = "global"

    /**
     * The base presenter gets a subset of the full presenter's dependencies; in particular it gets
     * no SetCameraPetcSettingsUseCase, CubeSettingsUseCase, UpdateCameraSettingsUseCase or
     * LoadCareInfoUseCase.
     */
    @Provides
    @PerActivity
    fun provideBaseCameraSettingsPresenter(
        cameraSettingsPetcUseCase: CameraSettingsPetcUseCase,
        getCameraPetcSettingsUseCase: GetCameraPetcSettingsUseCase,
        petcQueueInfoUseCase: PetcQueueInfoUseCase,
        accountManager: AccountManager,
        errorHandler: ErrorHandler,
        newFeaturesIndicatorRepository: NewFeaturesIndicatorRepository
    ): BaseCameraSettingsPetcContract.Presenter<BaseCameraSettingsPetcContract.View> {
        return BaseCameraSettingsPetcPresenter(
            cameraSettingsPetcUseCase,
            getCameraPetcSettingsUseCase,
            petcQueueInfoUseCase,
            accountManager,
            errorHandler,
            newFeaturesIndicatorRepository
        )
    }

    @Provides
    @PerActivity
    fun provideCameraPetcSettingsRepository(
        @PetcSettingsGlobalScopeQualifier scopeName: String,
        superController: SuperController,
        sequenceGenerator: SequenceGenerator
    ): CameraPetcSettingsRepository {
        return CameraPetcSettingsRepositoryImpl(
            scopeName,
            superController,
            sequenceGenerator
        )
    }

    /**
     * The full presenter takes everything the base presenter takes, and adds the use cases for
     * writing settings, cube sharing settings, camera info updates and care info.
     */
    @Provides
    @PerActivity
    fun provideCameraSettingsPresenter(
        cameraSettingsPetcUseCase: CameraSettingsPetcUseCase,
        getCameraPetcSettingsUseCase: GetCameraPetcSettingsUseCase,
        setCameraPetcSettingsUseCase: SetCameraPetcSettingsUseCase,
        petcQueueInfoUseCase: PetcQueueInfoUseCase,
        accountManager: AccountManager,
        errorHandler: ErrorHandler,
        cubeSettingsUseCase: CubeSettingsUseCase,
        updateCameraSettingsUseCase: UpdateCameraSettingsUseCase,
        loadCareInfoUseCase: LoadCareInfoUseCase,
        newFeaturesIndicatorRepository: NewFeaturesIndicatorRepository
    ): CameraSettingsPetcContract.Presenter {
        return CameraSettingsPetcPresenter(
            cameraSettingsPetcUseCase,
            getCameraPetcSettingsUseCase,
            setCameraPetcSettingsUseCase,
            petcQueueInfoUseCase,
            accountManager,
            errorHandler,
            cubeSettingsUseCase,
            updateCameraSettingsUseCase,
            loadCareInfoUseCase,
            newFeaturesIndicatorRepository
        )
    }

    @PerActivity
    @Provides
    fun provideGetCameraPetcSettingsUseCase(
        cameraPetcSettingsRepository: CameraPetcSettingsRepository
    ): GetCameraPetcSettingsUseCase {
        // Both schedulers are the main thread, so the repository call is subscribed to and
        // observed on the UI thread.
        return GetCameraPetcSettingsUseCase(
            cameraPetcSettingsRepository,
            threadExecutor = AndroidSchedulers.mainThread(),
            postExecutionThread = AndroidSchedulers.mainThread()
        )
    }

    /**
     * The cube and care lookups inside this use case switch themselves to Schedulers.io(), even
     * though the use case itself is handed main-thread schedulers here.
     */
    @Provides
    @PerActivity
    fun provideCameraSettingsPetcUseCase(
        cameraPetcSettingsRepository: CameraPetcSettingsRepository,
        cubeRepository: CubeRepository,
        careRepository: CareRepository,
        @CubeModelMapperQualifier cubeModelMapper: Mapper<Cube, CubeModel>
    ): CameraSettingsPetcUseCase {
        return CameraSettingsPetcUseCase(
            cameraPetcSettingsRepository,
            cubeRepository,
            careRepository,
            cubeModelMapper,
            threadExecutor = AndroidSchedulers.mainThread(),
            postExecutionThread = AndroidSchedulers.mainThread()
        )
    }

    @Provides
    @PerActivity
    fun provideSetCameraPetcSettingsUseCase(
        cameraPetcSettingsRepository: CameraPetcSettingsRepository
    ): SetCameraPetcSettingsUseCase {
        return SetCameraPetcSettingsUseCase(
            cameraPetcSettingsRepository,
            threadExecutor = AndroidSchedulers.mainThread(),
            postExecutionThread = AndroidSchedulers.mainThread()
        )
    }

    @Provides
    @PerActivity
    fun provideLoadCareInfoUseCase(careRepository: CareRepository): LoadCareInfoUseCase {
        // This is the only use case in the module that gets Schedulers.io() as its work scheduler;
        // results are still delivered on the main thread.
        return LoadCareInfoUseCase(
            careRepository,
            threadExecutor = Schedulers.io(),
            postExecutionThread = AndroidSchedulers.mainThread()
        )
    }

    @Provides
    @PerActivity
    fun providePetcQueueInfoUseCase(
        queueInfoRepository: QueueInfoRepository,
        poller: Poller
    ): PetcQueueInfoUseCase {
        // The Poller comes from providePoller, so polling for queue info uses the activity-scoped
        // PeriodicPoller instance.
        return PetcQueueInfoUseCase(
            queueInfoRepository,
            poller,
            threadExecutor = AndroidSchedulers.mainThread(),
            postExecutionThread = AndroidSchedulers.mainThread()
        )
    }

    /**
     * One PeriodicPoller per activity, built with the value 15000L, is shared by everything in
     * that activity that injects Poller.
     */
    @Provides
    @PerActivity
    fun providePoller(): Poller {
        return PeriodicPoller(15000L)
    }
}
