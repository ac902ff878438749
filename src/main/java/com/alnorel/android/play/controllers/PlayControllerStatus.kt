/*
 * Holds an immutable snapshot of the player's state, with a route enum decoded from integer codes
 * and a ready EMPTY starting value.
 */
package com.alnorel.android.play.controllers

import com.alnorel.android.play.model.StreamingMode

data class PlayControllerStatus(
    val frameRate: Int,
    val mediaRoute: MediaRoute,
    val audioPlaying: Boolean,
    val micActive: Boolean,
    val audioPlayerStreaming: Boolean,
    val hasBtHeadset: Boolean,
    val isPlaying: Boolean,
    val isPreFirstFrame: Boolean,
    val isRecording: Boolean,
    val videoState: String?,
    val streamingMode: StreamingMode,
    val isInitiallyActiveLaser: Boolean?
) {
    enum class MediaRoute {
        PROXY, NAT, P2P, MAX, UNDEFINED;

        companion object {
            /**
             * Maps codes 0 to 3 to the four named routes in order; any other code, such as -1 or
             * 4, gives UNDEFINED instead of throwing.
             */
            fun fromType(type: Int): MediaRoute = when (type) {
                0 -> PROXY
                1 -> NAT
                2 -> P2P
                3 -> MAX
                else -> UNDEFINED
            }
        }
    }

    companion object {

        /**
         * This is the starting value, with every flag false and the frame rate 0; the route is
         * UNDEFINED, the mode is PJSIP, and both nullable fields are null.
         */
        val EMPTY = PlayControllerStatus(
            frameRate = 0,
            mediaRoute = MediaRoute.UNDEFINED,
            audioPlaying = false,
            micActive = false,
            audioPlayerStreaming = false,
            hasBtHeadset = false,
            isPlaying = false,
            isPreFirstFrame = false,
            isRecording = false,
            videoState = null,
            streamingMode = StreamingMode.PJSIP,
            isInitiallyActiveLaser = null
        )
    }
}
