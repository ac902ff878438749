/*
 * Gson-mapped model of an announcement shown at startup, with a title, an image, an optional
 * Lottie animation, start and end times kept as strings, a list of bullets with icons, and one
 * action.
 */
package com.alnorel.android.core.network.entity.announcement

import com.google.gson.annotations.SerializedName

/**
 * Only lottieAnimationUrl is nullable and has a default; every other field is declared non-null.
 */
data class StartupAnnouncement(
    @SerializedName("id")
    val id: String,
    @SerializedName("lottie_animation_url")
    val lottieAnimationUrl: String? = null,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("start_time")
    val startTime: String,
    @SerializedName("end_time")
    val endTime: String,
    @SerializedName("bullets")
    val bullets: List<StartupAnnouncementBullet>,
    @SerializedName("action")
    val action: StartupAnnouncementAction
) {
    data class StartupAnnouncementAction(
        @SerializedName("text")
        val text: String,
        @SerializedName("url")
        val url: String
    )

    /**
     * Each bullet pairs an icon URL with its text.
     */
    data class StartupAnnouncementBullet(
        @SerializedName("icon_url")
        val iconUrl: String,
        @SerializedName("description")
        val description: String
    )
}
