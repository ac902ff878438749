/*
 * Creates the API service implementations through Retrofit. Each method except one turns the
 * Retrofit instance passed in by the caller into an implementation of one service interface, so
 * those services share that instance's base URL, client and converters. The download service
 * instead builds its own Retrofit from the given OkHttpClient and Gson, so it does not depend on
 * that instance.
 */
package com.symetec

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.Gson
import com.alnorel.tracker.data.api.service.ActivityService
import com.alnorel.tracker.data.api.service.CmdService
import com.alnorel.tracker.data.api.service.DownloadService
import com.alnorel.tracker.data.api.service.SessionService
import com.alnorel.tracker.data.api.service.SettingsService
import com.alnorel.tracker.data.api.service.SetupService
import com.alnorel.tracker.data.api.service.TrackerService
import com.alnorel.tracker.data.api.service.UserService
import com.alnorel.tracker.data.api.service.WalkModeService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@StabilityInferred(parameters = 1)
object ServiceFactory {

    /**
     * Retrofit.create makes a new proxy object on every call, so callers should keep and reuse the
     * result rather than call this repeatedly.
     */
    fun createActivityService(retrofit: Retrofit): ActivityService {
        return retrofit.create(ActivityService::class.java)
    }

    fun createCmdService(retrofit: Retrofit): CmdService {
        return retrofit.create(CmdService::class.java)
    }

    // Downloads use their own Retrofit instance; the base URL is only a placeholder
    fun createDownloadService(okHttpClient: OkHttpClient, gson: Gson): DownloadService {
        // Any request path that is relative would resolve against this base URL, so download calls
        // need absolute URLs.
        return Retrofit.Builder()
            .baseUrl("https://example.com")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
            .create(DownloadService::class.java)
    }

    fun createSessionService(retrofit: Retrofit): SessionService {
        return retrofit.create(SessionService::class.java)
    }

    fun createSettingsService(retrofit: Retrofit): SettingsService {
        return retrofit.create(SettingsService::class.java)
    }

    fun createSetupService(retrofit: Retrofit): SetupService {
        return retrofit.create(SetupService::class.java)
    }

    fun createTrackerService(retrofit: Retrofit): TrackerService {
        return retrofit.create(TrackerService::class.java)
    }

    fun createUserService(retrofit: Retrofit): UserService {
        return retrofit.create(UserService::class.java)
    }

    fun createWalkModeService(retrofit: Retrofit): WalkModeService {
        return retrofit.create(WalkModeService::class.java)
    }
}
