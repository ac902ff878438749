/*
 * Declares a runtime-retained internal qualifier annotation for distinguishing injected bindings.
 */
package com.alnorel.android.logging

@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
internal annotation class LoggerUserMapperQualifier
