/*
 * Logs a device in by posting a LoginRequest and receiving LoginResponse2 inside ApiResult; logout
 * lives in UserService.
 */
package com.alnorel.tracker.data.api.service

import com.symetec.ResponseWrapper2 as ApiResult
import com.symetec.LoginRequest
import com.symetec.LoginResponse2

import retrofit2.http.Body
import retrofit2.http.POST

interface SessionService {

    @POST("device/auth/login")
    suspend fun login(@Body param: LoginRequest): ApiResult<LoginResponse2>

}
