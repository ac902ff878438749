/*
 * Loads the user configuration from the network and keeps the last loaded value in memory, so
 * callers can read it later without another request.
 */
package com.alnorel.android.repositories

import com.alnorel.android.core.network.NewPrivateApi
import com.alnorel.android.core.network.entity.user.config.UserConfig

class UserConfigDefaultRepository(
    private val newPrivateApi: NewPrivateApi,
) : UserConfigRepository {
    /**
     * Null until getUserConfig first succeeds; a failing call keeps any earlier value.
     */
    private var userConfig: UserConfig? = null

    override fun getCachedUserConfig(): UserConfig? {
        return userConfig
    }

    override suspend fun getUserConfig(): UserConfig {
        val response = newPrivateApi.getUserConfig()
        userConfig = response.data
        return response.data
    }

}
