package com.alnorel.android.repositories

import androidx.annotation.IntRange
import io.reactivex.Completable

/**
 * friendUserId is an Int while cubeId is a Long.
 */
interface DeleteCubeFriendRepository {

    /**
     * Deletes user as cube friend
     *
     * @param cubeId can't be less or equal to 0
     * @param friendUserId can't be less or equal to 0
     */
    fun deleteUserAsCubeFriend(
        @IntRange(from = 1) cubeId: Long,
        @IntRange(from = 1) friendUserId: Int
    ): Completable
}
