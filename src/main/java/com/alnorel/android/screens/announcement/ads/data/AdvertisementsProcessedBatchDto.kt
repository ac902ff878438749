/*
 * Top-level request body for the processed-batch POST, listing batches under "advertisements".
 */
package com.alnorel.android.screens.announcement.ads.data

import com.google.gson.annotations.SerializedName

data class AdvertisementsProcessedBatchDto(
    @SerializedName("advertisements")
    private val advertisements: List<AdvertisementProcessedBatchDto>
)
