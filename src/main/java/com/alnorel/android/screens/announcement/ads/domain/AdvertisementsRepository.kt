/*
 * Defines the data source AdvertisementInteractor uses: it lists advertisements, fetches a content
 * item's message by name and version (null if none comes back), and saves processed batches.
 */
package com.alnorel.android.screens.announcement.ads.domain

import com.alnorel.android.screens.announcement.ads.data.AdvertisementData
import com.alnorel.android.screens.announcement.ads.data.AdvertisementMessage

interface AdvertisementsRepository {
    suspend fun fetchAdvertisements(): List<AdvertisementData>
    suspend fun fetchMessage(advertisementName: String, advertisementVersion: Long): AdvertisementMessage?
    suspend fun saveProcessedBatch(processedBatch: AdvertisementProcessedBatch)
}
