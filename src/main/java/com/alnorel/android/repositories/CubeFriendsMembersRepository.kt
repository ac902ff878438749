package com.alnorel.android.repositories

import androidx.annotation.IntRange
import io.reactivex.Single
import com.alnorel.android.core.network.entity.user.SharingMember

/**
 * Friends counterpart of CubeFamilyMembersRepository, with the same cubeId rule.
 */
interface CubeFriendsMembersRepository {


    /**
     * Gets cube friends members
     *
     * @param cubeId can't be less or equal to 0
     *
     * @return flow, containing list of sharing members that can be empty
     */
    fun getCubeFriendsMembers(
        @IntRange(from = 1) cubeId: Long
    ) : Single<List<SharingMember>>
}
