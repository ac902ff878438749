/*
 * Describes the JSON shape of an advertisement message so Gson can read it into immutable Kotlin
 * data classes, with one nested class per nested JSON object. Each @SerializedName gives the JSON
 * key, which lets a property name differ from its key. Gson fills fields by reflection, so the
 * non-null Kotlin types are not checked when a key is missing.
 */
package com.alnorel.android.core.network.entity.advertisement

import com.google.gson.annotations.SerializedName

data class AdvertisementMessage(
        @SerializedName("action")
        val action: Action,
        @SerializedName("backgroundColor")
        val backgroundColor: String?,
        @SerializedName("contentId")
        val contentId: String,
        @SerializedName("images")
        val images: Images?,
        @SerializedName("templateId")
        val templateId: String,
        @SerializedName("texts")
        val texts: Texts,
        @SerializedName("version")
        val version: Int
) {
    /**
     * Each image kind is a list that may be absent, holding variants that differ by platform,
     * scale and pixel size.
     */
    data class Images(
            @SerializedName("icon")
            val icon: List<Icon>?,
            @SerializedName("content")
            val content: List<Content>?,
            @SerializedName("logo")
            val logo: List<Logo>?
    )

    /**
     * Icon, Content and Logo have the same five fields but stay separate types, one for each image
     * list.
     */
    data class Icon(
            @SerializedName("height")
            val height: Int,
            @SerializedName("platform")
            val platform: String,
            @SerializedName("scale")
            val scale: String,
            @SerializedName("url")
            val url: String,
            @SerializedName("width")
            val width: Int
    )

    data class Action(
            @SerializedName("color")
            val color: String?,
            @SerializedName("text")
            val text: String?,
            @SerializedName("backgroundColor")
            val backgroundColor: String?,
            @SerializedName("type")
            val type: Type
    )

    /**
     * The action kind is read from the JSON key "id" into actionType. The url and tracking strings
     * are optional.
     */
    data class Type(
            @SerializedName("id")
            val actionType: ActionType,
            @SerializedName("url")
            val url: String?,
            @SerializedName("tracking")
            val tracking: String?,
    )

    data class Content(
            @SerializedName("height")
            val height: Int,
            @SerializedName("platform")
            val platform: String,
            @SerializedName("scale")
            val scale: String,
            @SerializedName("url")
            val url: String,
            @SerializedName("width")
            val width: Int
    )

    /**
     * Only caption may be absent. Body and title are always expected, and title is the only text
     * whose string is non-null.
     */
    data class Texts(
            @SerializedName("caption")
            val caption: Caption?,
            @SerializedName("body")
            val body: Body,
            @SerializedName("title")
            val title: Title
    )

    data class Body(
            @SerializedName("text")
            val text: String?,
            @SerializedName("color")
            val color: String?,
    )

    data class Caption(
            @SerializedName("text")
            val text: String?,
            @SerializedName("color")
            val color: String?,
    )

    data class Logo(
            @SerializedName("height")
            val height: Int,
            @SerializedName("platform")
            val platform: String,
            @SerializedName("scale")
            val scale: String,
            @SerializedName("url")
            val url: String,
            @SerializedName("width")
            val width: Int
    )

    data class Title(
            @SerializedName("text")
            val text: String,
            @SerializedName("color")
            val color: String?,
    )

    enum class ActionType {
        // Gson matches the JSON value "Web" to this constant. It yields null for any value it does
        // not recognise.
        @SerializedName("Web")
        OPEN_WEB_PAGE
    }
}
