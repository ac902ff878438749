package com.alnorel.android.screens.announcement.ads.data

import com.symetec.JsonFieldName

/**
 * One entry per advertisement id, carrying the content entries reported for it.
 */
data class AdvertisementProcessedBatchDto(
    @JsonFieldName("id")
    private val id: Long,
    @JsonFieldName("contents")
    private val contents: List<AdvertisementProcessedBatchContentDto>
)
