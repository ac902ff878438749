/*
 * Fetches a fresh user config, takes the first survey of type ATTRIBUTION, and parses its meta url
 * after UrlHelper resolves it.
 */
package com.alnorel.android.screens

import android.net.Uri

import com.symetec.UriProvider
import com.alnorel.android.core.network.entity.user.config.CardModel
import com.alnorel.android.helpers.web.UrlHelper
import com.alnorel.android.repositories.UserConfigRepository

class GetAttributionSurveyUriUseCase(
    private val userConfigRepository: UserConfigRepository
) : UriProvider {
    override suspend fun fetchUri(): Uri? {
        val url = userConfigRepository
            .getUserConfig()
            .surveys
            ?.firstOrNull { it.type == CardModel.Type.ATTRIBUTION }
            ?.meta
            ?.url
        // The result is null when surveys, the matching card, its meta or its url is missing.
        return url?.let { Uri.parse(UrlHelper.resolveDomainUrl(it)) }
    }
}
