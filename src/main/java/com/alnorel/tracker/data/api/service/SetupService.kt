/*
 * Binds trackers to accounts and moves or removes pets, and most calls post a SetupPayload.
 * validateBindDevice checks an imei and ICCID pair and returns only a Boolean. bindDevice binds by
 * imei and returns DeviceInfo, while unbind and transfer address the device by deviceId.
 */
package com.alnorel.tracker.data.api.service

import com.symetec.ResponseWrapper2 as ApiResult
import com.symetec.SetupPayload
import com.alnorel.tracker.data.model.DeviceInfo

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface SetupService {
    @POST("device/setup/bind/{imei}")
    suspend fun bindDevice(
            @Path("imei")
            imei: String,
            @Body
            bindRequest: SetupPayload
    ): ApiResult<DeviceInfo>

    /**
     * Takes no body, so only the device id in the path identifies what to unbind.
     */
    @POST("device/setup/unbind/{deviceId}")
    suspend fun unbindDevice(
            @Path("deviceId")
            deviceId: String
    ): ApiResult<Boolean>

    @POST("device/setup/transfer/{deviceId}")
    suspend fun transferPetWithDeviceId(
            @Path("deviceId")
            deviceId: String,
            @Body
            bindRequest: SetupPayload
    ): ApiResult<DeviceInfo>

    /**
     * Same transfer as above, but addressed by alnorel id instead of device id. Both send a
     * SetupPayload and return DeviceInfo.
     */
    @POST("device/setup/transfer/alnorel/{alnorelId}")
    suspend fun transferPetWithAlnorelId(
            @Path("alnorelId")
            alnorelId: String,
            @Body
            bindRequest: SetupPayload
    ): ApiResult<DeviceInfo>

    @POST("device/setup/validate/{imei}/{iccid}")
    suspend fun validateBindDevice(
            @Path("imei")
            imei: String,
            @Path("iccid")
            iccId: String,
            @Body
            bindRequest: SetupPayload
    ): ApiResult<Boolean>

    /**
     * These two endpoints sit under device/pet and take no id in the path, so the payload alone
     * has to identify the pet and the device.
     */
    @POST("device/pet/sync")
    suspend fun syncPetAsync(
            @Body
            bindRequest: SetupPayload
    ): ApiResult<DeviceInfo>

    @POST("device/pet/remove")
    suspend fun removePetAsync(
            @Body
            bindRequest: SetupPayload
    ): ApiResult<DeviceInfo>
}
