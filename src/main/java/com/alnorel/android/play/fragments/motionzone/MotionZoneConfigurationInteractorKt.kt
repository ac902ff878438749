/*
 * Declares the DataStore boolean key the interactor uses for its dialog preference.
 */
package com.alnorel.android.play.fragments.motionzone

import androidx.datastore.preferences.core.booleanPreferencesKey

internal val keepMotionZoneConfirmationDialogShownKey = booleanPreferencesKey("keep_motion_zone_confirmation_dialog_shown")
