/*
 * Declares the anonymous endpoints as a Retrofit interface, each a POST under api/v1 whose body is
 * serialized from an entity class. The register, login and social-login calls share the
 * AuthCredentials body and return a Single of ResponseWrapper that emits once per call. Only
 * codeConfirm takes its Authorization header as an argument, so the caller supplies that value per
 * request.
 */
package com.alnorel.android.core.network

import io.reactivex.Completable
import io.reactivex.Single
import com.alnorel.android.core.network.entity.AuthCredentials
import com.alnorel.android.core.network.entity.ConfirmationCode
import com.alnorel.android.core.network.entity.LoginResponse
import com.alnorel.android.core.network.entity.RegisterResponse
import com.alnorel.android.core.network.entity.ResponseWrapper
import com.alnorel.android.core.network.entity.UserName
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 *  Network api service that provides all public anonymous endpoints
 *
 */
interface PublicApi {

    @POST("api/v1/register")
    fun register(@Body user: AuthCredentials): Single<ResponseWrapper<RegisterResponse>>

    /**
     * The Authorization value is sent exactly as passed, so any scheme prefix it needs must
     * already be in the string.
     */
    @POST("api/v1/register/code-confirm")
    fun codeConfirm(
        @Header("Authorization") authorization: String,
        @Body code: ConfirmationCode
    ): Single<ResponseWrapper<LoginResponse>>

    @POST("api/v1/login")
    fun login(@Body user: AuthCredentials): Single<ResponseWrapper<LoginResponse>>

    /**
     * Unlike the other calls, this and checkUsername return Completable rather than a
     * ResponseWrapper flow.
     */
    @POST("api/v1/resetting/send-email")
    fun forgotPassword(@Body name: UserName): Completable

    /**
     * Completes on success, and the username outcome is carried only by success or error, since
     * there is no response body to read.
     */
    @POST("api/v1/register/username/check")
    fun checkUsername(@Body name: UserName): Completable

    @POST("api/v1/facebook/login")
    fun loginFacebook(@Body user: AuthCredentials): Single<ResponseWrapper<LoginResponse>>

    @POST("api/v1/google/login")
    fun loginGoogle(@Body user: AuthCredentials): Single<ResponseWrapper<LoginResponse>>
}
