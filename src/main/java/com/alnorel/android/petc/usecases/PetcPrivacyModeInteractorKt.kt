/*
 * Private constants: a status check interval of 15 and a log tag.
 */
@file:JvmName("PetcPrivacyModeInteractorKt")

package com.alnorel.android.petc.usecases

private const val PRIVACY_MODE_STATUS_CHECK_INTERVAL = 15
private const val LOG_TAG = "PetcPrivacyModeInteractor"
