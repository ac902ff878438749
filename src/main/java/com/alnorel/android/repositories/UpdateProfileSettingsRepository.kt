/*
 * Sends a profile update to the private API and emits only the profile carried inside the
 * response, as a single-value RxJava stream.
 */
package com.alnorel.android.repositories

import io.reactivex.Single
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.requests.UserProfileUpdateData
import com.alnorel.android.core.network.entity.user.UserProfile

class UpdateProfileSettingsRepository(
    private val privateApi: PrivateApi
) : IUpdateProfileSettingsRepository {

    override fun updateUserProfile(userProfileUpdateData: UserProfileUpdateData): Single<UserProfile> {
        // The map keeps just the response payload; API errors reach the subscriber without passing
        // through it.
        return privateApi.updateUserProfile(userProfileUpdateData).map { it.data }
    }

}
