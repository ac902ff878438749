/*
 * Provides the user profile screen's objects, each scoped PerActivity. Repositories are built from
 * PrivateApi, NewPrivateApi or local storage. Several of them then feed the two use cases for
 * disconnecting a cube and observing all cubes. Those use cases, together with the profile, care
 * and pet repositories and a lazily created SuperappManager, are combined into
 * UserProfileViewModel. To change a dependency, follow it from its provider function to the use
 * case or view model that takes it.
 */
package com.alnorel.android.screens.profile.di

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import dagger.Lazy
import com.alnorel.android.model.Mapper
import com.alnorel.android.core.account.AccountManager
import com.alnorel.android.core.network.CubeRepositoryImpl
import com.alnorel.android.core.network.NewPrivateApi
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.CubeModel
import com.alnorel.android.model.CubeModelMapperQualifier
import com.alnorel.android.petc.api.repository.PetcRepositorySync
import com.alnorel.android.petc.api.repository.QueueInfoRepository
import com.alnorel.android.repositories.DeleteCubeFriendRepository
import com.alnorel.android.repositories.DeleteCubeFriendRepositoryImpl
import com.alnorel.android.repositories.NewCareRepository
import com.alnorel.android.repositories.NewCareRepositoryImpl
import com.alnorel.android.repositories.UserProfileRepository
import com.alnorel.android.screens.AllPersonalCamerasUseCase
import com.alnorel.android.screens.geofence.GeofencesRepository
import com.alnorel.android.screens.geofence.PreferencesGeofencesRepository
import com.alnorel.android.screens.notifications.FamilyInviteRespondRepository
import com.alnorel.android.screens.notifications.IFamilyInviteRespondRepository
import com.alnorel.android.screens.pets.domain.PetRepository
import com.alnorel.android.screens.profile.data.FriendsSharedCubesRepositoryImpl
import com.alnorel.android.screens.profile.domain.repository.FriendsSharedCubesRepository
import com.alnorel.android.screens.profile.domain.usecase.DisconnectCubeUseCase
import com.alnorel.android.screens.profile.domain.usecase.ObserveAllCubesUseCase
import com.alnorel.android.screens.profile.ui.UserProfileViewModel
import com.alnorel.android.superapp.SuperappManager

object UserProfileModule {

    /**
     * This repository and the one below share the PrivateApi instance, and both are consumed by
     * provideDisconnectCubeUseCase.
     */
    @PerActivity
    fun provideFamilyInviteRespondRepository(
        privateApi: PrivateApi,
    ): IFamilyInviteRespondRepository = FamilyInviteRespondRepository(privateApi)

    @PerActivity
    fun provideDeleteCubeFriendRepository(
        privateApi: PrivateApi
    ): DeleteCubeFriendRepository = DeleteCubeFriendRepositoryImpl(privateApi)

    /**
     * Besides the API, the cube repository gets SharedPreferences and Gson.
     */
    @PerActivity
    fun provideCubeRepository(
        privateApi: PrivateApi,
        sharedPreferences: SharedPreferences,
        gson: Gson,
    ): CubeRepository = CubeRepositoryImpl(privateApi, sharedPreferences, gson)

    @PerActivity
    fun provideFriendsSharedCubesRepository(
        privateApi: PrivateApi,
        @CubeModelMapperQualifier
        cubeMapper: Mapper<Cube, CubeModel>
    ): FriendsSharedCubesRepository {
        return FriendsSharedCubesRepositoryImpl(privateApi, cubeMapper)
    }

    /**
     * This is the only provider here that uses NewPrivateApi instead of PrivateApi.
     */
    @PerActivity
    fun provideNewCareRepository(
        newPrivateApi: NewPrivateApi
    ): NewCareRepository =
        NewCareRepositoryImpl(newPrivateApi)

    @PerActivity
    fun provideGeofencesRepository(
        context: Context,
        gson: Gson,
    ): GeofencesRepository {
        // This repository is built through the create factory, which needs a Context.
        return PreferencesGeofencesRepository.create(context, gson)
    }

    @PerActivity
    fun provideDisconnectCubeUseCase(
        cubeRepository: CubeRepository,
        familyInviteRespondRepository: IFamilyInviteRespondRepository,
        deleteCubeFriendRepository: DeleteCubeFriendRepository,
        accountManager: AccountManager,
        geofencesRepository: GeofencesRepository,
    ): DisconnectCubeUseCase {
        // The arguments do not follow the parameter order above. They must match
        // DisconnectCubeUseCase's constructor by position, so swapping two repositories of
        // compatible types here would still compile but wire them wrongly.
        return DisconnectCubeUseCase(
            familyInviteRespondRepository,
            deleteCubeFriendRepository,
            geofencesRepository,
            cubeRepository,
            accountManager,
        )
    }

    @PerActivity
    fun provideObserveAllCubesUseCase(
        petcRepositorySync: PetcRepositorySync,
        queueInfoRepository: QueueInfoRepository,
        allPersonalCamerasUseCase: AllPersonalCamerasUseCase,
        friendsSharedCubesRepository: FriendsSharedCubesRepository
    ): ObserveAllCubesUseCase {
        // Several cube sources (sync, queue info, personal cameras and friends' shared cubes) are
        // passed to one use case.
        return ObserveAllCubesUseCase(
            petcRepositorySync,
            queueInfoRepository,
            allPersonalCamerasUseCase,
            friendsSharedCubesRepository,
        )
    }

    @PerActivity
    fun provideUserProfileViewModel(
        userProfileRepository: UserProfileRepository,
        superappManagerLazy: Lazy<SuperappManager>,
        disconnectCubeUseCase: DisconnectCubeUseCase,
        getCubesUseCase: ObserveAllCubesUseCase,
        newCareRepository: NewCareRepository,
        petRepository: PetRepository,
    ): UserProfileViewModel {
        // The arguments are positional and follow the constructor's order, not the parameter list
        // above. The ObserveAllCubesUseCase, named getCubesUseCase here, goes second.
        return UserProfileViewModel(
            superappManagerLazy,
            getCubesUseCase,
            userProfileRepository,
            disconnectCubeUseCase,
            newCareRepository,
            petRepository,
        )
    }
}
