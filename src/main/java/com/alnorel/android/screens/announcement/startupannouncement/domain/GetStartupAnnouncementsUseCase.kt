/*
 * Finds a startup announcement to show. Each time the repository emits the set of shown ids, it
 * reloads all announcements and drops those already shown. It keeps the first one whose time
 * window contains now, skips the emission if none matches, and records the chosen id as shown.
 */
package com.alnorel.android.screens.announcement.startupannouncement.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import com.alnorel.android.screens.announcement.startupannouncement.StartupAnnouncementModel
import java.time.Instant

class GetStartupAnnouncementsUseCase(
    private val startupAnnouncementsRepository: StartupAnnouncementsRepository,
) {

    private fun StartupAnnouncementModel.isWithinTimeRange(): Boolean {
        val start = startTime.toLong()
        val end = endTime.toLong()
        val time = Instant.now().epochSecond

        // Both bounds are inclusive epoch seconds: start 100 and end 200 match times 100 through
        // 200.
        return start <= time && time <= end
    }

    // Emits the first not yet shown announcement that is active now and marks it as shown.
    suspend fun getStartUpAnnouncements(): Flow<StartupAnnouncementModel> {
        val result = startupAnnouncementsRepository.getShownPopUpIds().map { shownPopUpIds ->
            startupAnnouncementsRepository.getStartupAnnouncementModels()
                .filterNot { shownPopUpIds.contains(it.id) }
                .firstOrNull { it.isWithinTimeRange() }
        }.filterNotNull()

        // onEach calls markAsShown for each emitted announcement before the collector receives it.
        return result.onEach { startupAnnouncementsRepository.markAsShown(it.id) }
    }
}
