/*
 * Interface for checking a username's availability, answered asynchronously as a Single Boolean.
 */
package com.alnorel.android.screens.login.domain

import io.reactivex.Single

interface UsernameRepository {
    fun checkUsernameAvailability(username: String): Single<Boolean>
}
