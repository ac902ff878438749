/*
 * Declares an empty package-private interface with no methods or constants.
 */
package com.alnorel.android.screens.play.usecases.video;

interface VideoStreamConfig {
}
