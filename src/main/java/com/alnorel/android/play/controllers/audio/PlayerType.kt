/*
 * Names the three audio player backends that playback can be built on.
 */
package com.alnorel.android.play.controllers.audio

enum class PlayerType {
    PJSIP,
    SHANG_YUNG,
    NG_STREAMING
}
