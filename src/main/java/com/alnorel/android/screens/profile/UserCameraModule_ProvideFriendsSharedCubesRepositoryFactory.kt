package com.alnorel.android.screens.profile

import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.repositories.FriendsSharedCubesRepositoryImpl
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Exposes the concrete Impl type; the shared-cubes use case factory asks for the
 * FriendsSharedCubesRepository interface.
 */
class UserCameraModule_ProvideFriendsSharedCubesRepositoryFactory(
    private val privateApi: Provider<PrivateApi>
) : Factory<FriendsSharedCubesRepositoryImpl> {
    override fun get(): FriendsSharedCubesRepositoryImpl = FriendsSharedCubesRepositoryImpl(privateApi.get())
}
