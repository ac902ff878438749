/*
 * Marks the duplex audio update-response handler, and is retained at runtime.
 */
package com.alnorel.android.screens.play.usecases.audio

@Retention(AnnotationRetention.RUNTIME)
annotation class HandleUpdateResponseAudioDuplexUseCaseQualifier
