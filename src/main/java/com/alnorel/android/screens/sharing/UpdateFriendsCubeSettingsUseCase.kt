/*
 * Sends a cube's friends-sharing settings to the repository and returns the server's answer mapped
 * back into a CubeSettingsModel. A caller first stores a cube id and settings with stageUpdate.
 * The buildUseCaseSingle2 override then validates that staged pair, copies the friends fields into
 * a FriendsCubeSharingSettings request with the hour bounds formatted as ISO UTC strings, and
 * resets the staged state. The two pending fields are the only state shared by these calls, so
 * every build needs its own preceding stageUpdate.
 */
package com.alnorel.android.screens.sharing

import androidx.annotation.IntRange
import io.reactivex.Scheduler
import io.reactivex.Single
import com.alnorel.android.common.old.TimestampHelper
import com.alnorel.android.model.Mapper
import com.alnorel.android.core.network.entity.cube.CubeSettings
import com.alnorel.android.core.network.entity.requests.FriendsCubeSharingSettings
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.model.CubeSettingsModel
import com.alnorel.android.screens.rx.SingleUseCase2

class UpdateFriendsCubeSettingsUseCase(
    private val cubeRepository: CubeRepository,
    private val cubeSettingsModelMapper: Mapper<CubeSettings, CubeSettingsModel>,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : SingleUseCase2<CubeSettingsModel>(threadExecutor, postExecutionThread) {

    private var pendingSettings: CubeSettingsModel? = null
    private var pendingCubeId: Long? = null

    private fun toSettingsModel(settings: CubeSettings) =
        cubeSettingsModelMapper.transform(settings)

    /**
     * Throws IllegalArgumentException when either value is null or the id is below 1; cube id 0
     * fails, 1 passes.
     */
    private fun validateRequest(
        cubeId: Long?,
        cubeSettingsModel: CubeSettingsModel?
    ): Pair<Long, CubeSettingsModel> {
        requireNotNull(cubeId)
        require(cubeId >= 1) { "Cube id can't be less than 1" }

        requireNotNull(cubeSettingsModel) { "CubeSettingsModel can't be null" }

        return cubeId to cubeSettingsModel
    }

    override fun buildUseCaseSingle2(): Single<CubeSettingsModel> {
        // A second build without restaging sees id -1 and fails with "Cube id can't be less than
        // 1".
        val (cubeId, settings) = validateRequest(pendingCubeId, pendingSettings)
        // The finally block clears the staged values even if building the request throws.
        try {
            val cubeSharingModel = FriendsCubeSharingSettings(
                settings.isFriendsShared,
                settings.isFriendsSharedLaser,
                settings.isFriendsSharedSound,
                settings.isFriendsSharedTreats,
                settings.isFriendsSharedPanTilt,
                settings.friendsSharedDays,
                settings.shareTreatsLimit,
                TimestampHelper.formatIsoUtc(settings.friendsSharedHoursSince),
                TimestampHelper.formatIsoUtc(settings.friendsSharedHoursTill)
            )

            return cubeRepository.updateFriendsSharingSettings(cubeId, cubeSharingModel)
                .map(::toSettingsModel)
        } finally {
            // Staged values are consumed by a single build
            pendingCubeId = -1
            pendingSettings = null
        }
    }

    fun stageUpdate(@IntRange(from = 1) cubeId: Long, cubeSettings: CubeSettingsModel) {
        // Because validation runs before assignment, invalid input leaves the previous staged
        // values in place.
        validateRequest(cubeId, cubeSettings)
        pendingCubeId = cubeId
        pendingSettings = cubeSettings
    }
}
