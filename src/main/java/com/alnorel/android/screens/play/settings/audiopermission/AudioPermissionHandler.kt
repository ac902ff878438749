/*
 * Implemented by whatever can prompt for the permission and report its current status.
 */
package com.alnorel.android.screens.play.settings.audiopermission

internal interface AudioPermissionHandler {
    fun requestPermission()

    fun isPermissionGranted(): Boolean
}
