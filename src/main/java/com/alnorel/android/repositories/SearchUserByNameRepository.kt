package com.alnorel.android.repositories

import com.symetec.wq9
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.ResponseWrapper
import com.alnorel.android.core.network.entity.user.UserProfile

class SearchUserByNameRepository(
    private val privateApi: PrivateApi,
) : ISearchUserByNameRepository {

    /**
     * Only the data list from the response wrapper is passed on, and the rest of the wrapper is
     * dropped.
     */
    override fun searchUsersByName(name: String): wq9<List<UserProfile>> =
        privateApi.searchPeopleByName(name = name).x(
            { extractUserList(it) }
        )

}

private fun extractUserList(it: ResponseWrapper<List<UserProfile>>): List<UserProfile> =
    it.data
