/*
 * Fetches a cube's family members from PrivateApi, validating the id first and turning a
 * NoSuchElementException into an empty list.
 */
package com.alnorel.android.repositories

import androidx.annotation.IntRange
import io.reactivex.Single
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.user.SharingMember

class CubeFamilyMembersRepositoryImpl(
    private val api: PrivateApi
) : CubeFamilyMembersRepository {

    override fun getCubeFamilyMembers(@IntRange(from = 1) cubeId: Long): Single<List<SharingMember>> {
        // Throws at call time, before any Single exists, so cubeId 0 raises
        // IllegalArgumentException rather than an onError signal.
        require(cubeId > 0L) { "cubeId can't be less or equal to 0: $cubeId" }
        return api.getCubeFamilyMembers(cubeId)
            .map {
                // Unchecked cast: element types are not verified here.
                it.data as List<SharingMember>
            }
            // A missing element means there are no members: emit an empty list
            .onErrorResumeNext {
                if (it is NoSuchElementException) {
                    Single.just(emptyList())
                } else {
                    Single.error(it)
                }
            }
    }

}
