/*
 * Fetches care thumbnails from NewPrivateApi, sending all device ids as one comma-joined string.
 */
package com.alnorel.android.repositories

import com.alnorel.android.core.network.NewPrivateApi
import com.alnorel.android.core.network.entity.care.CubeCareThumbnails

class NewCareRepositoryImpl(private val newPrivateApi: NewPrivateApi): NewCareRepository {

    override suspend fun getCareThumbnails(deviceIds: List<Long>): List<CubeCareThumbnails> {
        // An empty list returns at once without any network call.
        if (deviceIds.isEmpty()) return emptyList()
        // For example, ids 3 and 7 become "3,7".
        val deviceIdsString = deviceIds.joinToString(",")
        return newPrivateApi.getCareThumbs(deviceIdsString).data
    }
}
