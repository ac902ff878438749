/*
 * Declares the Retrofit call that fetches release notes for one firmware version, wrapped in
 * ResponseWrapper.
 */
package com.alnorel.android.screens.firmwareinfo.data

import com.alnorel.android.core.network.entity.ResponseWrapper

import retrofit2.http.GET
import retrofit2.http.Path

interface FirmwareInfoApi {

    @GET("api/v1/release-notes/{softVer}")
    suspend fun getFirmwareInfo(@Path("softVer") softVersion: String): ResponseWrapper<FirmwareInfoDto>
}
