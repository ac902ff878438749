/*
 * Declares the contract for loading advertisements, marking announcements as shown and streaming
 * shown announcement ids; its suspend members must be called from a coroutine.
 */
package com.alnorel.android.repositories

import com.alnorel.android.core.network.entity.advertisement.AdvertisementData
import com.alnorel.android.core.network.entity.advertisement.AdvertisementMessage
import kotlinx.coroutines.flow.Flow

interface AdvertisementsRepository {

    suspend fun getAdvertisements(): List<AdvertisementData>
    suspend fun markAnnouncementAsDisplayed(announcementId: String)
    suspend fun getAdvertisementMessage(
        entryId: String,
        dailyMaxAnnouncements: Int
    ): AdvertisementMessage

    fun getAdvertisementsState(): Any
    /**
     * The element type is left open, so collectors must cast each value.
     */
    fun getDisplayedAnnouncementIds(): Flow<*>
}
