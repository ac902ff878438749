/*
 * Enumerates four streaming modes as named constants.
 */
package com.alnorel.android.play.model

enum class StreamingMode {
    SHANG_YUN,
    NG_STREAMING,
    ENET,
    PJSIP
}
