/*
 * Object with no members, so it supplies nothing of its own.
 */
package com.alnorel.android.screens.camera.settings.calibration

object CameraSettingsCalibrationModule
