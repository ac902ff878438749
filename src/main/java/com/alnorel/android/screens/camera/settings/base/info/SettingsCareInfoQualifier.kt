/*
 * Marker annotation kept at runtime, so reflection can read it.
 */
package com.alnorel.android.screens.camera.settings.base.info

@Retention(AnnotationRetention.RUNTIME)
internal annotation class SettingsCareInfoQualifier
