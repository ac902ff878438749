package com.alnorel.android.screens.camera.settings.base.info

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.rx2.rxCompletable
import io.reactivex.Completable
import io.reactivex.Scheduler
import com.alnorel.android.core.account.AccountManager
import com.alnorel.android.core.network.entity.cube.Relation
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.model.CubeModel
import com.alnorel.android.repositories.DeleteCubeFriendRepository
import com.alnorel.android.screens.geofence.GeofencesRepository
import com.alnorel.android.screens.notifications.IFamilyInviteRespondRepository
import com.alnorel.android.screens.rx.CompletableUseCase2

/**
 * A one-shot use case. setCubeModel must be called before each execution, because building
 * consumes and clears the model.
 */
@StabilityInferred(parameters = 0)
class DisconnectCubeUseCase(
    private val cubeRepository: CubeRepository,
    private val familyInviteRespondRepository: IFamilyInviteRespondRepository,
    private val deleteCubeFriendRepository: DeleteCubeFriendRepository,
    private val accountManager: AccountManager,
    private val geofencesRepository: GeofencesRepository,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : CompletableUseCase2(
    threadExecutor,
    postExecutionThread
) {

    private var cubeModel: CubeModel? = null

    override fun buildUseCaseCompletable(): Completable {
        val cubeModel = requireCubeModel(this.cubeModel)
        // This check sits outside the try block, so if there is no user profile the stored
        // cubeModel is not cleared.
        val currentUserId = requireNotNull(accountManager.userProfile).id
        try {
            // Without a known relation the current user is either the owner or a family member
            val relation = cubeModel.relations?.firstOrNull()
                ?: if (currentUserId == cubeModel.owner.id) {
                    Relation.OWNER
                } else {
                    Relation.FAMILY
                }
            val cubeId = cubeModel.id
            // Only the first listed relation decides the action. Any further relations are
            // ignored.
            return when (relation) {
                Relation.OWNER -> cubeRepository.setCubeEnabled(cubeId, true)
                Relation.FAMILY -> familyInviteRespondRepository.declineFamilyRequest(cubeId)
                Relation.FRIEND -> deleteCubeFriendRepository.deleteUserAsCubeFriend(
                    cubeId,
                    currentUserId
                )
            }.andThen(
                rxCompletable {
                    geofencesRepository.deleteGeofencesForCube(cubeId)
                }
            )
        } finally {
            // Cleared even when building throws, so a stale model is never reused by a later
            // execution.
            this.cubeModel = null
        }
    }

    private fun requireCubeModel(cubeModel: CubeModel?): CubeModel {
        if (cubeModel == null) {
            throw IllegalArgumentException("cubeModel shouldn't be null")
        }
        return cubeModel
    }

    fun setCubeModel(cubeModel: CubeModel) {
        requireCubeModel(cubeModel)
        this.cubeModel = cubeModel
    }
}
