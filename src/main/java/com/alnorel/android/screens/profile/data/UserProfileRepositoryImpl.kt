/*
 * Serves the current user's profile from a cache, the private API and remote config.
 * getCurrentProfile reads the cache first and falls back to getProfile. getProfile and
 * updateUserProfile both store fresh results under KEY_MY_PROFILE, so later cached reads see them.
 * Lookups by id skip the cache entirely.
 */
package com.alnorel.android.screens.profile.data

import android.content.Context
import android.net.Uri
import androidx.annotation.IntRange
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.alnorel.android.common.old.cache.CacheManager
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.ResponseWrapper
import com.alnorel.android.core.network.entity.requests.UserProfileUpdateData
import com.alnorel.android.core.network.entity.user.UserProfile
import com.alnorel.android.helpers.OkHttpPartBuildHelper
import com.alnorel.android.helpers.UploadPhotoType
import com.alnorel.android.helpers.web.UrlHelper
import com.alnorel.android.repositories.UserProfileRepository
import kotlinx.coroutines.rx2.await
import com.symetec.suspendRunCatching
import com.symetec.PlottLogger
import io.reactivex.Single
import com.google.gson.reflect.TypeToken

internal class UserProfileRepositoryImpl(
    private val privateApi: PrivateApi,
    private val mCacheManager: CacheManager,
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
): UserProfileRepository {

    /**
     * Reads the remote-config boolean on each call and keeps no value of its own.
     */
    override fun isAutoUpdateEnabled(): Boolean =
        firebaseRemoteConfig.getBoolean(
            "marketing__profile_phone_number"
        )

    /**
     * A cache hit returns without a network call, and a miss goes to getProfile, which fills the
     * cache.
     */
    override fun getCurrentProfile(): Single<UserProfile> {
        val cachedProfile = mCacheManager.get(KEY_MY_PROFILE, TypeToken.get(UserProfile::class.java))
        return if (cachedProfile != null) {
            Single.just(cachedProfile)
        } else {
            getProfile()
        }
    }

    override fun getProfile(): Single<UserProfile> {
        // The cache write sits in doOnSuccess before map, so it stores the destructured first
        // component of the response. A failed request leaves the cache untouched.
        return privateApi.getUserProfile()
            .doOnSuccess { (profile) -> mCacheManager.put(KEY_MY_PROFILE, profile) }
            .map(ResponseWrapper<UserProfile>::data)
    }

    /**
     * A blank config value gives null. Otherwise UrlHelper resolves the template, and a parse
     * exception is logged and returned as null instead of being thrown.
     */
    override fun getAvatarUri(): Uri? {
        val urlTemplate = firebaseRemoteConfig.getString("referral_system_rewards_url")
        if (urlTemplate.isBlank()) {
            return null
        }
        val resolvedUrl = UrlHelper.resolveDomainUrl(urlTemplate)
        return runCatching { Uri.parse(resolvedUrl) }
            .onFailure { error ->
                PlottLogger.instance.errorLazy(
                    "UserProfileRepository",
                    error
                ) { "Failed to parse url=$resolvedUrl, from url template=$urlTemplate" }
            }
            .getOrNull()
    }

    /**
     * The annotation only documents the range. The require enforces it at runtime, so an id such
     * as 0 throws IllegalArgumentException before any request is made.
     */
    override fun getUserProfileById(@IntRange(from = 1) userId: Long): Single<UserProfile> {
        require(userId >= 1) { "userId can't be less than 1, was $userId" }
        return privateApi.getUserProfile(userId).map { it.data }
    }

    /**
     * The caller gets the whole wrapper, while only its data is cached.
     */
    override fun updateUserProfile(updateData: UserProfileUpdateData): Single<ResponseWrapper<UserProfile>> {
        return privateApi.updateUserProfile(updateData)
            .doOnSuccess {
                mCacheManager.put(KEY_MY_PROFILE, it.data)
                PlottLogger.instance.infoLazy("UserProfileRepository") { "User profile updated successfully" }
            }
    }

    /**
     * call() builds the multipart body synchronously inside suspendRunCatching, so a failure while
     * building or uploading is returned as a failed Result.
     */
    override suspend fun uploadAvatar(uri: Uri, context: Context): Result<String> {
        return suspendRunCatching {
            val avatarPart = OkHttpPartBuildHelper.createPartCallable(
                context,
                UploadPhotoType.AVATAR,
                uri,
                640,
                640
            ).call()

            privateApi.uploadUserAvatar(avatarPart).await().data.imagePath
        }
    }

    private companion object
}
