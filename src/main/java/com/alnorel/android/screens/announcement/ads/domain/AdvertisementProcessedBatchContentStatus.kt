/*
 * Lists the statuses a processed advertisement batch can have; SEEN is the only value.
 */
package com.alnorel.android.screens.announcement.ads.domain

enum class AdvertisementProcessedBatchContentStatus {
    SEEN,
}
