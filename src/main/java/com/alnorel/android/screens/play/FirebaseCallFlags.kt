/*
 * CallFlags backed by Firebase Remote Config. It reads the session health value as a long under
 * the shared key on each call; a missing key yields the library's default of 0.
 */
package com.alnorel.android.screens.play

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class FirebaseCallFlags(
    private val firebaseRemoteConfig: FirebaseRemoteConfig
    ): CallFlags {

    override fun getSessionHealthConfig(): Long {
        return firebaseRemoteConfig.getLong(CallFlags.KEY_SESSION_HEALTH_CONFIG)
    }
}
