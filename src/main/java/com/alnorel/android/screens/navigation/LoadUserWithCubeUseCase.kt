/*
 * Loads a cube and a user profile together and emits them as one pair. The ids are set first
 * through setUserAndCube, which stores them as pending. The Single is then built by
 * buildUseCaseSingle2, which reads and clears them.
 */
package com.alnorel.android.screens.navigation

import androidx.annotation.IntRange
import androidx.core.util.Pair
import io.reactivex.Scheduler
import io.reactivex.Single
import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.core.network.entity.user.UserProfile
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.repositories.UserProfileRepository
import com.alnorel.android.screens.rx.SingleUseCase2

class LoadUserWithCubeUseCase(
    private val cubeRepository: CubeRepository,
    private val userProfileRepository: UserProfileRepository,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : SingleUseCase2<Pair<Cube, UserProfile>?>(threadExecutor, postExecutionThread) {

    /**
     * Pending ids start at 0 and -1, and validateIds rejects both values, so building without
     * setting ids fails.
     */
    private var pendingUserId = 0
    private var pendingCubeId = -1L

    override fun buildUseCaseSingle2(): Single<Pair<Cube, UserProfile>?> {
        val userId = pendingUserId
        val cubeId = pendingCubeId
        // Checked again here because setUserAndCube may not have been called since the last build.
        validateIds(userId, cubeId)
        // Resetting means each build needs its own setUserAndCube call first.
        pendingUserId = 0
        pendingCubeId = -1L

        val cubeObservable = cubeRepository.getCubeById(cubeId)

        val userFlow = userProfileRepository.getUserProfileById(userId.toLong())

        // zip waits for both sources and fails if either one fails.
        return Single.zip(cubeObservable, userFlow, ::combineCubeAndUser)
    }

    fun setUserAndCube(@IntRange(from = 1) userId: Int, @IntRange(from = 1) cubeId: Long) {
        validateIds(userId, cubeId)
        pendingUserId = userId
        pendingCubeId = cubeId
    }

    private fun combineCubeAndUser(cube: Cube, userProfile: UserProfile) =
        Pair(cube, userProfile)

    private fun validateIds(userId: Int, cubeId: Long) {
        if (userId < 1) {
            throw IllegalArgumentException("User id can't be less than 1")
        }
        if (cubeId < 1) {
            throw IllegalArgumentException("cubeId can't be less than 1")
        }
    }
}
