package com.alnorel.android.screens.announcement.ads.data

import com.symetec.JsonFieldName

/**
 * Request body for the processed-batch endpoint, serialized under "advertisements".
 */
data class AdvertisementsProcessedBatchDto(
    @JsonFieldName("advertisements")
    private val advertisements: List<AdvertisementProcessedBatchDto>
)
