/*
 * Supplies a DeleteCubeFriendRepository: each get builds a new DeleteCubeFriendRepositoryImpl
 * around the PrivateApi from its provider, and caches nothing itself.
 */
package com.alnorel.android.screens.profile

import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.repositories.DeleteCubeFriendRepository
import com.alnorel.android.repositories.DeleteCubeFriendRepositoryImpl

class UserCameraModule_GetDeleteCubeFriendRepositoryFactory(
    val privateApiProvider: Provider<PrivateApi>
) : Factory<DeleteCubeFriendRepository> {

    override fun get(): DeleteCubeFriendRepository =
        DeleteCubeFriendRepositoryImpl(
            api = privateApiProvider.get()
        )

}
