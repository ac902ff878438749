/*
 * Builds a partial Alexa settings change that carries either a mute value or a listening-sound
 * value, converted from a boolean through Constants.
 */
package com.alnorel.android.core.network.entity.avs

import com.alnorel.android.core.network.entity.Constants
import com.google.gson.annotations.SerializedName

/**
 * Private so callers go through the factories; each factory sets one field and leaves the other
 * null.
 */
class ChangeAlexaStateCommand private constructor(
    muteState: Boolean? = null,
    listeningSound: Boolean? = null
) {
    @SerializedName("mute_mic")
    val muteState: String? = Constants.booleanAsOnOfNullable(muteState)

    @SerializedName("listening_sound")
    val listeningSound: String? = Constants.booleanAsOnOfNullable(listeningSound)

    companion object {
        fun muteCommand(mute: Boolean) = ChangeAlexaStateCommand(muteState = mute)

        fun listeningSoundCommand(listeningSound: Boolean) = ChangeAlexaStateCommand(listeningSound = listeningSound)
    }
}
