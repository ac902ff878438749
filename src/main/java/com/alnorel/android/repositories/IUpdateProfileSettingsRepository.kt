/*
 * Declares a profile update that sends UserProfileUpdateData and emits the resulting UserProfile
 * as a single value.
 */
package com.alnorel.android.repositories

import io.reactivex.Single
import com.alnorel.android.core.network.entity.requests.UserProfileUpdateData
import com.alnorel.android.core.network.entity.user.UserProfile

interface IUpdateProfileSettingsRepository {
    fun updateUserProfile(userProfileUpdateData: UserProfileUpdateData): Single<UserProfile>
}
