/*
 * Supplies the setup-finished screen's repositories, use cases, error handler and presenter
 * through static methods that the factory classes call. All methods except the queue info
 * repository one reject null arguments with IllegalArgumentException, so a missing dependency
 * fails at construction with a named message. The methods marked @PerActivity are exactly those
 * the component caches once per component; the two repository methods are unmarked and build a new
 * instance on each call. The presenter sits at the top, taking the cube, queue info and firmware
 * use cases plus the error handler, context and analytics manager.
 */
package com.alnorel.android.screens.setup.finish;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.alnorel.android.analytics.AnalyticsManager;
import com.alnorel.android.di.PerActivity;
import com.alnorel.android.helpers.CacheManager;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.petc.api.SuperController;
import com.alnorel.android.petc.api.repository.PetcQueueInfoRepository;
import com.alnorel.android.petc.usecases.PeriodicPoller;
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.alnorel.android.repositories.CubeRepository;
import com.alnorel.android.repositories.CubeRepositoryImpl;

class SetupFinishedModule {
    /**
     * Checks run in parameter order, so with several nulls the message names the first one: a null
     * PrivateApi is reported even when cacheManager is also null.
     */
    static CubeRepository provideCubeRepository(PrivateApi privateApi, SharedPreferences publicSharedPreferences, CacheManager cacheManager) {
        if (privateApi == null) {
            throw new IllegalArgumentException("PrivateApi can't be null");
        }
        if (publicSharedPreferences == null) {
            throw new IllegalArgumentException("SharedPreferences can't be null");
        }
        if (cacheManager == null) {
            throw new IllegalArgumentException("cacheManager shouldn't be null");
        }
        return new CubeRepositoryImpl(privateApi, publicSharedPreferences, cacheManager);
    }

    @PerActivity
    static CubeUseCase providePersonalCubeUseCase(CubeRepository cubeRepository) {
        if (cubeRepository == null) {
            throw new IllegalArgumentException("CubeRepository can't be null");
        }
        return new CubeUseCase(cubeRepository);
    }

    /**
     * Passes a zero start timeout to the repository.
     */
    static PetcQueueInfoRepository providePetcQueueInfoRepository(SuperController superController) {
        long startTimeout = 0;
        return new PetcQueueInfoRepository(superController, startTimeout);
    }

    @PerActivity
    static PetcQueueInfoUseCase providePetcQueueInfoUseCase(PetcQueueInfoRepository petcQueueInfoRepository) {
        if (petcQueueInfoRepository == null) {
            throw new IllegalArgumentException("PetcQueueInfoRepository can't be null");
        }
        // The poller is built with a 3000 ms (3 s) delay, and both schedulers given to the use
        // case are the Android main thread.
        long retryDelayMillis = 3000;
        return new PetcQueueInfoUseCase(petcQueueInfoRepository, new PeriodicPoller(retryDelayMillis), AndroidSchedulers.mainThread(), AndroidSchedulers.mainThread());
    }

    /**
     * Wraps the application's Gson and Context for this screen's error handling.
     */
    @PerActivity
    static SetupFinishedErrorHandler provideErrorHandler(Gson gson,
                                                         Context context) {

        if (gson == null) {
            throw new IllegalArgumentException("Gson can't be null");
        }

        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }
        return new SetupFinishedErrorHandler(gson, context);
    }

    @PerActivity
    static CheckAndStoreFirmwareUpdateUseCase provideCheckFirmwareUpdateUseCase(CubeRepository cubeRepository) {
        if (cubeRepository == null) {
            throw new IllegalArgumentException("cubeRepository shouldn't be null");
        }
        return new CheckAndStoreFirmwareUpdateUseCase(cubeRepository);
    }

    /**
     * Checks do not follow parameter order: checkFirmwareUpdateUseCase is verified last, after
     * errorHandler, so when both are null only the handler is reported.
     */
    @PerActivity
    static SetupFinishedContract.Presenter providePresenter(
            Context context,
            AnalyticsManager analyticsManager,
            CubeUseCase cubeUseCase,
            PetcQueueInfoUseCase petcQueueInfoUseCase,
            CheckAndStoreFirmwareUpdateUseCase checkFirmwareUpdateUseCase,
            SetupFinishedErrorHandler errorHandler
    ) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null");
        }

        if (analyticsManager == null) {
            throw new IllegalArgumentException("AnalyticsManager can't be null");
        }

        if (cubeUseCase == null) {
            throw new IllegalArgumentException("PersonalCubeUseCase can't be null");
        }

        if (petcQueueInfoUseCase == null) {
            throw new IllegalArgumentException("PetcQueueInfoUseCase can't be null");
        }

        if (errorHandler == null) {
            throw new IllegalArgumentException("SetupFinishedErrorHandler can't be null");
        }

        if (checkFirmwareUpdateUseCase == null) {
            throw new IllegalArgumentException("checkFirmwareUpdateUseCase shouldn't be null");
        }
        return new SetupFinishedPresenter(
                context,
                analyticsManager,
                cubeUseCase,
                petcQueueInfoUseCase,
                checkFirmwareUpdateUseCase,
                errorHandler
        );
    }
}
