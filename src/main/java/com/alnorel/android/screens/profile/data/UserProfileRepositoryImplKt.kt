/*
 * Holds the cache key under which the user's own profile is stored.
 */
package com.alnorel.android.screens.profile.data

internal const val KEY_MY_PROFILE = "KEY_MY_PROFILE"
