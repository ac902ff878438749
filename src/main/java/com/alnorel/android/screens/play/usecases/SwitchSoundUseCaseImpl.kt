/*
 * Implements switchSound by picking the duplex or simplex ToggleAudioUseCase from the game's
 * two-way audio support. The chosen toggle computes new audio stream properties, and
 * SDPSession.Builder builds a new session from the current one with those properties set.
 * Single.fromCallable wraps the work, so it runs only on subscription and again on each
 * subscription.
 */
package com.alnorel.android.screens.play.usecases

import androidx.compose.runtime.internal.StabilityInferred

import io.reactivex.Single
import com.alnorel.android.model.GameInfoModel
import com.alnorel.android.model.isTwoWayAudioSupported
import com.alnorel.android.petc.binding.entity.sdp.SDPSession
import com.alnorel.android.screens.play.usecases.audio.ToggleAudioUseCase

@StabilityInferred(parameters = 1)
internal class SwitchSoundUseCaseImpl(
    private val toggleAudioDuplexUseCase: ToggleAudioUseCase,
    private val toggleAudioSimplexUseCase: ToggleAudioUseCase
) : SwitchSoundUseCase {

    /**
     * The helper takes the instance explicitly as useCase because a companion function cannot
     * reach the toggle fields without one.
     */
    companion object {
        // Duplex toggling for devices with two-way audio, simplex otherwise.
        private fun applyAudioToggle(
            gameInfoModel: GameInfoModel,
            useCase: SwitchSoundUseCaseImpl,
            isSpeakerEnabled: Boolean,
            isMicEnabled: Boolean,
            currentSdp: SDPSession,
        ): SDPSession {
            val updatedAudioProps = if (gameInfoModel.isTwoWayAudioSupported()) {
                useCase.toggleAudioDuplexUseCase.applyToggle(
                    isSpeakerEnabled,
                    isMicEnabled,
                    currentSdp.audioStreamProperties
                )
            } else {
                useCase.toggleAudioSimplexUseCase.applyToggle(
                    isSpeakerEnabled,
                    isMicEnabled,
                    currentSdp.audioStreamProperties
                )
            }
            return SDPSession.Builder()
                .from(currentSdp)
                .setAudioStreamProperties(updatedAudioProps)
                .build()
        }
    }

    override fun switchSound(
        cubeId: Long,
        isSpeakerEnabled: Boolean,
        isMicEnabled: Boolean,
        currentSDP: SDPSession,
        gameInfoModel: GameInfoModel
    ): Single<SDPSession> {
        // Because of fromCallable, an exception from applyToggle or the builder reaches the
        // subscriber as onError and is not thrown from switchSound itself.
        return Single.fromCallable {
            applyAudioToggle(
                gameInfoModel = gameInfoModel,
                useCase = this,
                isSpeakerEnabled = isSpeakerEnabled,
                isMicEnabled = isMicEnabled,
                currentSdp = currentSDP
            )
        }
    }
}
