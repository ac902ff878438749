package com.symetec

/**
 * State of the tracker's timed walk-mode (light) command; STARTING and STOPPING mean a command was
 * sent and not yet confirmed by the device.
 */
enum class WalkModeState {
    STOPPING,
    STARTING,
    OFF,
    ON
}
