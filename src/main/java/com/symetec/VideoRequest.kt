package com.symetec

import android.view.Surface

/**
 * What com.alnorel.player.VideoPlayer.play needs to show a stream on [surface]: for an RTP stream
 * (PJSIP, ENet) the local port, payload type, preferred size and rate, the peer's address and the
 * stream's ssrc; for NG streaming only the call.
 */
sealed class VideoRequest {

    abstract val surface: Surface
    abstract val callId: Long

    data class Rtp(
        override val surface: Surface,
        val receivePort: Int,
        val payloadType: Int,
        val width: Int,
        val height: Int,
        val fps: Int,
        val address: String,
        val port: Int,
        val isIpV6: Boolean,
        val ssrc: Long,
        override val callId: Long
    ) : VideoRequest()

    data class NgStreaming(
        override val surface: Surface,
        override val callId: Long
    ) : VideoRequest()
}
