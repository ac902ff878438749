/*
 * Supplies the public sharing presenter and the use case that updates the public settings of a
 * cube. The presenter reads the cube and its settings through base module use cases and writes
 * changes through the update use case built here.
 */
package com.alnorel.android.screens.sharing

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.alnorel.android.model.Mapper
import com.alnorel.android.core.network.entity.cube.CubeSettings
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.CubeSettingsMapperQualifier
import com.alnorel.android.model.CubeSettingsModel
import com.alnorel.android.screens.camera.settings.CubeUseCase

object CubeSharingPublicModule {

    /**
     * Unlike the family and friends presenters, this one gets no member-list use case, only cube,
     * settings and public-update use cases.
     */
    @PerActivity
    fun provideCubeSharingPublicPresenter(
        cubeUseCase: CubeUseCase,
        cubeSettingsUseCase: CubeSettingsUseCase,
        updatePublicCubeSettingsUseCase: UpdatePublicCubeSettingsUseCase
    ): CubeSharingPublicContract.Presenter {
        return CubeSharingPublicPresenter(cubeUseCase, cubeSettingsUseCase, updatePublicCubeSettingsUseCase)
    }

    /**
     * The update use case shares the CubeRepository and the CubeSettingsMapperQualifier mapper
     * with CubeSettingsUseCase. It uses the io scheduler for work and the main thread for results.
     */
    @PerActivity
    fun provideUpdatePublicCubeSettingsUseCase(
        cubeRepository: CubeRepository,
        @CubeSettingsMapperQualifier
        cubeSettingsModelMapper: Mapper<CubeSettings, CubeSettingsModel>
    ): UpdatePublicCubeSettingsUseCase {
        return UpdatePublicCubeSettingsUseCase(
            cubeRepository,
            cubeSettingsModelMapper,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
    }
}
