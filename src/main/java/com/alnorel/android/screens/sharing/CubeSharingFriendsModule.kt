/*
 * Supplies the friends sharing presenter and the use cases that are specific to it: removing a
 * friend and updating the friends settings of a cube. Shared pieces such as CubeUseCase,
 * CubeSettingsUseCase and CubeFriendsMembersUseCase come from the base module. Each use case built
 * here uses the io scheduler for work and the main thread for results.
 */
package com.alnorel.android.screens.sharing

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.alnorel.android.model.Mapper
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.cube.CubeSettings
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.CubeSettingsMapperQualifier
import com.alnorel.android.model.CubeSettingsModel
import com.alnorel.android.repositories.DeleteCubeFriendRepository
import com.alnorel.android.repositories.DeleteCubeFriendRepositoryImpl
import com.alnorel.android.screens.camera.settings.CubeUseCase

object CubeSharingFriendsModule {

    /**
     * Uses the same CubeRepository and settings mapper as CubeSettingsUseCase, so updated settings
     * come back as the same model type the screen loaded.
     */
    @PerActivity
    fun provideUpdateFriendsCubeSettingsUseCase(
        cubeRepository: CubeRepository,
        @CubeSettingsMapperQualifier
        cubeSettingsModelMapper: Mapper<CubeSettings, CubeSettingsModel>
    ): UpdateFriendsCubeSettingsUseCase {
        return UpdateFriendsCubeSettingsUseCase(
            cubeRepository,
            cubeSettingsModelMapper,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
    }

    /**
     * This presenter takes the most use cases of the sharing presenters: reading cube and
     * settings, listing friends, deleting a friend and updating friend settings.
     */
    @PerActivity
    fun provideCubeSharingFriendsPresenter(
        cubeUseCase: CubeUseCase,
        cubeSettingsUseCase: CubeSettingsUseCase,
        cubeFriendsMembersUseCase: CubeFriendsMembersUseCase,
        deleteCubeFriendUseCase: DeleteCubeFriendUseCase,
        updateFriendsCubeSettingsUseCase: UpdateFriendsCubeSettingsUseCase
    ): CubeSharingFriendsContract.Presenter {
        return CubeSharingFriendsPresenter(
            cubeUseCase,
            cubeSettingsUseCase,
            cubeFriendsMembersUseCase,
            deleteCubeFriendUseCase,
            updateFriendsCubeSettingsUseCase
        )
    }

    /**
     * Delete chain: PrivateApi goes to DeleteCubeFriendRepositoryImpl, which goes to this use
     * case.
     */
    @PerActivity
    fun provideDeleteCubeFriendUseCase(repository: DeleteCubeFriendRepository): DeleteCubeFriendUseCase {
        return DeleteCubeFriendUseCase(repository, Schedulers.io(), AndroidSchedulers.mainThread())
    }

    @PerActivity
    fun provideDeleteCubeFriendRepository(privateApi: PrivateApi): DeleteCubeFriendRepository {
        return DeleteCubeFriendRepositoryImpl(privateApi)
    }
}
