/*
 * Turns the network StartupAnnouncement entity into the parcelable StartupAnnouncementModel that
 * the dialog shows. Fields are copied one to one, and the bullets and action are rebuilt as the
 * model's nested types.
 */
package com.alnorel.android.screens.announcement.startupannouncement

import com.alnorel.android.core.network.entity.announcement.StartupAnnouncement

class StartupAnnouncementsMapper {

    /**
     * orEmpty turns a null lottie URL into an empty string, because the model field cannot be
     * null.
     */
    fun toModel(startupAnnouncement: StartupAnnouncement) =
        StartupAnnouncementModel(
            id = startupAnnouncement.id,
            lottieAnimationUrl = startupAnnouncement.lottieAnimationUrl.orEmpty(),
            imageUrl = startupAnnouncement.imageUrl,
            title = startupAnnouncement.title,
            startTime = startupAnnouncement.startTime,
            endTime = startupAnnouncement.endTime,
            bullets = mapBullets(startupAnnouncement.bullets),
            action = StartupAnnouncementModel.StartupAnnouncementActionModel(
                text = startupAnnouncement.action.text,
                url = startupAnnouncement.action.url
            )
        )

    /**
     * Keeps the bullet order, and an empty input gives an empty list.
     */
    private fun mapBullets(startupAnnouncementBullets: List<StartupAnnouncement.StartupAnnouncementBullet>) =
        startupAnnouncementBullets.map {
            StartupAnnouncementModel.StartupAnnouncementBulletModel(it.iconUrl, it.description)
        }
}
