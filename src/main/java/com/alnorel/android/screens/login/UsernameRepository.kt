/*
 * Declares an asynchronous check of whether a username is still free.
 */
package com.alnorel.android.screens.login

import io.reactivex.Single

interface UsernameRepository {
    fun checkUsernameAvailable(username: String): Single<Boolean>
}
