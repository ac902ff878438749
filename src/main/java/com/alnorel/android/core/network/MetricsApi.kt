/*
 * Two POST endpoints that upload a list of BakedEvent for a user, at {userId}/m and {userId}/um
 * relative to the metrics base URL. Neither returns a body.
 */
package com.alnorel.android.core.network

import com.alnorel.android.core.network.entity.metrics.BakedEvent
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface MetricsApi {
    @POST("{userId}/m")
    suspend fun sendMetrics(
        @Path("userId") userId: Int,
        @Body data: List<BakedEvent>
    )

    @POST("{userId}/um")
    suspend fun sendUserMetrics(
        @Path("userId") userId: Int,
        @Body data: List<BakedEvent>
    )
}
