/*
 * Builds the audio effects to attach to an audio session, which is at most one acoustic echo
 * canceler. The canceler is made only when the platform reports it available and, in debug builds,
 * when the "acoustic_key" switch from DevSettingsFragment is on. Any failure yields null, so
 * callers get an empty list.
 */
package com.alnorel.android.screens.settings

import android.content.SharedPreferences
import android.media.audiofx.AcousticEchoCanceler
import android.media.audiofx.AudioEffect
import androidx.compose.runtime.internal.StabilityInferred
import com.symetec.PlottLogger
import com.alnorel.android.BuildConfig

private const val TAG = "AudioEffectsHelper"

@StabilityInferred(parameters = 0)
class AudioEffectsHelper(private val sharedPreferences: SharedPreferences) {

    private fun createAcousticEchoCanceler2(sessionId: Int): AcousticEchoCanceler? {
        try {
            // In debug builds the canceler is created only when it is switched on in the developer settings
            return if ((!BuildConfig.DEBUG || sharedPreferences.getBoolean("acoustic_key", false)) &&
                isEchoCancelerAvailable()) {
                PlottLogger.debugLazy(TAG) { "createAcousticEchoCanceler(): creating" }
                AcousticEchoCanceler.create(sessionId)
            } else {
                PlottLogger.debugLazy(TAG) { "createAcousticEchoCanceler(): not enabled" }
                null
            }
        } catch (cause: Throwable) {
            PlottLogger.warnLazy(TAG,cause) { "Cannot create AcousticEchoCanceler!" }
            return null
        }
    }

    /**
     * The helper keeps no reference to the effects it creates, so the caller alone holds them.
     */
    fun createEffects(sessionId: Int): List<AudioEffect> {
        return listOfNotNull(createAcousticEchoCanceler2(sessionId))
    }

    /**
     * DevSettingsFragment also uses this to decide whether to show the audio switch.
     */
    fun isEchoCancelerAvailable(): Boolean = AcousticEchoCanceler.isAvailable()
}
