/*
 * Builds the value objects attached to call metrics events from caller-supplied call state. Every
 * getter except getCallDeinitValue stamps its value with the current network type, read fresh from
 * the connectivity provider on each call, and several also add the network generation. RTCP
 * statistics pass through the nullable extension at the bottom, so a missing statistic yields null
 * fields rather than an error. Apart from the injected provider, no state is kept between calls,
 * so the getters can be used in any order.
 */
package com.alnorel.android.metrics

import com.alnorel.android.helpers.ConnectivityInfoProvider
import com.alnorel.android.petc.binding.ISignalAPIClient
import com.alnorel.android.petc.binding.entity.media.AACCodec
import com.alnorel.android.petc.binding.entity.media.Codec
import com.alnorel.android.petc.binding.entity.media.G711Codec
import com.alnorel.android.petc.binding.entity.media.MediaAudioCodecInfo
import com.alnorel.android.petc.binding.entity.media.SpeexCodec
import com.alnorel.android.play.model.StreamingMode
import com.alnorel.player.data.RtcpStatistic

/**
 * Labels that getCallStartValue joins into the player-capability strings.
 */
private const val PLR_SHANG_YUNG = "shangyun"
private const val PLR_NG_STREAMING = "streamNG"
private const val PLR_IPV6 = "iPv6"
private const val PLR_ENET = "eNet"
private const val PLR_PJSIP = "PJSIP"

class CallMetricsFactory(
    private val connectivityInfoProvider: ConnectivityInfoProvider
) {
    fun getCallInitiateValue(action: CallInitiateValue.Action): CallInitiateValue {
        val networkType = connectivityInfoProvider.getCurrentNetworkInfo().type
        return CallInitiateValue(networkType, action)
    }

    /**
     * The video string is the streaming-mode label, plus "|iPv6" when isIPv6 is set; for example,
     * ENET with IPv6 gives "eNet|iPv6". The audio string is "shangyun" for SHANG_YUN and "PJSIP"
     * for every other mode, and it never gets the IPv6 suffix.
     */
    fun getCallStartValue(streamingMode: StreamingMode, isIPv6: Boolean): CallStartValue {
        val ntw = connectivityInfoProvider.getCurrentNetworkInfo().type
        val playerCapabilities = StringBuilder(
            when (streamingMode) {
                StreamingMode.SHANG_YUN -> PLR_SHANG_YUNG
                StreamingMode.ENET -> PLR_ENET
                StreamingMode.PJSIP -> PLR_PJSIP
                StreamingMode.NG_STREAMING -> PLR_NG_STREAMING
            }
        )
        if (isIPv6) {
            playerCapabilities.append("|").append(PLR_IPV6)
        }
        val videoPlayerCapabilities = playerCapabilities.toString()
        val audioPlayerCapabilities = if (streamingMode == StreamingMode.SHANG_YUN) {
            PLR_SHANG_YUNG
        } else {
            PLR_PJSIP
        }

        return CallStartValue(
            ntw,
            videoPlayerCapabilities,
            audioPlayerCapabilities
        )
    }

    fun getCallFirstFrameValue(): CallFirstFrameValue {
        val netInfo = connectivityInfoProvider.getCurrentNetworkInfo()
        return CallFirstFrameValue(netInfo.type, netInfo.networkGeneration)
    }

    /**
     * A null rtcpStat leaves all eight statistic fields null, while the network type and
     * generation are still filled in.
     */
    fun getCallStatValue(rtcpStat: RtcpStatistic?): CallStatValue {
        val netInfo = connectivityInfoProvider.getCurrentNetworkInfo()
        val statistic = rtcpStat.toRtcpStatisticValue()
        return CallStatValue(
            netInfo.type,
            netInfo.networkGeneration,
            statistic?.last_r_bytes,
            statistic?.last_r_packets,
            statistic?.last_disc_packets,
            statistic?.last_lpacks,
            statistic?.last_reord_packets,
            statistic?.last_dup_packets,
            statistic?.last_lp,
            statistic?.last_br
        )
    }

    fun getCallAudioUpdateValue(
        spkOn: Boolean,
        micOn: Boolean,
        incomingCodecInfo: MediaAudioCodecInfo<Codec>?,
        outgoingCodecInfo: MediaAudioCodecInfo<Codec>?,
        from: String,
        isIPv6: Boolean,
        localPort: Int
    ): CallAudioUpdateValue {
        val netInfo = connectivityInfoProvider.getCurrentNetworkInfo()

        // Missing codec info on either direction is reported as codec id 0, sampling rate 0,
        // stereo -1 and an empty config string.
        return CallAudioUpdateValue(
            netInfo.type,
            spkOn,
            micOn,
            getCodecConfig(incomingCodecInfo),
            incomingCodecInfo?.codecId ?: 0,
            incomingCodecInfo?.samplingRate ?: 0,
            incomingCodecInfo?.stereo ?: -1,
            getCodecConfig(outgoingCodecInfo),
            outgoingCodecInfo?.codecId ?: 0,
            outgoingCodecInfo?.samplingRate ?: 0,
            outgoingCodecInfo?.stereo ?: -1,
            from,
            isIPv6,
            localPort
        )
    }

    fun getCallUpdateValue(stats: CallUpdateStats): CallUpdateValue {
        val netInfo = connectivityInfoProvider.getCurrentNetworkInfo()

        return CallUpdateValue(
            netInfo.type,
            netInfo.networkGeneration,
            stats.br,
            stats.dst,
            stats.media_route,
            stats.res,
            stats.fps
        )
    }

    fun getCallEndValue(
            rtcpStat: RtcpStatistic?,
            reason: ISignalAPIClient.PetcByeReason,
            action: CallEndValue.Action?
    ): CallEndValue {
        val netInfo = connectivityInfoProvider.getCurrentNetworkInfo()
        // Null rtcpStat gives null statistic fields, the same as in getCallStatValue.
        val statistic = rtcpStat.toRtcpStatisticValue()

        return CallEndValue(
                netInfo.type,
                netInfo.networkGeneration,
                statistic?.last_r_bytes,
                statistic?.last_r_packets,
                statistic?.last_disc_packets,
                statistic?.last_lpacks,
                statistic?.last_reord_packets,
                statistic?.last_dup_packets,
                statistic?.last_lp,
                statistic?.last_br,
                reason,
                when {
                    // The null check comes first so that the else branch can only return a
                    // non-null action. A null action, or a reason of NO_CALL, TIMEOUT or
                    // PETC_API_ERROR, is reported as FromSignalAPIClient whatever the caller
                    // passed. For example, TIMEOUT with a caller-supplied action still reports
                    // FromSignalAPIClient. Any other reason keeps the given action.
                    action == null -> CallEndValue.Action.FromSignalAPIClient
                    reason == ISignalAPIClient.PetcByeReason.NO_CALL -> CallEndValue.Action.FromSignalAPIClient
                    reason == ISignalAPIClient.PetcByeReason.TIMEOUT -> CallEndValue.Action.FromSignalAPIClient
                    reason == ISignalAPIClient.PetcByeReason.PETC_API_ERROR -> CallEndValue.Action.FromSignalAPIClient
                    else -> action
                }
        )
    }

    /**
     * A null reason falls back to FromSignalAPIClient, the same default getCallEndValue uses for a
     * null action.
     */
    fun getCallDeinitValue(reason: CallEndValue.Action?): CallDeinitValue {
        return CallDeinitValue(
              reason ?: CallEndValue.Action.FromSignalAPIClient
        )
    }

    fun getCallAudioStopValue(): CallAudioStopValue {
        val netInfo = connectivityInfoProvider.getCurrentNetworkInfo()
        return CallAudioStopValue(netInfo.type)
    }

    /**
     * Renders codec-specific settings as comma-separated key:value pairs; for example, a G711
     * codec with isUlaw true gives "ulaw:true". Null info, a null codec, or any codec type other
     * than the three matched here leaves the result as "".
     */
    private fun getCodecConfig(info: MediaAudioCodecInfo<Codec>?): String {
        var config = ""
        val codec = info?.codec
        when (codec) {
            is AACCodec -> config = "lbr:${codec.isLbr},pro_lev_id:${codec.profileLevelId}"
            is G711Codec -> config = "ulaw:${codec.isUlaw}"
            is SpeexCodec -> config = "quality:${codec.quality},complexity:${codec.complexity},dtx:${codec.isDtx}"
        }
        return config
    }
}

/**
 * Copies the RTCP counters into the event field order; a null receiver stays null, so callers read
 * every field with safe calls.
 */
internal fun RtcpStatistic?.toRtcpStatisticValue(): RtcpStatisticValue? =
    this?.let {
        RtcpStatisticValue(
            it.bytesReceived,
            it.packetsReceived,
            it.packetsDiscarded,
            it.packetsLost,
            it.packetsReordered,
            it.packetsDuplicated,
            // An infinite loss ratio is reported as 100 percent
            if (it.lostPercentage.isInfinite()) 100.0 else it.lostPercentage.toDouble(),
            it.bitrate
        )
    }
