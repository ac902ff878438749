/*
 * Holds five banner-type handlers and a HomeAnnouncementContainer.Listener as private constructor
 * dependencies. The class itself declares no body.
 */
package com.alnorel.android.screens.announcement.ads.banner.medium

import com.alnorel.android.screens.announcement.HomeAnnouncementContainer

internal class MediumAdvertisementBannerHandler(
    private val withImageBannerHandler: WithImageBannerHandler,
    private val ghostButtonWithImageHandler: GhostButtonWithImageBannerHandler,
    private val ghostButtonBannerHandler: GhostButtonBannerHandler,
    private val captionBannerHandler: CaptionBannerHandler,
    private val oldTemplateBannerHandler: OldTemplateBannerHandler,
    private val listener: HomeAnnouncementContainer.Listener
)
