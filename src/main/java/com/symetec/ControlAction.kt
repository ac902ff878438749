/*
 * Commands to start, stop, or stop and reset the replay cache.
 */
package com.symetec

enum class ControlAction {
    START,

    STOP,

    STOP_AND_RESET_REPLAY_CACHE,
}
