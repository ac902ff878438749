/*
 * Converts a raw AdvertisementMessage into an AdvertisementUiModel for a given banner type.
 * mapToUiModel dispatches on the message's action type to mapOpenWebPageAction. That method parses
 * color strings, picks the widest logo as the content image, and resolves the tap URL and the
 * caption icon URL with the tracking value. It also asks BannerIdMapper for the template id.
 */
package com.alnorel.android.screens.announcement.ads.ui

import android.graphics.Color
import com.alnorel.android.helpers.web.UrlHelper
import com.alnorel.android.screens.announcement.ads.data.AdvertisementMessage
import com.alnorel.android.screens.announcement.ads.ui.banner.medium.BannerIdMapper

class AdvertisementUiModelMapper(
    private val bannerIdMapper: BannerIdMapper
) {
    /**
     * The checks are case-sensitive substring matches tried in order. For example, "a.mp4" gives
     * VIDEO, "a.json" gives LOTTIE, a URL containing both gives VIDEO, and null or anything else
     * gives IMAGE.
     */
    private fun detectContentType(url: String?): AdvertisementUiModel.ContentType {
        return when {
            url?.contains("mp4") == true -> AdvertisementUiModel.ContentType.VIDEO
            url?.contains("json") == true -> AdvertisementUiModel.ContentType.LOTTIE
            else -> AdvertisementUiModel.ContentType.IMAGE
        }
    }

    fun mapToUiModel(
        content: AdvertisementMessage,
        bannerType: AdvertisementUiModel.Type
    ): AdvertisementUiModel {
        return when (content.action.type.actionType) {
            AdvertisementMessage.ActionType.OPEN_WEB_PAGE -> mapOpenWebPageAction(
                content,
                bannerType
            )
        }
    }

    private fun mapOpenWebPageAction(
        content: AdvertisementMessage,
        bannerType: AdvertisementUiModel.Type
    ): AdvertisementUiModel {
        return AdvertisementUiModel(
            version = content.version,
            backgroundColor = Color.parseColor(content.backgroundColor),
            title = content.texts.title.text,
            titleColor = content.texts.title.color?.let { Color.parseColor(it) },
            description = content.texts.body.text,
            descriptionColor = content.texts.body.color?.let { Color.parseColor(it) },
            buttonText = content.action.text,
            buttonTextColor = content.action.color?.let { Color.parseColor(it) },
            buttonBackgroundColor = content.action.backgroundColor?.let {
                Color.parseColor(it)
            },
            captionText = content.texts.caption?.text,
            captionTextColor = content.texts.caption?.color?.let { Color.parseColor(it) },
            captionImageUrl = content.images?.icon?.firstOrNull()?.url?.let { resolveUrl(it, content.action.type.tracking) },
            url = content.action.type.url?.let { resolveUrl(it, content.action.type.tracking) },
            contentUrl = content.images?.logo?.maxByOrNull { it.width }?.url,
            contentId = content.contentId,
            sourceId = content.action.type.tracking,
            action = AdvertisementUiModel.Action.OPEN_WEB_PAGE,
            type = bannerType,
            bannerId = bannerIdMapper.fromTemplateId(content.templateId),
            contentType = detectContentType(content.images?.logo?.maxByOrNull { it.width }?.url)
        )
    }

    private fun resolveUrl(urlRaw: String, sourceId: String?): String? {
        return UrlHelper.resolveDomainUrl(urlRaw, sourceId)
    }
}
