/*
 * Supplies the family sharing presenter and the chain it needs to remove a member: PrivateApi,
 * then the delete repository, then the delete use case. The cube and family-member use cases come
 * from the base module.
 */
package com.alnorel.android.screens.sharing

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.di.PerActivity
import com.alnorel.android.repositories.DeleteCubeFamilyMemberRepository
import com.alnorel.android.repositories.DeleteCubeFamilyMemberRepositoryImpl
import com.alnorel.android.screens.camera.settings.CubeUseCase

object CubeSharingFamilyModule {

    /**
     * The presenter gets the cube, the member list and delete actions, but no settings use case,
     * unlike the friends and public presenters.
     */
    @PerActivity
    fun provideCubeSharingFamilyPresenter(
        cubeUseCase: CubeUseCase,
        cubeFamilyMembersUseCase: CubeFamilyMembersUseCase,
        deleteCubeFamilyMemberUseCase: DeleteCubeFamilyMemberUseCase
    ): CubeSharingFamilyContract.Presenter {
        return CubeSharingFamilyPresenter(
            cubeUseCase,
            cubeFamilyMembersUseCase,
            deleteCubeFamilyMemberUseCase
        )
    }

    /**
     * Runs the delete work on the io scheduler and delivers results on the main thread, like the
     * base use cases.
     */
    @PerActivity
    fun provideDeleteCubeFamilyMemberUseCase(
        repository: DeleteCubeFamilyMemberRepository
    ): DeleteCubeFamilyMemberUseCase {
        return DeleteCubeFamilyMemberUseCase(repository, Schedulers.io(), AndroidSchedulers.mainThread())
    }

    @PerActivity
    fun provideDeleteCubeFamilyMemberRepository(privateApi: PrivateApi): DeleteCubeFamilyMemberRepository {
        return DeleteCubeFamilyMemberRepositoryImpl(privateApi)
    }
}
