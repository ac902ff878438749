/*
 * Removes the current user's link to a cube through the repository that matches their relation,
 * waits for that call, then deletes the cube's geofences, returning the outcome as a Result.
 */
package com.alnorel.android.screens.profile.domain.usecase

import com.symetec.DeviceRelation
import kotlinx.coroutines.rx2.await
import com.symetec.suspendRunCatching
import com.alnorel.android.core.account.AccountManager
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.repositories.DeleteCubeFriendRepository
import com.alnorel.android.screens.geofence.GeofencesRepository
import com.alnorel.android.screens.notifications.IFamilyInviteRespondRepository

class DisconnectCubeUseCase(
    private val familyInviteRespondRepository: IFamilyInviteRespondRepository,
    private val deleteCubeFriendRepository: DeleteCubeFriendRepository,
    private val geofencesRepository: GeofencesRepository,
    private val cubeRepository: CubeRepository,
    private val accountManager: AccountManager
) {
    suspend fun disconnectCube(cubeId: Long, relation: DeviceRelation): Result<Unit> {
        return suspendRunCatching {
            // If no profile is loaded, requireNotNull throws here before any repository is called.
            val userId = requireNotNull(accountManager.userProfile).id

            // Leave the cube in the way that matches the user's relation to it
            val completable = when (relation) {
                DeviceRelation.OWNER -> cubeRepository.setCubeEnabled(cubeId, true)
                DeviceRelation.FAMILY -> {
                    familyInviteRespondRepository.declineFamilyRequest(cubeId)
                }
                DeviceRelation.FRIEND -> deleteCubeFriendRepository.deleteUserAsCubeFriend(cubeId, userId)
            }

            // await suspends until the Completable finishes and rethrows its error, so geofences
            // are deleted only after the leave call succeeds.
            completable.await()

            geofencesRepository.deleteGeofencesForCube(cubeId)

            // Makes the block yield Unit whatever the geofence call returns.
            Unit
        }
    }
}
