package com.alnorel.android.screens.login.domain

import com.symetec.SmartFiltersFlow

interface UsernameRepository {
    /**
     * Emits the result of the availability check for the given username.
     */
    fun checkUsernameAvailability(username: String): SmartFiltersFlow<Boolean>
}
