/*
 * Sends a care mode change for one cube to the repository as a settings update. A caller first
 * stores a cube id and mode with setPendingUpdate, then builds the Single through getUpdateSingle
 * or buildUseCaseSingle2. The build reads both fields, maps the mode to a CareSettings and clears
 * the fields, so each build needs its own setPendingUpdate call before it.
 */
package com.alnorel.android.screens.care

import androidx.annotation.IntRange
import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Scheduler
import io.reactivex.Single
import com.alnorel.android.core.network.entity.care.CareModeType
import com.alnorel.android.core.network.entity.care.CareNotifications
import com.alnorel.android.core.network.entity.care.CareSettings
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.screens.rx.SingleUseCase2

@StabilityInferred(parameters = 0)
class CareModeTypeUpdateUseCase(
    private val careRepository: CareRepository,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : SingleUseCase2<CareSettings>(threadExecutor, postExecutionThread) {

    /**
     * Null means no update is pending; only setPendingUpdate sets these, after validating them,
     * and every build resets them.
     */
    private var cubeId: Long? = null
    private var careModeType: CareModeType? = null

    override fun buildUseCaseSingle2(): Single<CareSettings> {
        // Throws IllegalArgumentException before any repository call when nothing is pending, for
        // example on a second build after a single setPendingUpdate.
        val (cubeIdCopy, careModeTypeCopy) = requireParams(cubeId, careModeType)
        val careSettings = buildCareSettings(careModeTypeCopy)
        return try {
            careRepository.updateSettings(cubeIdCopy, careSettings)
                    .observeOn(AndroidSchedulers.mainThread())
        } finally {
            // Clearing happens when the Single is created, not when it completes, and also when
            // updateSettings throws.
            cubeId = null
            careModeType = null
        }
    }

    fun getUpdateSingle(): Single<CareSettings> = buildUseCaseSingle2()

    // Maps a care mode to the notification and video recording settings it implies
    private fun buildCareSettings(careModeType: CareModeType?): CareSettings {
        // SLEEP turns both flags off, QUIET keeps isEnabled with notifications off, and AWAKE
        // turns both on; null or any other constant throws.
        return when (careModeType) {
            CareModeType.SLEEP ->
                CareSettings(
                    notifications = CareNotifications(isEnabled = false),
                    isEnabled = false,
                )
            CareModeType.QUIET ->
                CareSettings(
                    notifications = CareNotifications(isEnabled = false),
                    isEnabled = true,
                )
            CareModeType.AWAKE ->
                CareSettings(
                    notifications = CareNotifications(isEnabled = true),
                    isEnabled = true,
                )
            else -> throw IllegalArgumentException("Wrong care mode type")
        }
    }

    private fun requireParams(cubeId: Long?, careModeType: CareModeType?): Pair<Long, CareModeType> {
        requireNotNull(cubeId)
        // Only ids of 1 or more pass, as the @IntRange on setPendingUpdate states; a null id
        // already fails in requireNotNull with its default message.
        require(cubeId >= 1L) {
            "Invalid cubeId: $cubeId"
        }
        requireNotNull(careModeType) {
            "careModeType == null"
        }
        return cubeId to careModeType
    }

    fun setPendingUpdate(
        @IntRange(from = 1) cubeId: Long,
        careModeType: CareModeType
    ) {
       // Validation runs before assignment, so a rejected call leaves an earlier pending update in
       // place.
       requireParams(cubeId, careModeType)
       this.cubeId = cubeId
       this.careModeType = careModeType
    }
}
