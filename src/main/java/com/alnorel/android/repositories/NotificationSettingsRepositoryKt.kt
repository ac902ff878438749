/*
 * Holds the preferences key under which the notification sound name is stored.
 */
package com.alnorel.android.repositories

internal const val SOUND_KEY_STRING = "sound_key_string"
