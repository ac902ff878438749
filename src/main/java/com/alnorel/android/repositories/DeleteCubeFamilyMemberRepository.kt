package com.alnorel.android.repositories

import androidx.annotation.IntRange
import io.reactivex.Completable

/**
 * Both ids are Long here, while DeleteCubeFriendRepository takes the user id as Int.
 */
interface DeleteCubeFamilyMemberRepository {

    /**
     * Deletes user as cube family member
     *
     * @param cubeId can't be less than 1
     *
     * @param familyMemberId can't be less than 1
     */
    fun deleteUserAsCubeFamilyMember(
        @IntRange(from = 1) cubeId: Long,
        @IntRange(from = 1) familyMemberId: Long
    ): Completable
}
