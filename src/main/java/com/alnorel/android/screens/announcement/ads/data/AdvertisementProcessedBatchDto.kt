/*
 * Gson payload for one processed batch, holding its id and content entries under "id" and
 * "contents".
 */
package com.alnorel.android.screens.announcement.ads.data

import com.google.gson.annotations.SerializedName

data class AdvertisementProcessedBatchDto(
    @SerializedName("id")
    private val id: Long,
    @SerializedName("contents")
    private val contents: List<AdvertisementProcessedBatchContentDto>
)
