/*
 * Maps a domain processed batch into the nested request body sent by the processed-batch POST.
 */
package com.alnorel.android.screens.announcement.ads.data

import com.alnorel.android.screens.announcement.ads.domain.AdvertisementProcessedBatch
import com.alnorel.android.screens.announcement.ads.domain.AdvertisementProcessedBatchContentStatus

/**
 * Wire value for each status; the when is an exhaustive expression, so a new status constant will
 * not compile without a branch.
 */
private fun AdvertisementProcessedBatchContentStatus.remoteKey(): String {
    return when (this) {
        AdvertisementProcessedBatchContentStatus.SEEN -> "seen"
    }
}

/**
 * Always yields one batch holding one content entry, e.g. id 5 becomes
 * {advertisements:[{id:5,contents:[...]}]}.
 */
fun AdvertisementProcessedBatch.toAdvertisementsProcessedBatchDto(): AdvertisementsProcessedBatchDto {
    val advertisementDto = AdvertisementProcessedBatchContentDto(
        name = name,
        status = status.remoteKey(),
        version = version,
        date = date
    )
    val processedBatchDto = AdvertisementProcessedBatchDto(
        id = id,
        contents = listOf(advertisementDto)
    )
    return AdvertisementsProcessedBatchDto(listOf(processedBatchDto))
}
