package com.symetec

/**
 * Communication channel type.
 *
 * @property channelName The channel type name
 */
enum class ChannelType(
    val channelName: String,
) {
    /**
     * channelName is held apart from the constant's name, so renaming the constant leaves "App"
     * unchanged.
     */
    APP(channelName = "App"),
}
