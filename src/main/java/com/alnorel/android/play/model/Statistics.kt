/*
 * Tracks the latest stream event and the seconds elapsed since the last START. recordEvent stamps
 * the start time on START, recomputes the duration on each later event and clears the start on
 * STOP. After STOP the duration keeps its last value until another START.
 */
package com.alnorel.android.play.model

import com.alnorel.android.petc.binding.entity.sdp.SDPSession

class Statistics {
    enum class EventType {
        START,
        FIRST_FRAME,
        RESTART,
        START_WATCH_STREAM,
        SUGGEST_NEW_PARAMETERS,
        NETWORK_ACCESS_CHANGED,
        STATISTICS_SUMMARY,
        STOP
    }

    private var startTimeMillis: Long = 0

    var eventType: EventType? = null
        private set
    private var sessionId: Long? = null
    var sdpSession: SDPSession? = null
    var label: String? = null
    var completed: Boolean? = null
    var durationSeconds: Double = 0.0
        private set

    // Write-only: the value is stored but never read back
    fun setSessionId(sessionId: Long?) {
        this.sessionId = sessionId
    }

    fun recordEvent(event: EventType) {
        if (event == EventType.START) {
            startTimeMillis = System.currentTimeMillis()
        } else {
            // For example, START at 1000 ms and FIRST_FRAME at 3500 ms give 2.5 seconds. With no
            // pending start, the previous value is kept.
            durationSeconds = if (startTimeMillis != 0L) {
                (System.currentTimeMillis() - startTimeMillis) / 1000.0
            } else {
                durationSeconds
            }
        }

        if (event == EventType.STOP) {
            startTimeMillis = 0
        }

        eventType = event
    }

    companion object {
        @JvmStatic
        fun newInstance() = Statistics()
    }
}
