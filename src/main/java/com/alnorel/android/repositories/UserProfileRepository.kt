package com.alnorel.android.repositories

import android.content.Context
import android.net.Uri
import androidx.annotation.IntRange
import com.symetec.SmartFiltersFlow
import com.alnorel.android.core.network.entity.ResponseWrapper
import com.alnorel.android.core.network.entity.requests.UserProfileUpdateData
import com.alnorel.android.core.network.entity.user.UserProfile

interface UserProfileRepository {
    fun getProfile(): SmartFiltersFlow<UserProfile>
    /**
     * userId must be at least 1; the annotation is only a lint check, not a runtime guard.
     */
    fun getUserProfileById(@IntRange(from = 1) userId: Long): SmartFiltersFlow<UserProfile>
    /**
     * Unlike getProfile, this may emit null when there is no current profile.
     */
    fun getCurrentProfile(): SmartFiltersFlow<UserProfile?>
    suspend fun uploadAvatar(uri: Uri, context: Context): Result<String>
    fun isAutoUpdateEnabled(): Boolean
    fun getAvatarUri(): Uri?
    fun updateUserProfile(updateData: UserProfileUpdateData): SmartFiltersFlow<ResponseWrapper<UserProfile>>
}
