/*
 * Obtains a fresh tracker token, possibly null, and suspends while it works.
 */
package com.alnorel.android.superapp.tracker.domain

interface TrackerTokenRepository {

    suspend fun getNewToken(): TrackerToken?
}
