/*
 * Marker annotation with no members, kept at runtime so reflection can read it.
 */
package com.alnorel.android.screens.care.processing

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.RUNTIME)
annotation class ParentFragment
