/*
 * Declares an empty, package-private interface that carries no methods or constants.
 */
package com.alnorel.android.screens.play.usecases.audio;

interface AudioStreamConfig {
}
