package com.alnorel.android.screens.play

/**
 * The rotation a video frame needs on screen, named as the NDK's ANativeWindow transforms (with
 * their values). Players report the orientation of the picture in degrees.
 */
enum class NativeWindowTransform(val value: Int) {
    ANATIVEWINDOW_TRANSFORM_IDENTITY(0x00),
    ANATIVEWINDOW_TRANSFORM_ROTATE_90(0x04),
    ANATIVEWINDOW_TRANSFORM_ROTATE_180(0x03),
    ANATIVEWINDOW_TRANSFORM_ROTATE_270(0x07);

    /** The clockwise rotation in degrees. */
    /** The clockwise rotation in whole degrees. */
    val degrees: Int get() = rotationDegrees().toInt()

    fun rotationDegrees(): Float = when (this) {
        ANATIVEWINDOW_TRANSFORM_IDENTITY -> 0f
        ANATIVEWINDOW_TRANSFORM_ROTATE_90 -> 90f
        ANATIVEWINDOW_TRANSFORM_ROTATE_180 -> 180f
        ANATIVEWINDOW_TRANSFORM_ROTATE_270 -> 270f
    }

    companion object {
        /** The transform for an orientation in degrees; one that is not a quarter turn is shown as is. */
        @JvmStatic
        fun fromOrientation(orientation: Int): NativeWindowTransform = when (((orientation % 360) + 360) % 360) {
            90 -> ANATIVEWINDOW_TRANSFORM_ROTATE_90
            180 -> ANATIVEWINDOW_TRANSFORM_ROTATE_180
            270 -> ANATIVEWINDOW_TRANSFORM_ROTATE_270
            else -> ANATIVEWINDOW_TRANSFORM_IDENTITY
        }
    }
}
