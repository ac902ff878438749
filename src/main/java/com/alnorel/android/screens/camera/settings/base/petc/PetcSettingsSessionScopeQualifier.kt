/*
 * Qualifier kept at runtime that tells apart same-typed bindings for the session scope.
 */
package com.alnorel.android.screens.camera.settings.base.petc

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class PetcSettingsSessionScopeQualifier
