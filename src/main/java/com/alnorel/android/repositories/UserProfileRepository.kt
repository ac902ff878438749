/*
 * Declares user profile operations: fetching the own or another user's profile, uploading an
 * avatar, reading settings and sending updates, mixing RxJava Single results with a suspending
 * call.
 */
package com.alnorel.android.repositories

import android.content.Context
import android.net.Uri
import androidx.annotation.IntRange
import io.reactivex.Single
import com.alnorel.android.core.network.entity.ResponseWrapper
import com.alnorel.android.core.network.entity.requests.UserProfileUpdateData
import com.alnorel.android.core.network.entity.user.UserProfile

interface UserProfileRepository {
    fun getProfile(): Single<UserProfile>
    /**
     * The annotation states that userId must be at least 1; nothing here checks it at runtime.
     */
    fun getUserProfileById(@IntRange(from = 1) userId: Long): Single<UserProfile>
    /**
     * Unlike getProfile, this may answer from the cached profile.
     */
    fun getCurrentProfile(): Single<UserProfile>
    suspend fun uploadAvatar(uri: Uri, context: Context): Result<String>
    fun isAutoUpdateEnabled(): Boolean
    fun getAvatarUri(): Uri?
    fun updateUserProfile(updateData: UserProfileUpdateData): Single<ResponseWrapper<UserProfile>>
}
