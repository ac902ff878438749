/*
 * Empty object with no members; this package's factory class names start with its name.
 */
package com.alnorel.android.screens.profile

object UserCameraModule
