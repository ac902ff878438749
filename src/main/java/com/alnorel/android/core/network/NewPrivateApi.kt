/*
 * Declares the service calls for tokens, services, cube settings, user config, care thumbnails,
 * surveys, device order and tracking events. Calls that return ResponseWrapper or nothing throw on
 * a non-2xx status, as Retrofit suspend functions do. updateDevicesOrder returns Response, so its
 * caller checks the status.
 */
package com.alnorel.android.core.network

import com.alnorel.android.core.network.entity.ResponseWrapper
import com.alnorel.android.core.network.entity.care.CubeCareThumbnails
import com.alnorel.android.core.network.entity.cube.AudioModeSettings
import com.alnorel.android.core.network.entity.cube.CubeSettings
import com.alnorel.android.core.network.entity.feedback.SurveyResults
import com.alnorel.android.core.network.entity.requests.JwtTokenRequest
import com.alnorel.android.core.network.entity.response.JwtTokenResponse
import com.alnorel.android.core.network.entity.services.PetServices
import com.alnorel.android.core.network.entity.tracking.TrackingEvent
import com.alnorel.android.core.network.entity.user.UserDevicesOrder
import com.alnorel.android.core.network.entity.user.config.UserConfig
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface NewPrivateApi {

    /**
     * Callers that pass nothing send JwtTokenRequest.MOESTAR. Unlike AuthenticationApi, this call
     * takes no Authorization parameter.
     */
    @POST("api/v1/token/refresh")
    suspend fun getTrackerToken(@Body request: JwtTokenRequest = JwtTokenRequest.MOESTAR): ResponseWrapper<JwtTokenResponse>

    /**
     * The version=4 query is fixed in the relative URL.
     */
    @GET("api/v1/app-services?version=4")
    suspend fun getServicesList(): ResponseWrapper<PetServices>

    @GET("api/v1/petcubes/{id}/settings")
    suspend fun getCubeSettings(
        @Path("id") cubeId: Long
    ): ResponseWrapper<CubeSettings>

    @GET("api/v1/config/user")
    suspend fun getUserConfig(): ResponseWrapper<UserConfig>

    /**
     * With encoded = true, deviceIds is inserted as given, so the caller must escape it. limit=1
     * is fixed in the URL.
     */
    @GET("api/v1/care/thumbs?limit=1")
    suspend fun getCareThumbs(
        @Query("device_ids", encoded = true) deviceIds: String
    ): ResponseWrapper<List<CubeCareThumbnails>>

    @POST("api/v1/survey/results")
    suspend fun sendSurveyResults(
        @Body results: SurveyResults
    )

    /**
     * The leading slash resolves this path from the host root and drops any path the base URL has.
     * The other paths resolve relative to the base URL.
     */
    @PATCH("/api/v1/users/{user_id}/petcubes/order")
    suspend fun updateDevicesOrder(
        @Path("user_id") userId: Long,
        @Body userDevicesOrder: UserDevicesOrder
    ): Response<Unit>

    @POST("api/v1/tracking/events")
    suspend fun sendEvent(@Body event: TrackingEvent)

    /**
     * Sends only the audio mode settings as a PATCH and reads back CubeSettings, the same type
     * getCubeSettings returns.
     */
    @PATCH("api/v1/petcubes/{id}/settings")
    suspend fun updateCubeAudioModeSettings(
        @Path("id") cubeId: Long,
        @Body settings: AudioModeSettings
    ): ResponseWrapper<CubeSettings>
}
