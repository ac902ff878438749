package com.alnorel.android.petc.api

/**
 * PTZ commands
 */
enum class PtzCommand {
    /**
     * Stop pan/tilt
     */
    Stop,
    /**
     * Pan/tilt camera direction to up
     */
    MoveUp,
    /**
     * Pan/tilt camera direction to down
     */
    MoveDown,
    /**
     * Pan/tilt camera direction to left
     */
    MoveLeft,
    /**
     * Pan/tilt camera direction to right
     */
    MoveRight
}
