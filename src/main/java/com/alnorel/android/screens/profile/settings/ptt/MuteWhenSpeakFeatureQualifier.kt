/*
 * Dagger qualifier that selects this feature's ErrorHandler binding.
 */
package com.alnorel.android.screens.profile.settings.ptt

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MuteWhenSpeakFeatureQualifier
