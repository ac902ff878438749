/*
 * Assembles the current user's profile, tracker refresh token and complete pets into a UserData,
 * and keeps it in an in-memory cache for UserApi callers. getUser serves the cache and calls
 * updateData first when a refresh is forced or nothing is cached yet. updateData overwrites the
 * cache only when the whole load succeeds, and clearUserData empties it so that the next getUser
 * reloads. getSurveys does not use the cache and reads NPS feedback cards straight from the user
 * config.
 */
package com.alnorel.android.superapp.dependencies

import com.symetec.PetProfile
import com.symetec.PlottLogger
import com.symetec.Survey
import com.symetec.UserApi
import com.symetec.UserData
import com.alnorel.android.core.network.NewPrivateApi
import com.alnorel.android.core.network.entity.user.UserProfile
import com.alnorel.android.core.network.entity.user.config.CardModel
import com.alnorel.android.superapp.domain.GetSuperappUserInfoUseCase
import com.alnorel.android.superapp.domain.SuperappPetMapper
import com.alnorel.android.superapp.tracker.domain.GetTrackerRefreshTokenUseCase

class SuperappUserDataProvider(
    private val trackerRefreshTokenUseCase: GetTrackerRefreshTokenUseCase,
    private val superappUserInfoUseCase: GetSuperappUserInfoUseCase,
    private val superappPetMapper: SuperappPetMapper,
    private val newPrivateApi: NewPrivateApi
) : UserApi {

    /**
     * Null until the first successful updateData and again after clearUserData.
     */
    private var cachedUserData: UserData? = null

    override suspend fun getUser(isForceUpdate: Boolean): UserData {
        if (isForceUpdate) {
            updateData()
        }

        // If a forced refresh failed, the earlier value is still here and is returned instead of
        // an error.
        cachedUserData?.let { return it }
        updateData()
        // If this load also failed, the cache is still null and requireNotNull throws
        // IllegalArgumentException.
        return requireNotNull(cachedUserData)
    }

    override suspend fun getSurveys(alnorelId: Long): List<Survey> {
        val response = newPrivateApi.getUserConfig()
        // A null feedback list or a card without meta yields no surveys.
        return response.data.feedbacks
            .orEmpty()
            .filter { cardModel ->
                (cardModel.meta?.alnorelId == alnorelId)
            }
            .filter { cardModel -> cardModel.type == CardModel.Type.NPS_FEEDBACK }
            .map { cardModel -> Survey(alnorelId, cardModel.value.title) }
    }

    fun clearUserData() {
        cachedUserData = null
    }

    suspend fun updateData(): Boolean {
        val trackerToken = trackerRefreshTokenUseCase.execute()
        PlottLogger.debugLazy(TAG) { trackerTokenMessage() }

        val userInfoResult = superappUserInfoUseCase.loadUserInfo()
        userInfoResult.exceptionOrNull()?.let {
            PlottLogger.errorLazy(TAG, it, ::getUserInfoErrorMessage)
        }

        // mapCatching turns exceptions thrown while mapping pets or building data into a failure.
        // A failed load passes through unchanged, so its exception is logged a second time below.
        val userData = userInfoResult
            .mapCatching { userInfo ->
                val userId = userInfo.user.id
                val pets = userInfo.supportedPets
                    .filter { it.isComplete }
                    .map { superappPet -> superappPetMapper.mapPet(userId.toLong(), superappPet.model) }
                buildUserData(userInfo.user, trackerToken.raw, pets)
            }
        userData.exceptionOrNull()?.let {
            PlottLogger.errorLazy(TAG, it, ::getPetsErrorMessage)
        }

        // On failure the previous cache is kept, and the returned Boolean tells the caller whether
        // it was replaced.
        if (userData.isSuccess) {
            cachedUserData = userData.getOrNull()
        }
        return userData.isSuccess
    }

    private fun trackerTokenMessage(): String =
        "Tracker refresh token received"

    private fun getUserInfoErrorMessage(): String = "Cannot get current user info"

    private fun getPetsErrorMessage(): String = "Cannot get pets info"

    private fun buildUserData(
        user: UserProfile,
        trackerAuthToken: String,
        petsInfo: List<PetProfile>
    ): UserData {
        return UserData(
            user.id,
            user.name,
            user.username,
            user.profilePicture,
            trackerAuthToken,
            petsInfo
        )
    }

}
