/*
 * Saves and loads the refresh token; both methods allow null.
 */
package com.alnorel.android.superapp.tracker.domain

interface TrackerRefreshTokenStorage {

    fun saveToken(token: TrackerToken?)

    fun load(): TrackerToken?
}
