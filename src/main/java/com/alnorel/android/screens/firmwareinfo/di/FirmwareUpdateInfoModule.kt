/*
 * Supplies the firmware info screen's dependencies: a Retrofit API feeds the repository, which
 * together with a cube use case and the init arguments builds the view model. Every provider is
 * scoped @PerActivity, so each object is made once per component instance and shared within it.
 * The cube repository is built from PrivateApi, SharedPreferences and Gson, which this module
 * takes in rather than provides.
 */
package com.alnorel.android.screens.firmwareinfo.di

import android.content.SharedPreferences

import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers
import com.alnorel.android.model.Mapper
import com.alnorel.android.core.network.CubeRepositoryImpl
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.RetrofitSecuredQualifier
import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.CubeModel
import com.alnorel.android.model.CubeModelMapperQualifier
import com.alnorel.android.screens.camera.settings.CubeUseCase
import com.alnorel.android.screens.firmwareinfo.data.FirmwareInfoApi
import com.alnorel.android.screens.firmwareinfo.data.FirmwareUpdateInfoRepositoryImpl
import com.alnorel.android.screens.firmwareinfo.domain.FirmwareUpdateInfoRepository
import com.alnorel.android.screens.firmwareinfo.ui.FirmwareUpdateInfoInitArguments
import com.alnorel.android.screens.firmwareinfo.ui.FirmwareUpdateInfoViewModel

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit
import retrofit2.create

@Module
object FirmwareUpdateInfoModule {

    /**
     * Uses the Retrofit instance marked with RetrofitSecuredQualifier; the reified create is the
     * same as passing FirmwareInfoApi::class.java.
     */
    @Provides
    @PerActivity
    fun provideFirmwareInfoApi(@RetrofitSecuredQualifier retrofit: Retrofit) = retrofit.create<FirmwareInfoApi>()

    @Provides
    @PerActivity
    fun provideFirmwareUpdateInfoRepository(firmwareInfoApi: FirmwareInfoApi): FirmwareUpdateInfoRepository = FirmwareUpdateInfoRepositoryImpl(firmwareInfoApi)

    /**
     * The view model is built here directly rather than through a ViewModelProvider, so one
     * instance is kept for the life of this component.
     */
    @Provides
    @PerActivity
    fun provideFirmwareUpdateInfoViewModel(
        firmwareUpdateInfoRepository: FirmwareUpdateInfoRepository,
        cubeUseCase: CubeUseCase,
        initArguments: FirmwareUpdateInfoInitArguments,
    ): FirmwareUpdateInfoViewModel {
        return FirmwareUpdateInfoViewModel(
            firmwareUpdateInfoRepository = firmwareUpdateInfoRepository,
            cubeUseCase = cubeUseCase,
            initArguments = initArguments,
        )
    }

    @Provides
    @PerActivity
    fun provideCubeRepository(privateApi: PrivateApi, sharedPreferences: SharedPreferences, gson: Gson): CubeRepository {
        return CubeRepositoryImpl(privateApi, sharedPreferences, gson)
    }

    @Provides
    @PerActivity
    fun provideCubeUseCase(
        cubeRepository: CubeRepository,
        @CubeModelMapperQualifier cubeModelMapper: Mapper<Cube, CubeModel>,
    ): CubeUseCase {
        // The use case gets the RxJava io scheduler as threadExecutor and the Android main-thread
        // scheduler as postExecutionThread.
        return CubeUseCase(
            cubeRepository = cubeRepository,
            cubeModelMapper = cubeModelMapper,
            threadExecutor = Schedulers.io(),
            postExecutionThread = AndroidSchedulers.mainThread(),
        )
    }
}
