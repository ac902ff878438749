/*
 * Asks PublicApi to check a username and turns the outcome of that call into a Boolean.
 */
package com.alnorel.android.screens.login

import com.alnorel.android.core.network.PublicApi
import com.alnorel.android.core.network.entity.UserName
import io.reactivex.Single

internal class UsernameRepositoryImpl(
        private val api: PublicApi
) : UsernameRepository {

    override fun checkUsernameAvailable(username: String): Single<Boolean> {
        val body = UserName(username)
        // Normal completion means the name is available; any error, including a network failure,
        // becomes false instead of an error.
        return api.checkUsername(body).andThen(Single.just(true)).onErrorReturn { false }
    }
}
