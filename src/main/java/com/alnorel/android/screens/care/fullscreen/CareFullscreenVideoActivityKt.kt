/*
 * Declares one top-level closed float range from 0.3f to 0.7f, with both ends included.
 */
package com.alnorel.android.screens.care.fullscreen

val scaleRange = 0.3f..0.7f
