/*
 * Qualifier kept at runtime that marks the "global" scope-name String bound in
 * CameraSettingsPetcModule.
 */
package com.alnorel.android.screens.camera.settings.base.petc

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class PetcSettingsGlobalScopeQualifier
