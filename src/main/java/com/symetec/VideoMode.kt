package com.symetec

/**
 * The kind of native video player com.alnorel.player.VideoPlayer creates: the PJSIP RTP player,
 * the ENet player or the NG streaming player.
 */
enum class VideoMode {
    PJSIP,
    ENET,
    NG_STREAMING
}
