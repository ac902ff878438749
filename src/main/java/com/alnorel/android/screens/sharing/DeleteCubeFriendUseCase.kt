/*
 * Removes a friend from a cube's sharing list as a Completable from the repository. The ids pass
 * validation in setParams and again when the operation is built, after which they are reset to -1,
 * so each set of params is good for one build only.
 */
package com.alnorel.android.screens.sharing

import androidx.annotation.IntRange
import io.reactivex.Completable
import io.reactivex.Scheduler
import com.alnorel.android.repositories.DeleteCubeFriendRepository
import com.alnorel.android.screens.rx.CompletableUseCase2

class DeleteCubeFriendUseCase(
    private val deleteCubeFriendRepository: DeleteCubeFriendRepository,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : CompletableUseCase2(threadExecutor, postExecutionThread) {
    private var cubeId: Long = -1
    /**
     * Both ids start at -1, which validation rejects, so a build before setParams fails.
     */
    private var friendUserId: Int = -1

    override fun buildUseCaseCompletable(): Completable {
        validateIds(cubeId, friendUserId)

        try {
            return deleteCubeFriendRepository.deleteUserAsCubeFriend(cubeId, friendUserId)
        } finally {
            // Parameters are single-use: reset them once the operation has been built
            cubeId = -1
            friendUserId = -1
        }
    }

    fun setParams(@IntRange(from = 1) cubeId: Long,
                  @IntRange(from = 1) friendUserId: Int) {
        validateIds(cubeId, friendUserId)
        this.cubeId = cubeId
        this.friendUserId = friendUserId
    }

    private fun validateIds(cubeId: Long, friendUserId: Int) {
        // Zero is invalid too, because the checks reject any id <= 0. For example, cubeId 0 throws
        // before friendUserId is checked.
        if (cubeId <= 0) throw IllegalArgumentException("Cube id can't be less 0")
        if (friendUserId <= 0) throw IllegalArgumentException("Family member id can't be less 0")
    }
}
