/*
 * Declares an internal marker annotation that stays visible to reflection at runtime.
 */
package com.alnorel.android.logging

@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
internal annotation class LoggerCubeDeviceMapperQualifier
