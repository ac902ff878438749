/*
 * Marks the duplex audio toggle strategy, and is retained at runtime.
 */
package com.alnorel.android.screens.play.usecases.audio

@Retention(AnnotationRetention.RUNTIME)
annotation class ToggleAudioDuplexUseCaseQualifier
