/*
 * Deletes a family member from a cube as a Completable use case. setParams checks and stores both
 * ids. buildUseCaseCompletable checks them again, gets the delete operation from the repository
 * and clears the ids, so every build needs a fresh setParams call.
 */
package com.alnorel.android.screens.sharing

import androidx.annotation.IntRange
import io.reactivex.Completable
import io.reactivex.Scheduler
import com.alnorel.android.repositories.DeleteCubeFamilyMemberRepository
import com.alnorel.android.screens.rx.CompletableUseCase2

class DeleteCubeFamilyMemberUseCase(
    private val deleteCubeFamilyMemberRepository: DeleteCubeFamilyMemberRepository,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : CompletableUseCase2(threadExecutor, postExecutionThread) {
    /**
     * -1 means unset and validateIds rejects it, so building without setParams throws
     * IllegalArgumentException.
     */
    private var cubeId: Long = -1
    private var familyMemberId: Long = -1

    override fun buildUseCaseCompletable(): Completable {
        validateIds(cubeId, familyMemberId)

        // finally clears the ids whether the repository call returns or throws. A failed
        // validation above leaves them untouched.
        try {
            return deleteCubeFamilyMemberRepository.deleteUserAsCubeFamilyMember(cubeId, familyMemberId)
        } finally {
            // Parameters are single-use: reset them once the operation has been built
            cubeId = -1
            familyMemberId = -1
        }
    }

    fun setParams(@IntRange(from = 1) cubeId: Long,
                  @IntRange(from = 1) familyMemberId: Long) {
        validateIds(cubeId, familyMemberId)
        this.cubeId = cubeId
        this.familyMemberId = familyMemberId
    }

    private fun validateIds(cubeId: Long, familyMemberId: Long) {
        if (cubeId <= 0) throw IllegalArgumentException("Cube id can't be less 0")
        if (familyMemberId <= 0) throw IllegalArgumentException("Family member id can't be less 0")
    }
}
