package com.symetec

/**
 * Which audio directions of the NG streaming player are on: talk (microphone to camera), listen
 * (camera to speaker), both or none.
 */
enum class AudioMode {
    TALK,
    LISTEN,
    BOTH,
    NONE
}
