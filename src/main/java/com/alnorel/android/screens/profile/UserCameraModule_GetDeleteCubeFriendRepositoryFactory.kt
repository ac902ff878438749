package com.alnorel.android.screens.profile

import com.hl.symetec.bj2
import com.hl.symetec.iy5
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.repositories.DeleteCubeFriendRepository
import com.alnorel.android.repositories.DeleteCubeFriendRepositoryImpl

class UserCameraModule_GetDeleteCubeFriendRepositoryFactory(
    val privateApiProvider: iy5<PrivateApi>
) : bj2<DeleteCubeFriendRepository> {

    /**
     * Each get() returns a new DeleteCubeFriendRepositoryImpl over the PrivateApi the provider
     * gives at that moment.
     */
    override fun get(): DeleteCubeFriendRepository =
        DeleteCubeFriendRepositoryImpl(
            privateApi = privateApiProvider.get()
        )

}
