package com.alnorel.android.superapp.tracker.domain

internal interface TrackerRefreshTokenStorage {

    /**
     * This accepts null, which the implementation stores as null.
     */
    fun saveToken(token: TrackerToken?)

    fun load(): TrackerToken?
}
