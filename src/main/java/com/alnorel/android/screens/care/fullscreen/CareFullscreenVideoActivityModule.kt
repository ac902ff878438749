/*
 * Empty Kotlin object with no provider methods or other members.
 */
package com.alnorel.android.screens.care.fullscreen

object CareFullscreenVideoActivityModule
