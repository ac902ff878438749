/*
 * Removes a user from a cube's friends through PrivateApi after checking both ids.
 */
package com.alnorel.android.repositories

import androidx.annotation.IntRange
import io.reactivex.Completable
import com.alnorel.android.core.network.PrivateApi

class DeleteCubeFriendRepositoryImpl(
    private val api: PrivateApi
) : DeleteCubeFriendRepository {

    override fun deleteUserAsCubeFriend(@IntRange(from = 1) cubeId: Long, @IntRange(from = 1) friendUserId: Int): Completable {
        // Checks run in order before the API call, so cubeId 0 fails first even if friendUserId is
        // also 0.
        require(cubeId > 0L) { "Cube id can't be less or equal to 0" }
        require(friendUserId > 0) { "Friend user id can't be less or equal to 0" }
        return api.deleteUserAsCubeFriend(cubeId, friendUserId)
    }
}
