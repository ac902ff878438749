/*
 * Loads the family members of one cube as SharingMemberModel values on the given schedulers.
 * setCubeId has to be called before each execution, because building the Single uses up the id.
 */
package com.alnorel.android.screens.sharing

import androidx.annotation.IntRange
import io.reactivex.Scheduler
import io.reactivex.Single
import com.alnorel.android.model.Mapper
import com.alnorel.android.core.network.entity.user.SharingMember
import com.alnorel.android.model.SharingMemberModel
import com.alnorel.android.repositories.CubeFamilyMembersRepository
import com.alnorel.android.screens.rx.SingleUseCase2

class CubeFamilyMembersUseCase(private val cubeFamilyMembersRepository: CubeFamilyMembersRepository,
                               private val sharingMemberModelMapper: Mapper<SharingMember, SharingMemberModel>,
                               threadExecutor: Scheduler,
                               postExecutionThread: Scheduler)
    : SingleUseCase2<List<@JvmSuppressWildcards SharingMemberModel>>(threadExecutor, postExecutionThread) {

    /**
     * Holds 0 until setCubeId runs and -1 after each build, and validation rejects both values.
     */
    private var cubeId: Long = 0

    override fun buildUseCaseSingle2(): Single<List<SharingMemberModel>> {
        validateCubeId(cubeId)
        return try {
            cubeFamilyMembersRepository.getCubeFamilyMembers(cubeId).map {
                sharingMemberModelMapper.transform(it)
            }
        } finally {
            // Runs even when the repository call throws. For example, after setCubeId(5) the build
            // queries cube 5 and leaves -1, so a second build without setCubeId fails with "…:
            // -1".
            cubeId = -1
        }
    }

    fun setCubeId(@IntRange(from = 1) cubeId: Long) {
        validateCubeId(cubeId)
        this.cubeId = cubeId
    }

    private fun validateCubeId(cubeId: Long) {
        require(cubeId > 0) { "cubeId can't be less or equal to 0: $cubeId" }
    }
}
