/*
 * Callback with a single argument-free method, onAction, for reacting to an action.
 */
package com.alnorel.android.screens.camera.settings.detection

interface CameraDetectionSettingsEventHandler {
    fun onAction()
}
