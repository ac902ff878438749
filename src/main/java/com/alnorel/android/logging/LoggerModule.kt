/*
 * Declares an empty internal singleton object named LoggerModule.
 */
package com.alnorel.android.logging

internal object LoggerModule
