/*
 * Supplies the error handler and the cube repository used by the camera settings screens, each
 * marked with the activity scope annotation and built from an injected Gson plus Context, API or
 * preferences.
 */
package com.alnorel.android.screens.camera.settings.base

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.Gson
import com.alnorel.android.core.network.CubeRepositoryImpl
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.di.PerActivity
import com.alnorel.android.screens.ErrorHandler

@StabilityInferred(parameters = 1)
object CameraSettingsBaseModule {

    /**
     * ErrorHandler gets the Context alongside Gson, so each activity scope has its own handler.
     */
    @PerActivity
    fun provideErrorHandler(gson: Gson, context: Context): ErrorHandler {
        return ErrorHandler(gson, context)
    }

    /**
     * CubeRepositoryImpl is given the same Gson that ErrorHandler receives.
     */
    @PerActivity
    fun provideCubeRepository(
        privateApi: PrivateApi,
        sharedPreferences: SharedPreferences,
        gson: Gson
    ): CubeRepository =
        CubeRepositoryImpl(privateApi, sharedPreferences, gson)
}
