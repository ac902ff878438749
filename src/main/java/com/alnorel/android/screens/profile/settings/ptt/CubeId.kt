/*
 * Dagger qualifier for the Long cube ID bound by the component factory.
 */
package com.alnorel.android.screens.profile.settings.ptt

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class CubeId
