/*
 * Declares switchSound, which turns speaker and microphone flags into an updated SDPSession
 * delivered as an RxJava Single.
 */
package com.alnorel.android.screens.play.usecases

import io.reactivex.Single
import com.alnorel.android.model.GameInfoModel
import com.alnorel.android.petc.binding.entity.sdp.SDPSession

interface SwitchSoundUseCase {

    fun switchSound(
        cubeId: Long,
        isSpeakerEnabled: Boolean,
        isMicEnabled: Boolean,
        currentSDP: SDPSession,
        gameInfoModel: GameInfoModel
    ): Single<SDPSession>
}
