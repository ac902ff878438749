/*
 * EventValue payload for call_audio_update that mirrors speaker and microphone settings field by
 * field (on flag, codec cfg, codec, sample rate, stereo), plus ntw and proxy details.
 */
package com.alnorel.android.metrics

import com.alnorel.android.metrics.model.EventValue

/**
 * Being a data class, its equality, hashCode and copy cover all fourteen constructor properties.
 */
data class CallAudioUpdateValue(
    val ntw: String,
    val param_spk_on: Boolean,
    val param_mic_on: Boolean,
    val spk_codec_cfg: String,
    val spk_codec_codec: Int,
    val spk_smpl_rate: Int,
    val spk_stereo: Int,
    val mic_codec_cfg: String,
    val mic_codec_codec: Int,
    val mic_smpl_rate: Int,
    val mic_stereo: Int,
    val proxy_from: String,
    val proxy_is_ipv6: Boolean,
    val proxy_lcl_port: Int
): EventValue()
