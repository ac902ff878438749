package com.alnorel.android.screens.firmwareinfo.ui

/**
 * Log tag shared by every log call in the view model.
 */
private const val TAG = "FirmwareUpdateInfoViewModel"
