package com.alnorel.android.repositories

import androidx.annotation.IntRange
import io.reactivex.Completable

/**
 * Write side for family members. cubeId is Long and userId is Int.
 */
interface FamilyCubeMemberCreateRepository {

    /**
     * Adds family member to the cube
     *
     * @param cubeId can't be less than 1
     * @param userId can't be less than 1
     */
    fun addFamilyMember(
        @IntRange(from = 1) cubeId: Long,
        @IntRange(from = 1) userId: Int
    ): Completable
}
