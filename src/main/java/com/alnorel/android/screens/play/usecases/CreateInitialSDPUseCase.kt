/*
 * Declares how the first SDP session is built from video and audio mode caps, the game info,
 * optional network video parameters and two streaming toggles.
 */
package com.alnorel.android.screens.play.usecases

import com.alnorel.android.core.network.entity.appconfig.VideoParameters
import com.alnorel.android.model.GameInfoModel
import com.alnorel.android.petc.binding.entity.media.MediaAudioModeCap
import com.alnorel.android.petc.binding.entity.media.MediaVideoModeCap
import com.alnorel.android.petc.binding.entity.sdp.SDPSession

/**
 * The implementation hands a null network parameter set on to its video configuration choice.
 */
interface CreateInitialSDPUseCase {

    /**
     *
     * @param [mediaVideoModeCaps] current cube video qualities available
     * @return [SDPSession] initial configuration
     */
    fun createInitialSdp(
        mediaVideoModeCaps: List<MediaVideoModeCap>,
        mediaAudioModeCaps: List<MediaAudioModeCap>,
        currentGameInfoModel: GameInfoModel,
        currentNetworkConditionVideoParameters: VideoParameters?,
        useShangYungStreaming: Boolean,
        useNgStreaming: Boolean
    ): SDPSession
}
