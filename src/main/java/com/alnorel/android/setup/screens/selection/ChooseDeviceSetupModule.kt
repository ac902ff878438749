/*
 * Declares the device-selection module as a stateless Kotlin object.
 */
package com.alnorel.android.setup.screens.selection

object ChooseDeviceSetupModule
