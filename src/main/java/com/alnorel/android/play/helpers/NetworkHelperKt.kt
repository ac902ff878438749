/*
 * Declares an empty class with no members or behavior.
 */
package com.alnorel.android.play.helpers

class NetworkHelperKt
