/*
 * Fetches a cube's friends from PrivateApi, validating the id first and turning a
 * NoSuchElementException into an empty list.
 */
package com.alnorel.android.repositories

import androidx.annotation.IntRange
import io.reactivex.Single
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.user.SharingMember

class CubeFriendsMembersRepositoryImpl(
    private val api: PrivateApi
) : CubeFriendsMembersRepository {

    override fun getCubeFriendsMembers(@IntRange(from = 1) cubeId: Long): Single<List<SharingMember>> {
        // For a Long, >= 1 matches the family repository's > 0 check; it throws synchronously, so
        // a bad id never reaches the API.
        require(cubeId >= 1) { "Cube id can't be less than 1: $cubeId" }
        return api.getCubeFriendsMembers(cubeId)
            .map {
                it.data as List<SharingMember>
            }
            // A missing element means there are no members: emit an empty list
            .onErrorResumeNext {
                if (it is NoSuchElementException) {
                    Single.just(emptyList())
                } else {
                    // Any other error reaches the subscriber unchanged.
                    Single.error(it)
                }
            }
    }

}
