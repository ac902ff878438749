package com.alnorel.android.repositories

import com.symetec.SmartFiltersFlow
import com.alnorel.android.core.network.entity.user.UserProfile

interface ISearchUserByNameRepository {
    /**
     * Emits the user profiles found for the given name as a list.
     */
    fun searchUsersByName(name: String): SmartFiltersFlow<List<UserProfile>>
}
