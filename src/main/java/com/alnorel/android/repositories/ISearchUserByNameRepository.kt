/*
 * Declares a name search that emits one list of user profiles.
 */
package com.alnorel.android.repositories

import io.reactivex.Single
import com.alnorel.android.core.network.entity.user.UserProfile

interface ISearchUserByNameRepository {
    fun searchUsersByName(name: String): Single<List<UserProfile>>
}
