package com.alnorel.android.repositories

import androidx.annotation.IntRange
import io.reactivex.Completable
import com.alnorel.android.core.network.PrivateApi

class DeleteCubeFamilyMemberRepositoryImpl(
    private val api: PrivateApi
) : DeleteCubeFamilyMemberRepository {

    override fun deleteUserAsCubeFamilyMember(@IntRange(from = 1) cubeId: Long, @IntRange(from = 1) familyMemberId: Long): Completable {
        // Both checks run before the call, so a bad id throws IllegalArgumentException and no
        // Completable is returned.
        require(cubeId >= 1) { "Cube id can't be less than 1" }
        require(familyMemberId >= 1) { "Family member id can't be less than 1" }
        return api.deleteUserAsCubeFamilyMember(cubeId, familyMemberId)
    }
}
