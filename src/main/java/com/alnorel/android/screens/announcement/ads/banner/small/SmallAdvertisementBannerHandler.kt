/*
 * Holds the HomeAnnouncementContainer listener passed in and exposes it unchanged as a read-only
 * property.
 */
package com.alnorel.android.screens.announcement.ads.banner.small

import com.alnorel.android.screens.announcement.HomeAnnouncementContainer

class SmallAdvertisementBannerHandler(
    listener: HomeAnnouncementContainer.Listener
) {
    val listener: HomeAnnouncementContainer.Listener = listener
}
