package com.alnorel.android.helpers

/**
 * This object declares no members.
 */
object KeyboardHelper {}
