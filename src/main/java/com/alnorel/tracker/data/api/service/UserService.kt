/*
 * Logs the current session out with a POST that has no body and whose reply is typed Any.
 */
package com.alnorel.tracker.data.api.service

import com.symetec.ResponseWrapper2 as ApiResult

import retrofit2.http.POST

interface UserService {
    @POST("device/auth/logout")
    suspend fun logout(): ApiResult<Any>
}
