/*
 * Builds a DisconnectCubeUseCase from five collaborators: the cube repository, family-invite
 * responder, cube-friend deletion repository, account manager and geofences repository. Every
 * get() call resolves each Provider again and adds the io and main-thread schedulers, so a new use
 * case is returned each time.
 */
package com.alnorel.android.screens.profile

import com.alnorel.android.core.account.AccountManager
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.repositories.DeleteCubeFriendRepository
import com.alnorel.android.screens.camera.settings.base.info.DisconnectCubeUseCase
import com.alnorel.android.screens.geofence.GeofencesRepository
import com.alnorel.android.screens.notifications.IFamilyInviteRespondRepository
import dagger.internal.Factory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Provider

class UserCameraModule_ProvideDisconnectCubeUseCaseFactory(
    private val cubeRepository: Provider<CubeRepository>,
    private val familyInviteRespondRepository: Provider<IFamilyInviteRespondRepository>,
    private val deleteCubeFriendRepository: Provider<DeleteCubeFriendRepository>,
    private val accountManager: Provider<AccountManager>,
    private val geofencesRepository: Provider<GeofencesRepository>
) : Factory<DisconnectCubeUseCase> {
    /**
     * Argument order mirrors the constructor parameters. The two Scheduler arguments share a type,
     * so swapping them would compile without any error.
     */
    override fun get(): DisconnectCubeUseCase =
        DisconnectCubeUseCase(
            cubeRepository.get(),
            familyInviteRespondRepository.get(),
            deleteCubeFriendRepository.get(),
            accountManager.get(),
            geofencesRepository.get(),
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
}
