/*
 * Adds a user to a cube as a friend and returns the repository's Completable. The ids are checked
 * in setParams and again in the build. The build overwrites them with -1 before calling the
 * repository, so a second build without new params throws IllegalArgumentException.
 */
package com.alnorel.android.screens.sharing

import androidx.annotation.IntRange
import io.reactivex.Completable
import io.reactivex.Scheduler
import com.alnorel.android.repositories.FriendCubeMemberCreateRepository
import com.alnorel.android.screens.rx.CompletableUseCase2

class FriendCubeMemberCreateUseCase(
    private val friendCubeMemberCreateRepository: FriendCubeMemberCreateRepository,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : CompletableUseCase2(threadExecutor, postExecutionThread) {
    private var cubeId: Long = 0
    private var userId: Int = 0

    override fun buildUseCaseCompletable(): Completable {
        // Validation happens before the reset, so an invalid state throws without touching the
        // fields. The checked copies are what reach addFriendMember.
        val (validCubeId, validUserId) = validateIds(cubeId, userId)

        cubeId = -1
        userId = -1

        return friendCubeMemberCreateRepository.addFriendMember(validCubeId, validUserId)
    }

    fun setParams(@IntRange(from = 1) cubeId: Long,
                  @IntRange(from = 1) userId: Int) {
        validateIds(cubeId, userId)
        this.cubeId = cubeId
        this.userId = userId
    }

    private fun validateIds(@IntRange(from = 1) cubeId: Long,
                            @IntRange(from = 1) userId: Int): Pair<Long, Int> {
        if (cubeId < 1) throw IllegalArgumentException("Cube id can't be less 1: $cubeId")
        if (userId < 1) throw IllegalArgumentException("User id can't be less 1: $userId")
        return cubeId to userId
    }
}
