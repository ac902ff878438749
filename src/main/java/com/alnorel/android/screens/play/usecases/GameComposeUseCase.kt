/*
 * Declares control of a game session. A session is started from a GameConfig, adjusted through
 * audio, privacy, stream type and error toggles, queried for its stream settings, and torn down
 * with destroy.
 */
package com.alnorel.android.screens.play.usecases

import com.alnorel.android.play.controllers.AudioStreamSettings
import com.alnorel.android.play.controllers.VideoStreamSettings

interface GameComposeUseCase {

    data class GameConfig(
        val cubeId: Long,
        val shangYunEncryptedData: String?,
        val isPrivacyModeAvailable: Boolean
    )

    fun setErrorState(isError: Boolean)

    fun setSoundAndMicEnabled(isSoundEnabled: Boolean, isMicEnabled: Boolean)

    fun getAudioStreamSettings(): AudioStreamSettings

    fun getVideoStreamSettings(): VideoStreamSettings

    fun destroy()

    fun setPrivacyMode(enablePrivacyMode: Boolean)

    fun setStreamType(type: String)

    fun startGame2(config: GameConfig)
}
