/*
 * Builds the initial SDP session from the cube's capabilities. The video caps produce an initial
 * config, which is then refined against the same caps and the optional network video parameters.
 * The audio caps separately yield the audio properties. The three streaming flags are resolved in
 * priority order: ShangYung, then Ng, then Enet. As a result, at most one of them is enabled.
 */
package com.alnorel.android.screens.play.usecases

import com.alnorel.android.core.network.entity.appconfig.VideoParameters
import com.alnorel.android.metrics.MetricsConsumer
import com.alnorel.android.model.GameInfoModel
import com.alnorel.android.petc.binding.entity.media.MediaAudioModeCap
import com.alnorel.android.petc.binding.entity.media.MediaVideoModeCap
import com.alnorel.android.petc.binding.entity.sdp.SDPSession
import com.alnorel.android.screens.play.usecases.audio.CreateInitialAudioStreamConfigUseCase
import com.alnorel.android.screens.play.usecases.video.ChooseVideoStreamConfigurationUseCase
import com.alnorel.android.screens.play.usecases.video.CreateInitialVideoStreamConfigUseCase

internal class CreateInitialSDPUseCaseImpl(
    private val initialVideoStreamConfigUseCase: CreateInitialVideoStreamConfigUseCase,
    private val chooseVideoStreamConfigurationUseCase: ChooseVideoStreamConfigurationUseCase,
    private val initialAudioStreamConfigUseCase: CreateInitialAudioStreamConfigUseCase,
    private val metricsConsumer: MetricsConsumer
) : CreateInitialSDPUseCase {

    override fun createInitialSdp(
        mediaVideoModeCaps: List<MediaVideoModeCap>,
        mediaAudioModeCaps: List<MediaAudioModeCap>,
        currentGameInfoModel: GameInfoModel,
        currentNetworkConditionVideoParameters: VideoParameters?,
        useShangYungStreaming: Boolean,
        useNgStreaming: Boolean
    ): SDPSession {
        val videoConfig = initialVideoStreamConfigUseCase.createInitialConfig(mediaVideoModeCaps)
        // chooseConfiguration gets the initial config together with the caps and network
        // parameters, and its result is what goes into the session.
        val videoStreamProperties = chooseVideoStreamConfigurationUseCase.chooseConfiguration(
            videoConfig,
            mediaVideoModeCaps,
            currentNetworkConditionVideoParameters
        )

        val audioStreamProperties = initialAudioStreamConfigUseCase.create(mediaAudioModeCaps)

        // Both the game info's support and the caller's toggle must hold.
        val shangYungStreamingSupported = currentGameInfoModel.isShangYungSupported() && useShangYungStreaming
        // Example: if the game supports both ShangYung and Ng and both toggles are on, ShangYung
        // is true, so Ng is false. Enet is then false even when isEnet() is true.
        val ngStreamingSupported = !shangYungStreamingSupported &&
            currentGameInfoModel.isNgStreamingSupported() &&
            useNgStreaming
        // if cube supports Enet, Enet streaming should be enabled only if SY and NG streaming is not supported
        val enetStreamingSupported = !(shangYungStreamingSupported || ngStreamingSupported) &&
            currentGameInfoModel.isEnet()

        // All three flags are set explicitly, including the false ones.
        return SDPSession.Builder()
            .setCallId(metricsConsumer.getSoftCallIdToLong())
            .setVideoStreamProperties(videoStreamProperties)
            .setAudioStreamProperties(audioStreamProperties)
            .setEnetStreamingEnabled(enetStreamingSupported)
            .setShangYungStreamingEnabled(shangYungStreamingSupported)
            .setNgStreamingEnabled(ngStreamingSupported)
            .build()
    }
}
