/*
 * Applies speaker and microphone choices to the play controller, taking push-to-talk into account,
 * and reports the resulting state. A caller stores a Config with setPendingConfig. Building the
 * Single then reads the cube's push-to-talk flag from the audio settings repository on the worker
 * scheduler and switches to the result scheduler. There, applySoundSettings chooses one of four
 * branches from the push-to-talk flag, the changed side and two-way audio support. It sets the
 * controller and returns SoundSettings.
 */
package com.alnorel.android.screens.play.settings

import com.symetec.PlottLogger
import io.reactivex.Scheduler
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import com.alnorel.android.play.controllers.PlayController
import com.alnorel.android.screens.profile.settings.ptt.AudioSettingsRepository
import com.alnorel.android.screens.rx.SingleUseCase2

private const val LOG_TAG = "GameSoundSettingUseCase"

internal class GameSoundSettingUseCase(
    private val playController: PlayController,
    private val audioSettingsRepository: AudioSettingsRepository,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : SingleUseCase2<GameSoundSettingUseCase.SoundSettings>(threadExecutor, postExecutionThread) {

    /**
     * Not cleared on build, so a later build without a new set call reuses the last config.
     */
    private var pendingConfig: Config? = null

    fun setPendingConfig(config: Config) {
        this.pendingConfig = config
    }

    override fun buildUseCaseSingle2(): Single<SoundSettings> {
        // Throws IllegalArgumentException when no config has ever been set.
        val config = requireNotNull(pendingConfig)
        val isAudioOn = config.isSpeakerActive
        val isMicOn = config.isMicActive

        return rxSingle {
            // A failed lookup counts as push-to-talk disabled
            audioSettingsRepository.isPttEnabled2(config.cubeId, true).getOrDefault(false)
        }
                .subscribeOn(threadExecutor)
                .observeOn(postExecutionThread)
                .map { isPttEnabled -> applySoundSettings(config, isAudioOn, isMicOn, isPttEnabled) }
    }

    private fun applySoundSettings(
        config: Config,
        speakerEnabled: Boolean,
        micEnabled: Boolean,
        isPttEnabled: Boolean
    ): SoundSettings {
        PlottLogger.instance.debugLazy(LOG_TAG) { buildLogMessage(config, isPttEnabled) }
        // With push-to-talk, mic and speaker cannot be active at the same time;
        // the side that was just changed wins.
        return if (isPttEnabled) {
            if (config.soundSettingChangeType == SoundSettingChangeType.SPEAKER) {
                // Speaker just changed, so the speaker wins. Example: speaker on with mic on
                // (true, true) turns the mic off, while speaker off with mic on (false, true)
                // keeps the mic on. The last two arguments are true whenever either side was
                // requested.
                val isMicEnable = !speakerEnabled && micEnabled
                playController.setAudioSettings2(speakerEnabled, isMicEnable, speakerEnabled || micEnabled, speakerEnabled || micEnabled)
                SoundSettings(
                        isMicActive = isMicEnable,
                        isSpeakerActive = speakerEnabled,
                        hasMicSettings = true
                )
            } else {
                // Mic just changed, so the mic wins. Example: mic on with speaker on (true, true)
                // turns the speaker off, while mic on with speaker off keeps (false, true).
                val isSpeakerEnable = !micEnabled && speakerEnabled
                playController.setAudioSettings2(isSpeakerEnable, micEnabled, speakerEnabled || micEnabled, speakerEnabled || micEnabled)
                SoundSettings(
                        isSpeakerActive = isSpeakerEnable,
                        isMicActive = micEnabled,
                        hasMicSettings = true
                )
            }
        } else {
            // Without push-to-talk, two-way audio passes both requested values through unchanged.
            if (config.isTwoWayAudioSupported) {
                playController.setAudioSettings2(speakerEnabled, micEnabled, speakerEnabled || micEnabled, micEnabled || speakerEnabled)
                SoundSettings(
                        isMicActive = micEnabled,
                        isSpeakerActive = speakerEnabled,
                        hasMicSettings = true
                )
            } else {
                // All four controller flags follow the speaker. The returned state still echoes
                // both requested values, with hasMicSettings false.
                playController.setAudioSettings2(speakerEnabled, speakerEnabled, speakerEnabled, speakerEnabled)
                SoundSettings(
                        isMicActive = micEnabled,
                        isSpeakerActive = speakerEnabled,
                        hasMicSettings = false
                )
            }
        }
    }

    private fun buildLogMessage(config: Config, isPttEnabled: Boolean): String {
        return "execute(): config=$config, isPttEnabled=$isPttEnabled"
    }

    /**
     * Which toggle the user just changed. SPEAKER selects the speaker-wins branch, and MIC the
     * mic-wins branch.
     */
    internal enum class SoundSettingChangeType {
        MIC, SPEAKER
    }

    internal data class Config(
        val cubeId: Long,
        val isMicActive: Boolean,
        val isSpeakerActive: Boolean,
        val isTwoWayAudioSupported: Boolean,
        val soundSettingChangeType: SoundSettingChangeType
    ) {
        init {
            // A cubeId of 0 or less fails here with IllegalArgumentException when the Config is
            // created.
            require(cubeId >= 1L) { "cubeId should be positive: $cubeId" }
        }
    }

    /**
     * Resulting state emitted to the subscriber. hasMicSettings is false only in the branch
     * without push-to-talk and without two-way audio.
     */
    internal data class SoundSettings(
        val isMicActive: Boolean,
        val isSpeakerActive: Boolean,
        val hasMicSettings: Boolean
    )
}
