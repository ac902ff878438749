package com.symetec

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import retrofit2.Retrofit

/**
 * What the app hands every device feature (tracker, fountain) it starts.
 */
interface DeviceParentDependencies {
    val context: Context
    val retrofit: Retrofit
    val firebaseRemoteConfig: FirebaseRemoteConfig
    val userDataProvider: UserApi
}
