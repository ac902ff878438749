/*
 * Empty Dagger module that contributes no bindings of its own to the night-vision component.
 */
package com.alnorel.android.screens.camera.settings.nightvision

import dagger.Module

@Module
internal object CameraSettingsNightVisionModule
