/*
 * Assembles a UserCamerasPresenter from eleven providers. They cover the queue-info,
 * user-with-cube, all-personal-cameras, friends-shared-cubes and disconnect use cases, the
 * privacy-mode interactor, and the error handler, SharedPreferences, cube repository, tab type and
 * superapp manager. When get() runs, ten of the providers are resolved eagerly in argument order.
 * The superapp manager is handed over only as a Lazy, so its provider is not called while the
 * presenter is built.
 */
package com.alnorel.android.screens.profile

import android.content.SharedPreferences
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.petc.usecases.PetcPrivacyModeInteractor
import com.alnorel.android.petc.usecases.PetcQueueInfoUseCase
import com.alnorel.android.screens.AllPersonalCamerasUseCase
import com.alnorel.android.screens.ErrorHandler
import com.alnorel.android.screens.camera.settings.base.info.DisconnectCubeUseCase
import com.alnorel.android.screens.navigation.LoadUserWithCubeUseCase
import com.alnorel.android.superapp.SuperappManager
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Despite its name, superappManagerLazy is a plain Provider; the laziness comes from the wrapping
 * in get().
 */
class UserCameraModule_ProvideUserCamerasPresenterFactory(
    private val queueInfoUseCase: Provider<PetcQueueInfoUseCase>,
    private val petcPrivacyModeInteractor: Provider<PetcPrivacyModeInteractor>,
    private val errorHandler: Provider<ErrorHandler>,
    private val loadUserWithCubeUseCase: Provider<LoadUserWithCubeUseCase>,
    private val sharedPreferences: Provider<SharedPreferences>,
    private val allPersonalCamerasUseCase: Provider<AllPersonalCamerasUseCase>,
    private val cubeRepository: Provider<CubeRepository>,
    private val tabType: Provider<UserCameraContract.Type>,
    private val friendsSharedCubesUseCase: Provider<FriendsSharedCubesUseCase>,
    private val disconnectCubeUseCase: Provider<DisconnectCubeUseCase>,
    private val superappManagerLazy: Provider<SuperappManager>
) : Factory<UserCamerasPresenter> {
    /**
     * DoubleCheck.lazy calls the provider at most once, on the first Lazy.get(), and reuses that
     * value afterwards.
     */
    override fun get(): UserCamerasPresenter =
        UserCamerasPresenter(
            queueInfoUseCase.get(),
            petcPrivacyModeInteractor.get(),
            errorHandler.get(),
            loadUserWithCubeUseCase.get(),
            sharedPreferences.get(),
            allPersonalCamerasUseCase.get(),
            cubeRepository.get(),
            tabType.get(),
            friendsSharedCubesUseCase.get(),
            disconnectCubeUseCase.get(),
            DoubleCheck.lazy(superappManagerLazy)
        )
}
