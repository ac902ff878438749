/*
 * Log tag used by the firmware info view model's logging calls.
 */
package com.alnorel.android.screens.firmwareinfo.ui

internal const val TAG = "FirmwareUpdateInfoViewModel"
