/*
 * Dagger module that builds the device preview screen's dependencies, each cached for the lifetime
 * of one activity by @PerActivity. The view model provider takes the error handler, the UI model
 * mapper, the new care repository and the queue-info use case from this module. The queue-info use
 * case in turn takes the 15-second poller built here. Interface types are bound to concrete
 * classes here, so anything that injects NewCareRepository, PetcRepository or Poller receives the
 * implementation chosen below.
 */
package com.alnorel.android.screens.preview

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers
import com.alnorel.android.core.network.NewPrivateApi
import com.alnorel.android.di.PerActivity
import com.alnorel.android.metrics.MetricsConsumer
import com.alnorel.android.petc.api.PetcRepository
import com.alnorel.android.petc.api.PetcRepositoryImpl
import com.alnorel.android.petc.api.SuperController
import com.alnorel.android.petc.api.repository.PetcRepositorySync
import com.alnorel.android.petc.api.repository.QueueInfoRepository
import com.alnorel.android.petc.usecases.PeriodicPoller
import com.alnorel.android.petc.usecases.PetcPrivacyModeInteractor
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase
import com.alnorel.android.petc.usecases.Poller
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.repositories.NewCareRepository
import com.alnorel.android.repositories.NewCareRepositoryImpl
import com.alnorel.android.repositories.NewFeaturesIndicatorRepository
import com.alnorel.android.screens.AllPersonalCamerasUseCase
import com.alnorel.android.screens.ErrorHandler
import com.alnorel.android.screens.home.devicepreview.DevicePreviewUiModelMapper
import com.alnorel.android.screens.navigation.LoadUserWithCubeUseCase
import com.alnorel.android.screens.preview.timeline.MenuOrchestrator
import com.alnorel.android.screens.profile.settings.GetAnimatedPreviewsSettingUseCase
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit

@Module
object DevicePreviewModule {

    @Provides
    @PerActivity
    fun provideGetAnimatedPreviewsSettingUseCase(
        careRepository: CareRepository
    ): GetAnimatedPreviewsSettingUseCase {
        // Work runs on the IO scheduler and results arrive on the Android main thread, so
        // subscribers can update views directly.
        return GetAnimatedPreviewsSettingUseCase(
            threadExecutor = Schedulers.io(),
            postExecutionThread = AndroidSchedulers.mainThread(),
            careRepository = careRepository
        )
    }

    @Provides
    @PerActivity
    fun provideErrorHandler(gson: Gson, context: Context): ErrorHandler {
        return ErrorHandler(gson, context)
    }

    @PerActivity
    @Provides
    fun providePetcQueueInfoUseCase(
        queueInfoRepository: QueueInfoRepository,
        poller: Poller
    ): PetcQueueInfoUseCase {
        // Both schedulers are the main thread, so this use case runs its work and delivers its
        // results there, unlike the IO-backed use case above.
        return PetcQueueInfoUseCase(
            queueInfoRepository,
            poller,
            threadExecutor = AndroidSchedulers.mainThread(),
            postExecutionThread = AndroidSchedulers.mainThread()
        )
    }

    @PerActivity
    @Provides
    fun providePoller(): Poller {
        // TimeUnit.SECONDS.toMillis(15) evaluates to 15000, so the poller receives its period in
        // milliseconds.
        return PeriodicPoller(TimeUnit.SECONDS.toMillis(15))
    }

    @PerActivity
    @Provides
    fun createDevicePreviewViewModel(
        loadUserWithCubeUseCase: LoadUserWithCubeUseCase,
        allPersonalCamerasUseCase: AllPersonalCamerasUseCase,
        petcQueueInfoUseCase: PetcQueueInfoUseCase,
        petcPrivacyModeInteractor: PetcPrivacyModeInteractor,
        newFeaturesIndicatorRepository: NewFeaturesIndicatorRepository,
        careRepository: CareRepository,
        newCareRepository: NewCareRepository,
        devicePreviewUiModelMapper: DevicePreviewUiModelMapper,
        firebaseRemoteConfig: FirebaseRemoteConfig,
        gson: Gson,
        sharedPreferences: SharedPreferences,
        metricsConsumer: MetricsConsumer,
        errorHandler: ErrorHandler
    ): DevicePreviewViewModel {
        // The arguments are positional, so they must stay in the same order as the
        // DevicePreviewViewModel constructor's parameters; a reordering there must be repeated
        // here.
        return DevicePreviewViewModel(
            loadUserWithCubeUseCase,
            allPersonalCamerasUseCase,
            petcQueueInfoUseCase,
            petcPrivacyModeInteractor,
            newFeaturesIndicatorRepository,
            careRepository,
            newCareRepository,
            devicePreviewUiModelMapper,
            firebaseRemoteConfig,
            gson,
            sharedPreferences,
            metricsConsumer,
            errorHandler
        )
    }

    @PerActivity
    @Provides
    fun provideNewCareRepository(newPrivateApi: NewPrivateApi): NewCareRepository {
        // Requests for the NewCareRepository interface are served by this implementation, which is
        // built on NewPrivateApi.
        return NewCareRepositoryImpl(newPrivateApi)
    }

    @Provides
    @PerActivity
    fun provideDevicePreviewUiModelMapper(): DevicePreviewUiModelMapper {
        // The mapper has no dependencies, but it is still created only once per activity.
        return DevicePreviewUiModelMapper()
    }

    @Provides
    @PerActivity
    fun provideMenuOrchestrator(
        context: Context
    ): MenuOrchestrator {
        // Which Context is passed here depends on the graph's Context binding.
        return MenuOrchestrator(
            context
        )
    }

    @Provides
    @PerActivity
    fun providePetcPrivacyModeInteractor(
        petcRepositorySync: PetcRepositorySync
    ): PetcPrivacyModeInteractor {
        // The interactor depends on PetcRepositorySync, not on the PetcRepository bound below.
        return PetcPrivacyModeInteractor(
            petcRepositorySync
        )
    }

    @Provides
    @PerActivity
    fun providePetcRepository(superController: SuperController): PetcRepository {
        // Binds PetcRepository to PetcRepositoryImpl, which wraps the injected SuperController.
        return PetcRepositoryImpl(superController)
    }
}
