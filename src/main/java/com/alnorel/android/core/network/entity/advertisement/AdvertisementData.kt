/*
 * Gson model of one advertisement: the ids it targets, where and how it is shown, and its items
 * with the rule for choosing among them. Each @SerializedName maps a JSON key or enum string to
 * its Kotlin name.
 */
package com.alnorel.android.core.network.entity.advertisement

import com.google.gson.annotations.SerializedName

/**
 * A null applicableAlnorelId makes isApplicableForId accept any id set.
 */
data class AdvertisementData(
    @SerializedName("aplicable_alnorel_id")
    val applicableAlnorelId: List<Long>?,
    @SerializedName("contents")
    val contents: Contents,
    @SerializedName("display_method")
    val displayMethod: DataDisplayMethod,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("place")
    val place: DataPlace
) {
    enum class DataPlace {
        @SerializedName("home_screen") HOME_SCREEN,
        @SerializedName("care_timeline") CARE_TIMELINE,
        @SerializedName("camera_screen") CAMERA_SCREEN,
        @SerializedName("in_app_store") IN_APP_STORE
    }

    data class Contents(
        @SerializedName("items")
        val items: List<Item>,
        @SerializedName("rule")
        val rule: Rule
    )

    enum class DataDisplayMethod {
        @SerializedName("banner") BANNER
    }

    data class Item(
        @SerializedName("display_time")
        val displayTime: Int?,
        @SerializedName("name")
        val name: String,
        @SerializedName("version")
        val version: Int
    )

    data class Rule(
        @SerializedName("offset")
        val offset: Int?,
        @SerializedName("type")
        val type: RuleType
    )

    /**
     * The JSON string pick_one_random maps to PICK_RANDOM, so renaming the constants does not
     * change the JSON format.
     */
    enum class RuleType {
        @SerializedName("display_time_elapsed") DISPLAY_TIME_ELAPSED,
        @SerializedName("screen_activation") SCREEN_ACTIVATION,
        @SerializedName("pick_one_random") PICK_RANDOM
    }
}
