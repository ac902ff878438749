/*
 * Records that a named, versioned advertisement reached a status on a given date.
 */
package com.alnorel.android.screens.announcement.ads.domain

data class AdvertisementProcessedBatch(
    val id: Long,
    val name: String,
    val status: AdvertisementProcessedBatchContentStatus,
    val version: Long,
    val date: String,
)
