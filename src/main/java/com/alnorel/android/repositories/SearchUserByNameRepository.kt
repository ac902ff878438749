/*
 * Searches user profiles by name through PrivateApi and unwraps the ResponseWrapper, so
 * subscribers receive only the list of profiles.
 */
package com.alnorel.android.repositories

import io.reactivex.Single
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.ResponseWrapper
import com.alnorel.android.core.network.entity.user.UserProfile

class SearchUserByNameRepository(
    private val privateApi: PrivateApi,
) : ISearchUserByNameRepository {

    override fun searchUsersByName(name: String): Single<List<UserProfile>> =
        privateApi.searchPeopleByName(name).map(
            { extractUserList(it) }
        )

}

/**
 * Returns the wrapper's data list without any filtering.
 */
private fun extractUserList(it: ResponseWrapper<List<UserProfile>>): List<UserProfile> =
    it.data
