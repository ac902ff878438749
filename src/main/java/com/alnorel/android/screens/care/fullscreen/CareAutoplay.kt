/*
 * Declares reading and changing an on/off autoplay flag.
 */
package com.alnorel.android.screens.care.fullscreen

interface CareAutoplay {
    fun isAutoplayEnabled(): Boolean
    fun setAutoplayEnabled(isEnabled: Boolean)
}
