/*
 * Declares the lookup of a cube's family members, emitted once as a list of SharingMember values.
 */
package com.alnorel.android.repositories

import androidx.annotation.IntRange
import io.reactivex.Single
import com.alnorel.android.core.network.entity.user.SharingMember

interface CubeFamilyMembersRepository {

    fun getCubeFamilyMembers(
        @IntRange(from = 1) cubeId: Long
    ): Single<List<SharingMember>>
}
