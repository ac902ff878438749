/*
 * Asks the public API whether a username is free and folds the outcome into one Boolean: a
 * completed check emits true and errors go through isNotConflict, so for example a 409 response
 * yields false while a timeout yields true.
 */
package com.alnorel.android.screens.login.data

import io.reactivex.Single
import com.alnorel.android.core.network.PublicApi
import com.alnorel.android.core.network.entity.UserName
import com.alnorel.android.screens.login.domain.UsernameRepository
import retrofit2.HttpException

private const val HTTP_CONFLICT = 409

class UsernameRepositoryImpl(private val api: PublicApi) : UsernameRepository {

    override fun checkUsernameAvailability(username: String): Single<Boolean> =
        api.checkUsername(UserName(username))
            .andThen(Single.just(true))
            .onErrorReturn {
                it.isNotConflict
            }

    // Only a 409 Conflict marks the username as taken; any other error counts as available
    private val Throwable.isNotConflict: Boolean
        get() = this !is HttpException || this.code() != HTTP_CONFLICT
}
