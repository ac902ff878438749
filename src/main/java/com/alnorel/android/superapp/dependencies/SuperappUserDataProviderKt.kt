/*
 * Holds the log tag that SuperappUserDataProvider passes to PlottLogger.
 */
package com.alnorel.android.superapp.dependencies

internal const val TAG = "SuperappUserDataProvider"
