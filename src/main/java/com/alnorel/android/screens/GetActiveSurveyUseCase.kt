/*
 * Collects rating cards, then feedback cards, from the user config and keeps those meant for one
 * device.
 */
package com.alnorel.android.screens

import com.alnorel.android.core.network.entity.user.config.CardModel
import com.alnorel.android.core.network.entity.user.config.UserConfig
import com.alnorel.android.repositories.UserConfigRepository

class GetActiveSurveyUseCase(
    private val userConfigRepository: UserConfigRepository,
) {

    suspend fun getActiveSurveys(
        alnorelId: Long,
        fromCache: Boolean = false
    ): List<CardModel> {
        // When fromCache is true, the cached config is used, and a fetch happens only when nothing
        // is cached; when false, the config is always fetched.
        val userConfig = if (!fromCache) {
            userConfigRepository.getUserConfig()
        } else {
            userConfigRepository.getCachedUserConfig() ?: userConfigRepository.getUserConfig()
        }
        return collectSurveyCards(userConfig)
            .filter { it.type != null }
            .filter { card -> card.meta?.alnorelId?.let { it == alnorelId } ?: true }
    }

    private fun collectSurveyCards(userConfig: UserConfig): List<CardModel> {
        val ratingCards = userConfig.rating.orEmpty()
        val feedbackCards = userConfig.feedbacks.orEmpty()
        return ratingCards + feedbackCards
    }
}
