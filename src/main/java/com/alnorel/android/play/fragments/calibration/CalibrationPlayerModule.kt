package com.alnorel.android.play.fragments.calibration

import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.di.PerFragment
import com.alnorel.android.play.usecase.UpdateCameraCalibrationDataUseCase
import dagger.Module
import dagger.Provides

@Module
object CalibrationPlayerModule {
    // Work runs on the io scheduler, results are delivered on the main thread.
    @PerFragment
    @Provides
    fun provideUpdateCameraCalibrationDataUseCase(privateApi: PrivateApi) =
        UpdateCameraCalibrationDataUseCase(privateApi, Schedulers.io(), AndroidSchedulers.mainThread())
}
