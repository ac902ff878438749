/*
 * Static provider methods that build this screen's objects. A cube repository comes from the
 * network API, shared preferences and the cache. A cube use case comes from a repository and a
 * mapper. The presenter comes from the disconnect use case and an error handler. Every method
 * checks its arguments in order and throws IllegalArgumentException naming the first null one. All
 * three are marked with the per-activity scope.
 */
package com.alnorel.android.screens.camera.settings.deleted;

import android.content.SharedPreferences;

import com.alnorel.android.di.PerActivity;
import com.alnorel.android.helpers.CacheManager;
import com.alnorel.android.model.CubeModel;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.entity.cube.Cube;
import com.alnorel.android.model.network.PrivateApi;
import com.alnorel.android.repositories.CubeRepository;
import com.alnorel.android.repositories.CubeRepositoryImpl;
import com.alnorel.android.screens.ErrorHandler;
import com.alnorel.android.screens.camera.settings.CubeUseCase;

class CameraSettingsDeletedCubeModule {

    @PerActivity
    static CubeRepository provideCubeRepository(PrivateApi privateApi,
                                                SharedPreferences sharedPreferences,
                                                CacheManager cacheManager) {
        // The order of the checks decides which message appears when several arguments are null,
        // since the first failing check throws.
        if (privateApi == null) {
            throw new IllegalArgumentException("privateApi shouldn't be null");
        }
        if (sharedPreferences == null) {
            throw new IllegalArgumentException("sharedPreferences shouldn't be null");
        }
        if (cacheManager == null) {
            throw new IllegalArgumentException("cacheManager shouldn't be null");
        }

        return new CubeRepositoryImpl(privateApi, sharedPreferences, cacheManager);
    }

    /**
     * Builds the use case with RxJava's io scheduler for the work and the Android main-thread
     * scheduler for delivering results.
     */
    @PerActivity
    static CubeUseCase provideCubeUseCase(com.alnorel.android.core.repository.CubeRepository cubeRepository,
                                          Mapper<com.alnorel.android.core.network.entity.cube.Cube, CubeModel> cubeModelMapper) {
        if (cubeRepository == null) {
            throw new IllegalArgumentException("cubeRepository shouldn't be null");
        }
        if (cubeModelMapper == null) {
            throw new IllegalArgumentException("cubeModelMapper shouldn't be null");
        }

        return new CubeUseCase(cubeRepository, cubeModelMapper, io.reactivex.schedulers.Schedulers.io(), io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * The presenter constructor repeats the same two null checks, so this method and direct
     * construction fail the same way.
     */
    @PerActivity
    static CameraSettingsDeletedCubeContract.Presenter providePresenter(
            DisconnectArchivedCubeUseCase disconnectCubeUseCase,
            ErrorHandler errorHandler
    ) {
        if (disconnectCubeUseCase == null) {
            throw new IllegalArgumentException("disconnectCubeUseCase shouldn't be null");
        }
        if (errorHandler == null) {
            throw new IllegalArgumentException("errorHandler shouldn't be null");
        }
        return new CameraSettingsDeletedCubePresenter(disconnectCubeUseCase, errorHandler);
    }

}
