/*
 * Serializable Gson model of the Alexa on/off, mic mute and listening-sound settings, each stored
 * as a string with "off" as its default.
 */
package com.alnorel.android.core.network.entity.avs

import com.alnorel.android.core.network.entity.Constants
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AlexaState(
    @SerializedName("alexa_state")
    val alexaState: String = "off",
    @SerializedName("mute_mic")
    val muteState: String = "off",
    @SerializedName("listening_sound")
    val listeningSound: String = "off"
) : Serializable {

    /**
     * Builds from booleans; the mic flag is inverted into the mute slot, and listeningSound keeps
     * its default.
     */
    constructor(alexaState: Boolean, isMicOn: Boolean) : this(
        Constants.booleanAsOnOf(alexaState),
        Constants.booleanAsOnOf(!isMicOn)
    )

    fun isAlexaOn() = Constants.onOffAsBoolean(alexaState)

    fun isListeningSoundOn() = Constants.onOffAsBoolean(listeningSound)

    // muteState holds the mute flag, so the mic is on when it is "off"
    fun isMicOn() = !Constants.onOffAsBoolean(muteState)
}
