package com.alnorel.android.model.network;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Fetches a file by its full URL; the body is streamed rather than read into memory.
 */
public interface RawApi {

    @Streaming
    @GET
    Observable<Response<ResponseBody>> download(@Url String url);
}
