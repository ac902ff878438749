/*
 * Contract for loading user configuration by suspending call and reading a cached copy
 * synchronously.
 */
package com.alnorel.android.repositories

import com.alnorel.android.core.network.entity.user.config.UserConfig

interface UserConfigRepository {
    suspend fun getUserConfig(): UserConfig
    fun getCachedUserConfig(): UserConfig?
}
