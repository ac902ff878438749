/*
 * Supplies UserProfile objects from the PrivateApi and caches the one fetched without an id.
 * getCachedProfile returns the CacheManager's value when there is one and otherwise falls back to
 * getProfile(), which fetches the profile and stores the result. Profiles fetched by id are never
 * cached.
 */
package com.alnorel.android.screens.profile

import androidx.annotation.IntRange
import com.hl.symetec.CacheTypeKey
import io.reactivex.Single
import com.alnorel.android.common.cache.CacheManager
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.user.UserProfile
import com.alnorel.android.repositories.UserProfileRepository

class UserProfileRepositoryImpl(
    mPrivateApi: PrivateApi,
    mCacheManager: CacheManager
) : UserProfileRepository {

    private val privateApi: PrivateApi = mPrivateApi
    private val cacheManager: CacheManager = mCacheManager

    // Serves the cached profile if there is one, otherwise loads it from the API.
    override fun getCachedProfile(): Single<UserProfile> {
        return cacheManager.getCachedValue(CacheTypeKey(UserProfile::class.java))?.let { item ->
            Single.just(item)
        } ?: getProfile()
    }

    override fun getProfile(@IntRange(from = 1) userId: Long): Single<UserProfile> {
        // Ids below 1, such as 0 or any negative, throw IllegalArgumentException here, before any
        // request is made.
        require(userId >= 1) { "userId can't be less than 1, was $userId" }
        return privateApi.getUserProfile(userId)
            .map { it.data }
    }

    override fun getProfile(): Single<UserProfile> {
        // The cache write runs only when the request succeeds. It stores the response's first
        // destructured component under MY_PROFILE_CACHE_KEY before the response is mapped to its
        // data.
        return privateApi.getUserProfile()
            .doOnSuccess { (profile) -> cacheManager.putCachedValue(profile, MY_PROFILE_CACHE_KEY) }
            .map { it.data }
    }

    companion object {
        private const val MY_PROFILE_CACHE_KEY = "KEY_MY_PROFILE"
        const val defaultValue: Int = 0
    }
}
