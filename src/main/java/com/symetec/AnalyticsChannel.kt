package com.symetec

/** The channel an analytics event comes from. */
enum class AnalyticsChannel(val value: String) {
    APP("App"),
}
