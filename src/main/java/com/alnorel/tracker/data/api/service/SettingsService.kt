/*
 * Reads and writes a device's settings on the server, with most calls keyed by deviceId in the
 * path. Virtual fences and Wi-Fi zones each have create, edit, list and remove calls, and further
 * calls cover notifications, the activity goal and the whole settings record. Edits and removals
 * address an item by its Long id under the device, so the caller must already hold that id. The
 * frequency configs and the default config chosen by flow are not tied to a device.
 */
package com.alnorel.tracker.data.api.service

import com.symetec.ActivityGoalRequest
import com.symetec.ResponseWrapper2 as ApiResult
import com.symetec.FrequencyConfig
import com.symetec.ManageVirtualFenceRequest
import com.symetec.NotificationsSettings
import com.symetec.SaveSettingsRequest
import com.symetec.SettingsResponse
import com.symetec.TrackerDefaultConfig
import com.symetec.VirtualFenceResponse
import com.symetec.WifiZoneRequest
import com.symetec.WifiZoneResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SettingsService {
    @POST("device/settings/fence/{deviceId}")
    suspend fun createVirtualFence(
        @Path("deviceId")
        deviceId: String,
        @Body
        manageVirtualFenceRequest: ManageVirtualFenceRequest
    ): ApiResult<VirtualFenceResponse>

    /**
     * Editing is a POST to the item's own path rather than a PUT, with the same
     * ManageVirtualFenceRequest body that creation uses.
     */
    @POST("device/settings/fence/{deviceId}/{id}")
    suspend fun editVirtualFence(
        @Path("deviceId")
        deviceId: String,
        @Path("id")
        id: Long,
        @Body
        manageVirtualFenceRequest: ManageVirtualFenceRequest
    ): ApiResult<VirtualFenceResponse>

    /**
     * Removal is a POST to a /remove suffix, not a DELETE; the reply is typed Any, so no model is
     * read from it.
     */
    @POST("device/settings/fence/{deviceId}/{id}/remove")
    suspend fun deleteVirtualFence(
        @Path("deviceId")
        deviceId: String,
        @Path("id")
        id: Long,
    ): ApiResult<Any>

    /**
     * This path starts with a slash, which Retrofit resolves from the host root instead of
     * appending it to the base URL's path; both give the same URL only when the base URL has no
     * path part.
     */
    @GET("/device/settings/{deviceId}")
    suspend fun getSettings(
        @Path("deviceId")
        deviceId: String
    ): ApiResult<SettingsResponse>

    @POST("device/settings/notification/{deviceId}")
    suspend fun updateNotificationsSettings(
        @Path("deviceId")
        deviceId: String,
        @Body
        updateNotificationsSettingsRequest: NotificationsSettings
    ): ApiResult<Boolean>

    @POST("device/settings/goal/{deviceId}")
    suspend fun updateActivityGoal(
        @Path("deviceId")
        deviceId: String,
        @Body
        updateActivityGoalRequest: ActivityGoalRequest
    ): ApiResult<Any>

    @GET("device/settings/fence/{deviceId}/list")
    suspend fun getVirtualFences(
        @Path("deviceId")
        deviceId: String,
    ): ApiResult<List<VirtualFenceResponse>>


    @POST("device/settings/zone/{deviceId}")
    suspend fun addWifiZone(
        @Path("deviceId")
        deviceId: String,
        @Body
        wifiZoneRequest: WifiZoneRequest
    ): ApiResult<WifiZoneResponse>

    @POST("device/settings/zone/{deviceId}/{id}")
    suspend fun editWifiZone(
        @Path("deviceId")
        deviceId: String,
        @Path("id")
        id: Long,
        @Body
        wifiZoneRequest: WifiZoneRequest
    ): ApiResult<WifiZoneResponse>

    @GET("device/settings/zone/{deviceId}/list")
    suspend fun getWifiZones(
        @Path("deviceId")
        deviceId: String,
    ): ApiResult<List<WifiZoneResponse>>

    @POST("device/settings/zone/{deviceId}/{id}/remove")
    suspend fun removeZone(
        @Path("deviceId")
        deviceId: String,
        @Path("id")
        id: Long,
    ): ApiResult<Any>

    /**
     * JSON object keys are always strings, so the converter has to turn each one into the Int key
     * of the map.
     */
    @GET("device/settings/frequency-config")
    suspend fun getFrequencyConfigs(): ApiResult<Map<Int, FrequencyConfig>>

    @GET("device/settings/default-config")
    suspend fun getTrackerDefaultConfig(
        @Query("flow") flow: String
    ): ApiResult<TrackerDefaultConfig>

    /**
     * Posts to the bare device path, beside the fence, zone, notification and goal sub-paths, and
     * sends a whole SaveSettingsRequest.
     */
    @POST("device/settings/{deviceId}")
    suspend fun saveSettings(
        @Path("deviceId") deviceId: String,
        @Body request: SaveSettingsRequest
    ): ApiResult<Boolean>
}
