package com.alnorel.android.petc.api

/**
 * Pan/Tilt motor operation limits
 */
enum class PanTiltLimit {
    /**
     * Left end operation limit
     */
    Left,
    /**
     * Right end operation limit
     */
    Right,
    /**
     * Up (top) end operation limit
     */
    Up,
    /**
     * Down (bottom) end operation limit
     */
    Down
}
