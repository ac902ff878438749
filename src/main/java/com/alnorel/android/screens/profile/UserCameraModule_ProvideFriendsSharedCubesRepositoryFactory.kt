package com.alnorel.android.screens.profile

import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.repositories.FriendsSharedCubesRepository
import com.alnorel.android.repositories.FriendsSharedCubesRepositoryImpl
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Builds the Impl and exposes it as the FriendsSharedCubesRepository interface that the
 * shared-cubes use case factory asks for.
 */
class UserCameraModule_ProvideFriendsSharedCubesRepositoryFactory(
    private val privateApi: Provider<PrivateApi>
) : Factory<FriendsSharedCubesRepository> {
    override fun get(): FriendsSharedCubesRepository = FriendsSharedCubesRepositoryImpl(privateApi.get())
}
