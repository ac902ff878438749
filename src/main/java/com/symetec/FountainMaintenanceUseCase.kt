package com.symetec

import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import kotlin.math.roundToInt

/**
 * FountainMaintenanceUseCase
 *
 * Domain use case for retrieving and querying fountain-related data.
 *
 * Results loaded from the repository are completed with the remaining
 * maintenance intervals before they are returned.
 *
 * @property fountainRepository Repository used to fetch fountain-related information
 */
class FountainMaintenanceUseCase(
    private val fountainRepository: FountainRepository
) {

    /**
     * The fountain is given a 42-day interval and the filter a 28-day one. Each item is recomputed
     * on its own from its last maintenance time.
     */
    private fun applyMaintenanceTimers(state: FountainState): FountainState {
        return state.copy(
            fountainMaintenanceState = calculateRemainingInterval(
                item = state.fountainMaintenanceState,
                timeInterval = 42L
            ),
            filterMaintenanceState = calculateRemainingInterval(
                item = state.filterMaintenanceState,
                timeInterval = 28L
            )
        )
    }

    /**
     * Throws IllegalArgumentException unless now is strictly after lastMaintenance, so an equal
     * instant also fails. Callers wrap this in runCatching, so it becomes a failed Result.
     */
    private fun calculateRemainingInterval(item: FountainMaintenanceItem, timeInterval: Long): FountainMaintenanceItem {

            // Uses the system default zone. ChronoUnit.DAYS counts whole days only, so under a day
            // elapsed gives zero.
            val currentDateTime = ZonedDateTime.now()
            if(!currentDateTime.isAfter(item.lastMaintenance)) {
                throw IllegalArgumentException("Current date time should not be before last maintenance date time")
            }

            // Days elapsed since the last maintenance action.
            val daysElapsed = ChronoUnit.DAYS
                .between(item.lastMaintenance, currentDateTime)
                .coerceAtLeast(0L)
            // Remaining days before threshold is reached.
            val daysRemaining = (timeInterval - daysElapsed).coerceAtLeast(0L)
            // Percentage of lifetime remaining (0-100).
            val percentLeft = ((daysRemaining * 100.0) / timeInterval).coerceIn(0.0, 100.0).roundToInt()
            // With 10 days elapsed of 28, remaining is 18 and 18 * 100 / 28 = 64.3 rounds to 64,
            // which gives HIGH. Past the interval, remaining and percentage both stay at 0.
            val newFountainMaintenanceItem = item.copy(
                level = levelFromPercent(percentLeft),
                remainingDays = daysRemaining,
                elapsedDays = daysElapsed,
                percentage = percentLeft
            )
            return newFountainMaintenanceItem
        }

    /**
     * 51-100 gives HIGH, 21-50 AVERAGE, 1-20 LOW, and 0 ACTION_NEEDED. One day left of 42 is 2.4%,
     * which rounds to 2 and gives LOW. So ACTION_NEEDED appears only once no days remain.
     */
    private fun levelFromPercent(percent: Int): MaintenanceLevel = when {
        percent >= 51 -> MaintenanceLevel.HIGH
        percent >= 21  -> MaintenanceLevel.AVERAGE
        percent >= 1  -> MaintenanceLevel.LOW
        else  -> MaintenanceLevel.ACTION_NEEDED
    }

    suspend fun clearDeviceData(deviceId: Long): Result<Unit> {
        return fountainRepository.deleteFountain(deviceId)
    }

    /**
     * Fetches fountain information.
     *
     * @param deviceId Device identifier used to fetch fountain details
     * @return [Result] containing [FountainState] on success
     */
    suspend fun loadFountainInfo(deviceId:Long): Result<FountainState>{
        val result = fountainRepository.getFountain(deviceId)

        // Only a successful load gets its timers applied. A failure is passed through unchanged,
        // and an exception thrown while computing timers becomes a failed Result.
        return if (result.isSuccess) {
            runCatching {
                applyMaintenanceTimers(result.getOrThrow())
            }
        } else {
            result
        }
    }

    /**
     * Retrieves fountain details.
     *
     * @return [Result] containing [FountainDetails] on success
     */
    suspend fun fetchAllFountains(): Result<FountainDetails> {
        return fountainRepository.registerFountain()
    }

    /**
     * Retrieves the fountain status at the current UTC time.
     *
     * @param deviceId Device identifier for which to fetch status data
     * @return [Result] containing updated [FountainState] on success
     */
    suspend fun fetchFountainStatus(deviceId: Long): Result<FountainState> {

        // The time is sent to the repository in UTC with sub-second precision dropped.
        val currentTimeUTC = ZonedDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS)

        val result =
            fountainRepository.updateFountainEnd(deviceId, currentTimeUTC)

        return if (result.isSuccess) {
            runCatching {
                applyMaintenanceTimers(result.getOrThrow())
            }
        } else {
            result
        }
    }

    /**
     * Retrieves the fountain snapshot for [deviceId] at the current UTC time.
     *
     * @param deviceId Device identifier for which to fetch the snapshot
     * @return [Result] containing an updated [FountainState] on success
     */
    suspend fun fetchFountainSnapshot(deviceId: Long): Result<FountainState> {

        val currentTimeUTC = ZonedDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS)

        val result =
            fountainRepository.updateFountainStart(deviceId, currentTimeUTC)

        return if (result.isSuccess) {
            runCatching {
                applyMaintenanceTimers(result.getOrThrow())
            }
        } else {
            result
        }
    }

    /**
     * Fetches a specific fountain by its name.
     *
     * @param deviceId Device identifier
     * @param name Name of the fountain
     * @return [Result] containing a string on success
     */
    suspend fun fetchFountainByName(
        deviceId: Long,
        name: String
    ): Result<String> {
        return fountainRepository.renameFountain(deviceId, name)
    }
}
