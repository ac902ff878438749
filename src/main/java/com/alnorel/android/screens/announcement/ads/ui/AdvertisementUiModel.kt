/*
 * Describes one advertisement ready for display. Colors are already resolved to ColorInt values,
 * and only title, backgroundColor and the identifiers are required. Its enums choose the media
 * kind, the banner size, the template and the tap action. The handwritten equals, hashCode and
 * toString each cover all twenty properties in constructor order, giving the behaviour a data
 * class would have.
 */
package com.alnorel.android.screens.announcement.ads.ui

import androidx.annotation.ColorInt

class AdvertisementUiModel(
    val version: Long,
    @ColorInt val backgroundColor: Int,
    val title: String,
    @ColorInt val titleColor: Int?,
    val description: String?,
    @ColorInt val descriptionColor: Int?,
    val buttonText: String?,
    @ColorInt val buttonTextColor: Int?,
    @ColorInt val buttonBackgroundColor: Int?,
    val contentUrl: String?,
    val contentType: ContentType,
    val type: Type,
    val action: Action,
    val url: String?,
    val contentId: String,
    val sourceId: String?,
    val bannerId: BannerId,
    val captionText: String?,
    @ColorInt val captionTextColor: Int?,
    val captionImageUrl: String?
) {

    /**
     * AdvertisementUiModelMapper picks this value from substrings of the widest logo URL.
     */
    enum class ContentType {
        IMAGE, VIDEO, LOTTIE
    }

    /**
     * BannerIdMapper.fromTemplateId yields this value from the message's template id.
     */
    enum class BannerId {
        H_BANNER_W_IMAGE,
        H_BANNER_GHOST_BTN_W_IMAGE,
        H_BANNER_GHOST_BTN,
        H_BANNER_CAPTION,
        OLD_TEMPLATE,
        UNSUPPORTED_BANNER
    }

    /**
     * AdvertisementBannersHandler.showAd routes BANNER_SMALL and BANNER_MEDIUM to their handlers
     * and shows nothing for BOTTOM_SHEET.
     */
    enum class Type {
        BANNER_SMALL, BANNER_MEDIUM, BOTTOM_SHEET
    }

    /**
     * Every when over Action in the handler and the mapper is exhaustive, so adding a constant
     * requires a new branch in each.
     */
    enum class Action {
        OPEN_WEB_PAGE
    }

    /**
     * version is compared too, so two ads that differ only in version count as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdvertisementUiModel) return false

        if (version != other.version) return false
        if (backgroundColor != other.backgroundColor) return false
        if (title != other.title) return false
        if (titleColor != other.titleColor) return false
        if (description != other.description) return false
        if (descriptionColor != other.descriptionColor) return false
        if (buttonText != other.buttonText) return false
        if (buttonTextColor != other.buttonTextColor) return false
        if (buttonBackgroundColor != other.buttonBackgroundColor) return false
        if (contentUrl != other.contentUrl) return false
        if (contentType != other.contentType) return false
        if (type != other.type) return false
        if (action != other.action) return false
        if (url != other.url) return false
        if (contentId != other.contentId) return false
        if (sourceId != other.sourceId) return false
        if (bannerId != other.bannerId) return false
        if (captionText != other.captionText) return false
        if (captionTextColor != other.captionTextColor) return false
        if (captionImageUrl != other.captionImageUrl) return false

        return true
    }

    /**
     * Each step computes 31 * result + fieldHash. Nullable colors add their Int value directly,
     * and null adds 0. A null color and the color 0 therefore add the same amount, while equals
     * still tells them apart.
     */
    override fun hashCode(): Int {
        var result = version.hashCode()
        result = 31 * result + backgroundColor.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (titleColor ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (descriptionColor ?: 0)
        result = 31 * result + (buttonText?.hashCode() ?: 0)
        result = 31 * result + (buttonTextColor ?: 0)
        result = 31 * result + (buttonBackgroundColor ?: 0)
        result = 31 * result + (contentUrl?.hashCode() ?: 0)
        result = 31 * result + contentType.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + action.hashCode()
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + contentId.hashCode()
        result = 31 * result + (sourceId?.hashCode() ?: 0)
        result = 31 * result + bannerId.hashCode()
        result = 31 * result + (captionText?.hashCode() ?: 0)
        result = 31 * result + (captionTextColor ?: 0)
        result = 31 * result + (captionImageUrl?.hashCode() ?: 0)
        return result
    }

    /**
     * The fields are listed in constructor order, and null values print as "null".
     */
    override fun toString(): String {
        return "AdvertisementUiModel(" +
                "version=$version, " +
                "backgroundColor=$backgroundColor, " +
                "title=$title, " +
                "titleColor=$titleColor, " +
                "description=$description, " +
                "descriptionColor=$descriptionColor, " +
                "buttonText=$buttonText, " +
                "buttonTextColor=$buttonTextColor, " +
                "buttonBackgroundColor=$buttonBackgroundColor, " +
                "contentUrl=$contentUrl, " +
                "contentType=$contentType, " +
                "type=$type, " +
                "action=$action, " +
                "url=$url, " +
                "contentId=$contentId, " +
                "sourceId=$sourceId, " +
                "bannerId=$bannerId, " +
                "captionText=$captionText, " +
                "captionTextColor=$captionTextColor, " +
                "captionImageUrl=$captionImageUrl" +
                ")"
    }

}
