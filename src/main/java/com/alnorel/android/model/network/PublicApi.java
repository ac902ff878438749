/*
 * Declares the unauthenticated auth endpoints as a Retrofit interface: each method POSTs its
 * argument as the JSON body to a path relative to the client's base URL and returns an RxJava
 * Observable. The four login and register calls wrap a LoginResponse in ResponseWrapper, while the
 * password-reset and username-check calls return no body.
 */
package com.alnorel.android.model.network;

import com.alnorel.android.model.entity.ResponseWrapper;
import com.alnorel.android.model.entity.wrapped.LoginResponse;
import com.alnorel.android.model.request.AuthCredentials;
import com.alnorel.android.model.request.UserName;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface PublicApi {

    @POST("register")
    Observable<ResponseWrapper<LoginResponse>> register(@Body AuthCredentials credentials);

    @POST("login")
    Observable<ResponseWrapper<LoginResponse>> login(@Body AuthCredentials credentials);

    @POST("facebook/login")
    Observable<ResponseWrapper<LoginResponse>> loginFacebook(@Body AuthCredentials credentials);

    @POST("google/login")
    Observable<ResponseWrapper<LoginResponse>> loginGoogle(@Body AuthCredentials credentials);

    /**
     * Void means any response body is ignored, so callers can only learn success or failure from
     * whether the Observable completes or errors.
     */
    @POST("resetting/send-email")
    Observable<Void> forgotPassword(@Body UserName userName);

    @POST("register/username/check")
    Observable<Void> checkUsername(@Body UserName userName);
}
