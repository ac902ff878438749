/*
 * Adds a user to a cube's family members through PrivateApi once both ids pass validation.
 */
package com.alnorel.android.repositories

import androidx.annotation.IntRange
import io.reactivex.Completable
import com.alnorel.android.core.network.PrivateApi

class FamilyCubeMemberCreateRepositoryImpl(
    private val api: PrivateApi
) : FamilyCubeMemberCreateRepository {

    override fun addFamilyMember(@IntRange(from = 1) cubeId: Long, @IntRange(from = 1) userId: Int): Completable {
        // A failed check throws IllegalArgumentException at call time, and its message includes
        // the rejected value.
        require(cubeId >= 1L) { "Cube id can't be less than 1: $cubeId" }
        require(userId >= 1) { "User id can't be less than 1: $userId" }
        return api.addUserAsCubeFamilyMembers(cubeId, userId)
    }
}
