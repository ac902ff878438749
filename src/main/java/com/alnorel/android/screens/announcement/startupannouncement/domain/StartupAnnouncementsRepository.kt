/*
 * Source for the startup use case: a list of announcements, a stream of ids already shown, and a
 * way to record an id.
 */
package com.alnorel.android.screens.announcement.startupannouncement.domain

import kotlinx.coroutines.flow.Flow
import com.alnorel.android.screens.announcement.startupannouncement.StartupAnnouncementModel

interface StartupAnnouncementsRepository {
    suspend fun getStartupAnnouncementModels(): List<StartupAnnouncementModel>
    fun getShownPopUpIds(): Flow<Set<String>>
    suspend fun markAsShown(popUpId: String)
}
