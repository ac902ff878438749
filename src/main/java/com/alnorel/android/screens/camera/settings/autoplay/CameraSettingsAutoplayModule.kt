/*
 * Empty Dagger module object; it contributes no bindings of its own.
 */
package com.alnorel.android.screens.camera.settings.autoplay

import dagger.Module

@Module
object CameraSettingsAutoplayModule
