/*
 * Log tag used by the pet services view model for errors.
 */
package com.alnorel.android.screens.petservices.core.ui

internal const val TAG = "PetServicesViewModel"
