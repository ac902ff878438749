/*
 * Turns playback Statistics events into a text log keyed by timestamp and emits it on demand.
 * onStatistics reads the video mode, the SDP bitrate and the current RTCP stream statistic, then
 * dispatches on the event type to a formatter that writes one line under the event's duration.
 * publishResult sorts the entries by timestamp, serializes them to a JSON string array with Gson,
 * logs it and clears the map, so each publish covers only the events since the previous one.
 */
package com.alnorel.android.videoquality

import com.symetec.PlottLogger
import com.symetec.RtcpStatisticProvider
import com.google.gson.Gson
import com.alnorel.android.petc.binding.entity.media.MediaVideoMode
import com.alnorel.android.petc.binding.entity.sdp.SDPSession
import com.alnorel.android.play.model.Statistics
import com.alnorel.player.data.RtcpStatistic

internal
class CollectStatisticsUseCaseImpl(
    private val mRtcpStatisticProvider: RtcpStatisticProvider
) : CollectStatisticsUseCase() {
    /**
     * Keyed by duration in seconds, so two events with the same timestamp overwrite each other and
     * the last one wins.
     */
    private val eventLog = HashMap<Double, String>()
    private var lastStatistics: Statistics? = null

    override fun onStatistics(statistics: Statistics) {
        lastStatistics = statistics
        val videoMode: MediaVideoMode? = statistics.sdpSession?.videoStreamProperties?.preferredMode
        // Falls back to 0 when there is no SDP session or no video stream properties.
        val videoBitrateKbs = statistics.sdpSession?.videoStreamProperties?.bitrateKbs ?: 0
        // The RTCP statistic is fetched for every event, even for types whose formatter does not
        // use it.
        val streamStatistic = mRtcpStatisticProvider.getStreamStatistic()
        val timestamp = statistics.durationSeconds
        when (statistics.eventType) {
            Statistics.EventType.START -> logStart(timestamp)
            Statistics.EventType.FIRST_FRAME -> logFirstFrame(timestamp)
            Statistics.EventType.START_WATCH_STREAM, Statistics.EventType.RESTART -> logStartWatchStream(
                timestamp, videoMode, statistics.sdpSession, videoBitrateKbs
            )
            Statistics.EventType.SUGGEST_NEW_PARAMETERS -> logSuggestNewParameters(
                timestamp, videoMode, streamStatistic, statistics.completed, videoBitrateKbs
            )
            Statistics.EventType.NETWORK_ACCESS_CHANGED -> logNetAccessChange(timestamp, statistics.label)
            Statistics.EventType.STATISTICS_SUMMARY -> logStatisticsSummary(timestamp, streamStatistic)
            Statistics.EventType.STOP -> logStop(timestamp)
            // Events without a type record nothing.
            null -> Unit
        }
    }

    override fun publishResult() {
        // Example: entries {3.5: "stop", 0.0: "start"} serialize as ["0.0s: start", "3.5s: stop"].
        val serialized = Gson().toJson(
            eventLog.entries
                .sortedBy { it.key }
                .map { (key, value) -> "${key}s: $value" }
        )

        PlottLogger.warnWithThrowable(TAG, message = serialized)
        eventLog.clear()
    }

    private fun logSuggestNewParameters(
        timestamp: Double,
        videoMode: MediaVideoMode?,
        streamStatistic: RtcpStatistic?,
        isUpscale: Boolean?,
        videoBitrateKbs: Int
    ) {
        // Nothing is recorded when either the mode or the RTCP statistic is unavailable.
        if (videoMode == null || streamStatistic == null) return
        // The event's completed flag is reported as the direction of the parameter change.
        val reason = when (isUpscale) {
            true -> "upscale; "
            false -> "downscale; "
            null -> "unknown;"
        }
        eventLog[timestamp] = "new_params: reason: $reason" +
            "fps: ${videoMode.fps}; res: ${videoMode.width}x${videoMode.height}; br: $videoBitrateKbs; act_br: ${streamStatistic.bitrateKbs}; lp: ${streamStatistic.lostPercentage}; "
    }

    private fun logStatisticsSummary(
        timestamp: Double,
        streamStatistic: RtcpStatistic?
    ) {
        // Without an RTCP statistic there is nothing to summarise, so no entry is written.
        if (streamStatistic == null) return
        eventLog[timestamp] = "rtcp_stat_summary: r_bytes: ${streamStatistic.bytesReceived}; r_packets: ${streamStatistic.packetsReceived}; disc_packets: ${streamStatistic.packetsDiscarded}; lost_packets: ${streamStatistic.packetsLost};" +
            "reord_packets: ${streamStatistic.packetsReordered}; dup_packets: ${streamStatistic.packetsDuplicated}; br: ${streamStatistic.bitrateKbs}; lp: ${streamStatistic.lostPercentage};"
    }

    private fun logStartWatchStream(
        timestamp: Double,
        videoMode: MediaVideoMode?,
        sdpSession: SDPSession?,
        videoBitrateKbs: Int
    ) {
        // Both the mode and the session are needed for the fps, resolution and address fields, so
        // the event is skipped if either is missing.
        if (videoMode == null || sdpSession == null) return
        eventLog[timestamp] = "start_watch_stream: fps: ${videoMode.fps}; res: ${videoMode.width}x${videoMode.height}; br: $videoBitrateKbs; mr: ${sdpSession.videoStreamProperties.payloadType}; from: ${sdpSession.ip}:${sdpSession.videoStreamProperties.port}; to: ${sdpSession.ipLocal}:${sdpSession.videoStreamProperties.localPort}; "
    }

    private fun logStart(timestamp: Double) {
        eventLog[timestamp] = "start"
    }

    private fun logFirstFrame(timestamp: Double) {
        eventLog[timestamp] = "first_frame"
    }

    private fun logStop(timestamp: Double) {
        eventLog[timestamp] = "stop"
    }

    private fun logNetAccessChange(timestamp: Double, label: String?) {
        // A null label is rendered by the string template as the text "null".
        eventLog[timestamp] = "net_access_change: $label"
    }

    companion object {
        private const val TAG = "CollectStatisticsUseCase"
    }
}
