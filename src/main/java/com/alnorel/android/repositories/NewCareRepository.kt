/*
 * Declares a suspending lookup of care thumbnails for a list of device ids.
 */
package com.alnorel.android.repositories

import com.alnorel.android.core.network.entity.care.CubeCareThumbnails

interface NewCareRepository {
    suspend fun getCareThumbnails(
        deviceIds: List<Long>
    ): List<CubeCareThumbnails>
}
