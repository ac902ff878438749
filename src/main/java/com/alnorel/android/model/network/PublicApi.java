package com.alnorel.android.model.network;

import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.model.entity.wrapped.LoginResponse;
import com.alnorel.android.model.request.AuthCredentials;
import com.alnorel.android.model.request.UserName;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.f_2;

/**
 * Endpoint paths are relative to the Retrofit base URL. Each call posts its argument as the JSON
 * request body.
 */
public interface PublicApi {

    @POST("register")
    f_2<ResponseWrapper<LoginResponse>> register(@Body AuthCredentials credentials);

    @POST("login")
    f_2<ResponseWrapper<LoginResponse>> login(@Body AuthCredentials credentials);

    @POST("facebook/login")
    f_2<ResponseWrapper<LoginResponse>> loginFacebook(@Body AuthCredentials credentials);

    @POST("google/login")
    f_2<ResponseWrapper<LoginResponse>> loginGoogle(@Body AuthCredentials credentials);

    /**
     * These two calls carry no response body, only success or failure.
     */
    @POST("resetting/send-email")
    f_2<Void> forgotPassword(@Body UserName userName);

    @POST("register/username/check")
    f_2<Void> checkUsername(@Body UserName userName);
}
