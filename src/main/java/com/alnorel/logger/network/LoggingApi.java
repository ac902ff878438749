/*
 * Declares the Retrofit endpoints of the logging server: conf and ping post without a body, while
 * send puts one raw String message as the request body.
 */
package com.alnorel.logger.network;

import com.hl.symetec.ApiResponse;
import com.hl.symetec.PingResponse;
import com.hl.symetec.SendResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface LoggingApi {
    @POST("v1/logs/conf")
    Call<ApiResponse<Object>> conf();

    @POST("v1/logs/ping")
    Call<ApiResponse<PingResponse>> ping();

    @PUT("v1/logs/send")
    Call<ApiResponse<SendResponse>> send(@Body String message);
}
