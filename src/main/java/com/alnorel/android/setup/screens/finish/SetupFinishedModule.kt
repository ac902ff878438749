/*
 * Dagger module that supplies the setup-finished screen's presenter and the pieces it needs. The
 * cube repository feeds CubeUseCase. A per-activity poller and a PetcQueueInfoRepository feed
 * PetcQueueInfoUseCase. Both use cases, the onboarding tracker interactor and the error handler
 * are then passed into SetupFinishedPresenter.
 */
package com.alnorel.android.setup.screens.finish

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.gson.Gson
import com.alnorel.android.core.network.CubeRepositoryImpl
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.di.PerActivity
import com.alnorel.android.petc.api.SuperController
import com.alnorel.android.petc.api.repository.PetcQueueInfoRepository
import com.alnorel.android.petc.usecases.PeriodicPoller
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase
import com.alnorel.android.petc.usecases.Poller
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerInteractor
import dagger.Module
import dagger.Provides

@Module
object SetupFinishedModule {

    /**
     * Not scoped, so Dagger builds a new CubeRepositoryImpl for each request.
     */
    @Provides
    fun provideCubeRepository(
        privateApi: PrivateApi,
        sharedPreferences: SharedPreferences,
        gson: Gson
    ): CubeRepository = CubeRepositoryImpl(privateApi, sharedPreferences, gson)

    @PerActivity
    @Provides
    fun provideErrorHandler(gson: Gson, context: Context): SetupFinishedErrorHandler {
        return SetupFinishedErrorHandler(gson, context)
    }

    @PerActivity
    @Provides
    fun provideCubeUseCase(cubeRepository: CubeRepository): CubeUseCase {
        // Passes Schedulers.io() and the Android main-thread scheduler, in that order. The
        // queue-info use case below instead gets the main-thread scheduler for both of its
        // scheduler arguments.
        return CubeUseCase(cubeRepository, Schedulers.io(), AndroidSchedulers.mainThread())
    }

    @PerActivity
    @Provides
    fun providePetcQueueInfoUseCase(
        superController: SuperController,
        poller: Poller
    ): PetcQueueInfoUseCase {
        val repository = PetcQueueInfoRepository(superController, 0L)
        val executionThread = AndroidSchedulers.mainThread()
        val mainThread = AndroidSchedulers.mainThread()
        return PetcQueueInfoUseCase(repository, poller, executionThread, mainThread)
    }

    @PerActivity
    @Provides
    fun providePoller(): Poller {
        return PeriodicPoller(3000L)
    }

    /**
     * Scoped per activity, so everything injected from the same component shares one presenter.
     */
    @PerActivity
    @Provides
    fun providePresenter(
        context: Context,
        cubeUseCase: CubeUseCase,
        petcQueueInfoUseCase: PetcQueueInfoUseCase,
        onboardingTrackerInteractor: OnboardingTrackerInteractor,
        setupFinishedErrorHandler: SetupFinishedErrorHandler
    ): SetupFinishedContract.Presenter {
        return SetupFinishedPresenter(
            context,
            cubeUseCase,
            petcQueueInfoUseCase,
            onboardingTrackerInteractor,
            setupFinishedErrorHandler
        )
    }
}
