package com.alnorel.android.core.network.entity.advertisement

import com.hl.symetec.eq6

data class AdvertisementData(
    @eq6("aplicable_alnorel_id")
    val applicableAlnorelId: List<Long>?,
    @eq6("contents")
    val contents: Contents,
    @eq6("display_method")
    val displayMethod: DataDisplayMethod,
    @eq6("id")
    val id: Int?,
    @eq6("place")
    val place: DataPlace
) {
    enum class DataPlace {
        @eq6("home_screen") HOME_SCREEN,
        @eq6("care_timeline") CARE_TIMELINE,
        @eq6("camera_screen") CAMERA_SCREEN,
        @eq6("in_app_store") IN_APP_STORE
    }

    data class Contents(
        @eq6("items")
        val items: List<Item>,
        @eq6("rule")
        val rule: Rule
    )

    enum class DataDisplayMethod {
        @eq6("banner") BANNER
    }

    data class Item(
        @eq6("display_time")
        val displayTime: Int?,
        @eq6("name")
        val name: String,
        @eq6("version")
        val version: Int
    )

    data class Rule(
        @eq6("offset")
        val offset: Int?,
        @eq6("type")
        val type: RuleType
    )

    /**
     * Values are matched by the annotated keys. PICK_RANDOM maps to "pick_one_random", so its name
     * differs from the wire value.
     */
    enum class RuleType {
        @eq6("display_time_elapsed") DISPLAY_TIME_ELAPSED,
        @eq6("screen_activation") SCREEN_ACTIVATION,
        @eq6("pick_one_random") PICK_RANDOM
    }
}
