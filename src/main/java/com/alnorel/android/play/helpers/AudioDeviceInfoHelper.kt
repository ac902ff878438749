/*
 * Declares an empty singleton object with no members or behavior.
 */
package com.alnorel.android.play.helpers

object AudioDeviceInfoHelper
