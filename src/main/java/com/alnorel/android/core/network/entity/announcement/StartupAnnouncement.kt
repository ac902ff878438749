package com.alnorel.android.core.network.entity.announcement

import com.symetec.JsonFieldName

/**
 * Only lottieAnimationUrl is nullable with a default. Every other field, including bullets and
 * action, is non-null. The start and end times are kept as unparsed strings.
 */
data class StartupAnnouncement(
    @JsonFieldName("id")
    val id: String,
    @JsonFieldName("lottie_animation_url")
    val lottieAnimationUrl: String? = null,
    @JsonFieldName("image_url")
    val imageUrl: String,
    @JsonFieldName("title")
    val title: String,
    @JsonFieldName("start_time")
    val startTime: String,
    @JsonFieldName("end_time")
    val endTime: String,
    @JsonFieldName("bullets")
    val bullets: List<StartupAnnouncementBullet>,
    @JsonFieldName("action")
    val action: StartupAnnouncementAction
) {
    data class StartupAnnouncementAction(
        @JsonFieldName("text")
        val text: String,
        @JsonFieldName("url")
        val url: String
    )

    data class StartupAnnouncementBullet(
        @JsonFieldName("icon_url")
        val iconUrl: String,
        @JsonFieldName("description")
        val description: String
    )
}
