package com.symetec

/**
 * State of the tracker's timed power command; STARTING and STOPPING mean a command was sent and
 * not yet confirmed by the device.
 */
enum class PowerState {
    STOPPING,
    STARTING,
    OFF,
    ON
}
