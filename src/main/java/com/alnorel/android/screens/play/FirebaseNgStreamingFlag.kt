/*
 * Reports Ng streaming as on only when a Firebase Remote Config boolean and a GameEffectsHelper
 * setting are both true.
 */
package com.alnorel.android.screens.play

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.alnorel.android.screens.settings.GameEffectsHelper
import javax.inject.Inject

class FirebaseNgStreamingFlag @Inject constructor(
    private val gameEffectsHelper: GameEffectsHelper,
    private val firebaseRemoteConfig: FirebaseRemoteConfig
) : NgStreamingFlag {
    override fun isEnabled(): Boolean {
        // && short-circuits, so the helper is not read when the remote value is false.
        return firebaseRemoteConfig.getBoolean("streaming_ng_streaming_enabled") && gameEffectsHelper.isNgStreamingEnabled
    }
}
