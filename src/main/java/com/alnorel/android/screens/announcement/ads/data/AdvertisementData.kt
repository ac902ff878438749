/*
 * Models one advertisement entry read from JSON by its SerializedName keys: where it shows
 * (place), how it shows (display method), which Alnorel ids it targets, and its contents, which
 * pair a list of items with one rule. Every property has a private setter that the class's own
 * code never calls, so values come only from initializers or from reflective deserialization such
 * as Gson's. A lateinit property throws UninitializedPropertyAccessException if it is read while
 * unset. equals, hashCode and toString read those properties, so they need a fully populated
 * object. Nested types compare by value, so two objects parsed from the same payload are equal.
 */
package com.alnorel.android.screens.announcement.ads.data

import com.google.gson.annotations.SerializedName

class AdvertisementData {

    /**
     * The key string must match the payload exactly. A null or empty list means the ad is not
     * limited to particular Alnorel ids (see appliesToAlnorelIds).
     */
    @SerializedName("aplicable_alnorel_id")
    var applicableAlnorelIds: List<Long>? = null
        private set

    @SerializedName("contents")
    lateinit var contents: Contents
        private set

    /**
     * The JSON value must be one of the SerializedName strings on DataDisplayMethod, and "banner"
     * is the only one defined.
     */
    @SerializedName("display_method")
    lateinit var displayMethod: DataDisplayMethod
        private set

    /**
     * Unlike the lateinit properties, a missing id simply stays null and counts as 0 in hashCode.
     */
    @SerializedName("id")
    var id: Int? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    /**
     * Matched against the four SerializedName strings on DataPlace, such as
     * "home_screen_bottom_sheet" for HOME_SCREEN_BOTTOM_SHEET.
     */
    @SerializedName("place")
    lateinit var place: DataPlace
        private set

    enum class DataDisplayMethod {
        @SerializedName("banner")
        BANNER
    }

    enum class DataPlace {
        @SerializedName("home_screen")
        HOME_SCREEN,

        @SerializedName("care_timeline")
        CARE_TIMELINE,

        @SerializedName("camera_screen")
        CAMERA_SCREEN,

        @SerializedName("home_screen_bottom_sheet")
        HOME_SCREEN_BOTTOM_SHEET
    }

    /**
     * Pairs the ad's items with the single rule that governs them; both are lateinit, so both keys
     * must be present.
     */
    class Contents {
        @SerializedName("items")
        lateinit var items: List<Item>
            private set

        @SerializedName("rule")
        lateinit var rule: Rule
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Contents) return false

            // List equality compares size, then each element in order through Item.equals, so
            // reordered items make the contents unequal.
            if (items != other.items) return false
            if (rule != other.rule) return false

            return true
        }

        override fun hashCode(): Int {
            // Example: an empty items list hashes to 1 under the List contract, so with a rule
            // hashing to 5 the result is 31 * 1 + 5 = 36.
            var result = items.hashCode()
            result = 31 * result + rule.hashCode()
            return result
        }

        override fun toString(): String {
            return "Contents(items=$items, rule=$rule)"
        }
    }

    /**
     * name is required, displayTime may be absent (null), and a missing version keeps its initial
     * value of 0.
     */
    class Item {
        @SerializedName("display_time")
        var displayTime: Int? = null
            private set

        @SerializedName("name")
        lateinit var name: String
            private set

        @SerializedName("version")
        var version: Long = 0
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Item) return false

            if (displayTime != other.displayTime) return false
            if (name != other.name) return false
            if (version != other.version) return false

            return true
        }

        override fun hashCode(): Int {
            // Kotlin's hashCode on a null receiver returns 0, so an item without a display time
            // still hashes without throwing.
            var result = displayTime.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + version.hashCode()
            return result
        }

        override fun toString(): String {
            return "Item(displayTime=$displayTime, name=$name, version=$version)"
        }
    }

    /**
     * offset is optional; type is lateinit and must match one of the RuleType strings.
     */
    class Rule {
        @SerializedName("offset")
        var offset: Int? = null
            private set

        @SerializedName("type")
        lateinit var type: RuleType
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Rule) return false

            if (offset != other.offset) return false
            if (type != other.type) return false

            return true
        }

        override fun hashCode(): Int {
            // A null offset contributes 0, matching equals, which treats two null offsets as
            // equal.
            var result = offset.hashCode()
            result = 31 * result + type.hashCode()
            return result
        }

        override fun toString(): String {
            return "Rule(offset=$offset, type=$type)"
        }

    }

    /**
     * The JSON value "pick_one_random" maps to PICK_RANDOM, which isPickRandom tests for.
     */
    enum class RuleType {
        @SerializedName("display_time_elapsed")
        DISPLAY_TIME_ELAPSED,

        @SerializedName("screen_activation")
        SCREEN_ACTIVATION,

        @SerializedName("pick_one_random")
        PICK_RANDOM
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdvertisementData) return false

        // A null list and an empty list are unequal here, although appliesToAlnorelIds treats both
        // as "no restriction".
        if (applicableAlnorelIds != other.applicableAlnorelIds) return false
        if (contents != other.contents) return false
        if (displayMethod != other.displayMethod) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (place != other.place) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list contributes 0 and an empty list contributes 1, so hashing separates the same
        // two cases that equals does.
        var result = applicableAlnorelIds?.hashCode() ?: 0
        result = 31 * result + contents.hashCode()
        result = 31 * result + displayMethod.hashCode()
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + place.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdvertisementData(applicableAlnorelId=$applicableAlnorelIds, contents=$contents, displayMethod=$displayMethod, id=$id, name=$name, place=$place)"
    }
}
