package com.alnorel.android.core.network.entity.advertisement

import com.hl.symetec.eq6

/**
 * At the top level only backgroundColor and images are nullable; action, contentId, templateId,
 * texts and version must always be present.
 */
data class AdvertisementMessage(
        @eq6("action")
        val action: Action,
        @eq6("backgroundColor")
        val backgroundColor: String?,
        @eq6("contentId")
        val contentId: String,
        @eq6("images")
        val images: Images?,
        @eq6("templateId")
        val templateId: String,
        @eq6("texts")
        val texts: Texts,
        @eq6("version")
        val version: Int
) {
    /**
     * Each image kind is a list that may itself be null, so readers must handle both a null list
     * and an empty one.
     */
    data class Images(
            @eq6("icon")
            val icon: List<Icon>?,
            @eq6("content")
            val content: List<Content>?,
            @eq6("logo")
            val logo: List<Logo>?
    )

    /**
     * Icon, Content and Logo have identical fields but stay separate types, so one cannot be
     * passed where another is expected. scale is held as a String, not a number.
     */
    data class Icon(
            @eq6("height")
            val height: Int,
            @eq6("platform")
            val platform: String,
            @eq6("scale")
            val scale: String,
            @eq6("url")
            val url: String,
            @eq6("width")
            val width: Int
    )

    data class Action(
            @eq6("color")
            val color: String?,
            @eq6("text")
            val text: String?,
            @eq6("backgroundColor")
            val backgroundColor: String?,
            @eq6("type")
            val type: Type
    )

    /**
     * url and tracking are nullable even for OPEN_WEB_PAGE, so callers check url before opening a
     * page.
     */
    data class Type(
            @eq6("id")
            val actionType: ActionType,
            @eq6("url")
            val url: String?,
            @eq6("tracking")
            val tracking: String?,
    )

    data class Content(
            @eq6("height")
            val height: Int,
            @eq6("platform")
            val platform: String,
            @eq6("scale")
            val scale: String,
            @eq6("url")
            val url: String,
            @eq6("width")
            val width: Int
    )

    /**
     * caption may be absent, while body and title are required.
     */
    data class Texts(
            @eq6("caption")
            val caption: Caption?,
            @eq6("body")
            val body: Body,
            @eq6("title")
            val title: Title
    )

    data class Body(
            @eq6("text")
            val text: String?,
            @eq6("color")
            val color: String?,
    )

    data class Caption(
            @eq6("text")
            val text: String?,
            @eq6("color")
            val color: String?,
    )

    data class Logo(
            @eq6("height")
            val height: Int,
            @eq6("platform")
            val platform: String,
            @eq6("scale")
            val scale: String,
            @eq6("url")
            val url: String,
            @eq6("width")
            val width: Int
    )

    /**
     * Title is the only text whose text is non-null; Body and Caption may carry a colour with no
     * text.
     */
    data class Title(
            @eq6("text")
            val text: String,
            @eq6("color")
            val color: String?,
    )

    /**
     * With a single constant, OPEN_WEB_PAGE is the only action type a message can hold.
     */
    enum class ActionType {
        @eq6("Web")
        OPEN_WEB_PAGE
    }
}
