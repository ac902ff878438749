/*
 * Models one advertisement message read from JSON: a template id and content id with a version,
 * display texts, optional image sets, an optional background colour, and one action. The nested
 * classes mirror the JSON nesting. Action wraps a Type that carries the action kind, url and
 * tracking string. Images holds optional lists of Icon, Content and Logo entries, and Texts holds
 * a Title, a Body and an optional Caption. Setters are private and never called by this code, and
 * lateinit properties throw if they are read while unset, including from equals, hashCode and
 * toString. Equality is structural at every level, down to list elements.
 */
package com.alnorel.android.screens.announcement.ads.data

import com.google.gson.annotations.SerializedName

class AdvertisementMessage {

    /**
     * Required; reading it throws if the payload had no "action" object.
     */
    @SerializedName("action")
    lateinit var action: Action
        private set

    /**
     * Kept as the raw string from the payload; nothing here parses or checks it as a colour.
     */
    @SerializedName("backgroundColor")
    var backgroundColor: String? = null
        private set

    @SerializedName("contentId")
    lateinit var contentId: String
        private set

    /**
     * Optional, so a message without images has null here and contributes 0 to hashCode.
     */
    @SerializedName("images")
    var images: Images? = null
        private set

    @SerializedName("templateId")
    lateinit var templateId: String
        private set

    @SerializedName("texts")
    lateinit var texts: Texts
        private set

    /**
     * A payload without "version" leaves the initializer's value of 0.
     */
    @SerializedName("version")
    var version: Long = 0
        private set

    /**
     * Only the JSON string "Web" (capitalised as written) matches a constant, OPEN_WEB_PAGE.
     */
    enum class ActionType {
        @SerializedName("Web")
        OPEN_WEB_PAGE
    }

    /**
     * color, text and backgroundColor are optional strings; type is required and holds the
     * action's kind and target.
     */
    class Action {
        @SerializedName("color")
        var color: String? = null
            private set

        @SerializedName("text")
        var text: String? = null
            private set

        @SerializedName("backgroundColor")
        var backgroundColor: String? = null
            private set

        @SerializedName("type")
        lateinit var type: Type
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Action) return false

            if (color != other.color) return false
            if (text != other.text) return false
            if (backgroundColor != other.backgroundColor) return false
            if (type != other.type) return false

            return true
        }

        override fun hashCode(): Int {
            // Each null string adds 0, so an Action with all three strings null hashes to
            // type.hashCode() alone.
            var result = color?.hashCode() ?: 0
            result = 31 * result + (text?.hashCode() ?: 0)
            result = 31 * result + (backgroundColor?.hashCode() ?: 0)
            result = 31 * result + type.hashCode()
            return result
        }

        override fun toString(): String {
            return "Action(color=$color, text=$text, backgroundColor=$backgroundColor, type=$type)"
        }
    }

    /**
     * The JSON key "id" fills actionType; url and tracking are optional strings next to it.
     */
    class Type {
        @SerializedName("id")
        lateinit var actionType: ActionType
            private set

        @SerializedName("url")
        var url: String? = null
            private set

        @SerializedName("tracking")
        var tracking: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Type) return false

            // actionType is an enum, so this compares constants; url and tracking compare as
            // strings, and null equals null.
            if (actionType != other.actionType) return false
            if (url != other.url) return false
            if (tracking != other.tracking) return false

            return true
        }

        override fun hashCode(): Int {
            // Example: with url and tracking both null, the result is 31 * (31 *
            // actionType.hashCode() + 0) + 0.
            var result = actionType.hashCode()
            result = 31 * result + (url?.hashCode() ?: 0)
            result = 31 * result + (tracking?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Type(actionType=$actionType, url=$url, tracking=$tracking)"
        }
    }

    /**
     * One image variant: url, platform and scale are required strings, while width and height
     * default to 0 when absent.
     */
    class Content {
        @SerializedName("height")
        var height: Int = 0
            private set

        @SerializedName("platform")
        lateinit var platform: String
            private set

        @SerializedName("scale")
        lateinit var scale: String
            private set

        @SerializedName("url")
        lateinit var url: String
            private set

        @SerializedName("width")
        var width: Int = 0
            private set

        /**
         * Content, Icon and Logo have the same fields, but each equals checks its own type first,
         * so an Icon never equals a Content with identical values.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Content) return false

            if (height != other.height) return false
            if (platform != other.platform) return false
            if (scale != other.scale) return false
            if (url != other.url) return false
            if (width != other.width) return false

            return true
        }

        override fun hashCode(): Int {
            // height and width are non-null Ints whose hashCode is the value itself, so a 0 size
            // adds 0 at its position.
            var result = height.hashCode()
            result = 31 * result + platform.hashCode()
            result = 31 * result + scale.hashCode()
            result = 31 * result + url.hashCode()
            result = 31 * result + width.hashCode()
            return result
        }

        override fun toString(): String {
            return "Content(height=$height, platform=$platform, scale=$scale, url=$url, width=$width)"
        }
    }

    /**
     * Same shape as Content; kept as a separate type for the "icon" list.
     */
    class Icon {
        @SerializedName("height")
        var height: Int = 0
            private set

        @SerializedName("platform")
        lateinit var platform: String
            private set

        @SerializedName("scale")
        lateinit var scale: String
            private set

        @SerializedName("url")
        lateinit var url: String
            private set

        @SerializedName("width")
        var width: Int = 0
            private set

        /**
         * Checks the type before any field, so comparing with a Content or Logo returns false
         * without reading lateinit properties.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Icon) return false

            if (height != other.height) return false
            if (platform != other.platform) return false
            if (scale != other.scale) return false
            if (url != other.url) return false
            if (width != other.width) return false

            return true
        }

        override fun hashCode(): Int {
            var result = height.hashCode()
            result = 31 * result + platform.hashCode()
            result = 31 * result + scale.hashCode()
            result = 31 * result + url.hashCode()
            result = 31 * result + width.hashCode()
            return result
        }

        override fun toString(): String {
            return "Icon(height=$height, platform=$platform, scale=$scale, url=$url, width=$width)"
        }
    }

    /**
     * Same shape as Content and Icon; used for the "logo" list.
     */
    class Logo {
        @SerializedName("height")
        var height: Int = 0
            private set

        @SerializedName("platform")
        lateinit var platform: String
            private set

        @SerializedName("scale")
        lateinit var scale: String
            private set

        @SerializedName("url")
        lateinit var url: String
            private set

        @SerializedName("width")
        var width: Int = 0
            private set

        /**
         * Compares height first, then platform, scale, url and width; the first difference returns
         * false.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Logo) return false

            if (height != other.height) return false
            if (platform != other.platform) return false
            if (scale != other.scale) return false
            if (url != other.url) return false
            if (width != other.width) return false

            return true
        }

        override fun hashCode(): Int {
            var result = height.hashCode()
            result = 31 * result + platform.hashCode()
            result = 31 * result + scale.hashCode()
            result = 31 * result + url.hashCode()
            result = 31 * result + width.hashCode()
            return result
        }

        override fun toString(): String {
            return "Logo(height=$height, platform=$platform, scale=$scale, url=$url, width=$width)"
        }
    }

    /**
     * Each list is optional and independent; a missing key leaves null, which is unequal to an
     * empty list.
     */
    class Images {
        @SerializedName("icon")
        var icon: List<Icon>? = null
            private set

        @SerializedName("content")
        var content: List<Content>? = null
            private set

        @SerializedName("logo")
        var logo: List<Logo>? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Images) return false

            if (icon != other.icon) return false
            if (content != other.content) return false
            if (logo != other.logo) return false

            return true
        }

        override fun hashCode(): Int {
            // A null list adds 0, while an empty list adds 1 under the List hashCode contract.
            var result = icon?.hashCode() ?: 0
            result = 31 * result + (content?.hashCode() ?: 0)
            result = 31 * result + (logo?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Images(icon=$icon, content=$content, logo=$logo)"
        }
    }

    /**
     * Both fields are optional; Caption itself is optional in Texts.
     */
    class Caption {
        @SerializedName("text")
        var text: String? = null
            private set

        @SerializedName("color")
        var color: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Caption) return false

            if (text != other.text) return false
            if (color != other.color) return false

            return true
        }

        override fun hashCode(): Int {
            // Example: text null and color "x" give 31 * 0 + "x".hashCode() = 120.
            var result = text?.hashCode() ?: 0
            result = 31 * result + (color?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Caption(text=$text, color=$color)"
        }
    }

    /**
     * Same fields as Caption, but equals checks for Body, so a Body and a Caption with equal text
     * and color are never equal.
     */
    class Body {
        @SerializedName("text")
        var text: String? = null
            private set

        @SerializedName("color")
        var color: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Body) return false

            if (text != other.text) return false
            if (color != other.color) return false

            return true
        }

        override fun hashCode(): Int {
            var result = text?.hashCode() ?: 0
            result = 31 * result + (color?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Body(text=$text, color=$color)"
        }
    }

    /**
     * Unlike Caption and Body, the title text is lateinit and required; only its colour may be
     * missing.
     */
    class Title {
        @SerializedName("text")
        lateinit var text: String
            private set

        @SerializedName("color")
        var color: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Title) return false

            if (text != other.text) return false
            if (color != other.color) return false

            return true
        }

        override fun hashCode(): Int {
            // Example: text "a" and color null give 31 * 97 + 0 = 3007.
            var result = text.hashCode()
            result = 31 * result + (color?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Title(text=$text, color=$color)"
        }
    }

    /**
     * Caption is optional, while body and title are lateinit, so a payload needs both "body" and
     * "title".
     */
    class Texts {
        @SerializedName("caption")
        var caption: Caption? = null
            private set

        @SerializedName("body")
        lateinit var body: Body
            private set

        @SerializedName("title")
        lateinit var title: Title
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Texts) return false

            if (caption != other.caption) return false
            if (body != other.body) return false
            if (title != other.title) return false

            return true
        }

        override fun hashCode(): Int {
            // A missing caption adds 0; body and title are read unconditionally and throw if
            // unset.
            var result = caption?.hashCode() ?: 0
            result = 31 * result + body.hashCode()
            result = 31 * result + title.hashCode()
            return result
        }

        override fun toString(): String {
            return "Texts(caption=$caption, body=$body, title=$title)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdvertisementMessage) return false

        // Compares all seven properties in declaration order, delegating to the nested classes'
        // equals methods.
        if (action != other.action) return false
        if (backgroundColor != other.backgroundColor) return false
        if (contentId != other.contentId) return false
        if (images != other.images) return false
        if (templateId != other.templateId) return false
        if (texts != other.texts) return false
        if (version != other.version) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the required action, then mixes in the other six properties with the factor
        // 31; version uses Long.hashCode, which folds its high and low 32 bits.
        var result = action.hashCode()
        result = 31 * result + (backgroundColor?.hashCode() ?: 0)
        result = 31 * result + contentId.hashCode()
        result = 31 * result + (images?.hashCode() ?: 0)
        result = 31 * result + templateId.hashCode()
        result = 31 * result + texts.hashCode()
        result = 31 * result + version.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdvertisementMessage(action=$action, backgroundColor=$backgroundColor, contentId=$contentId, images=$images, templateId=$templateId, texts=$texts, version=$version)"
    }
}
