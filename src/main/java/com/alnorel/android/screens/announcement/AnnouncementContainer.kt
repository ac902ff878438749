/*
 * Defines what a host screen can ask of the announcement component: load announcements for a
 * Request, hide them, forward a processed advertisement batch, and register listeners for results.
 */
package com.alnorel.android.screens.announcement

import com.alnorel.android.core.analytics.MixpanelEvent
import com.alnorel.android.screens.announcement.ads.domain.AdvertisementProcessedBatch
import com.alnorel.android.screens.announcement.ads.ui.AdvertisementDataUiModel

interface AnnouncementContainer {

    fun loadAnnouncements(request: Request)

    fun hideAnnouncements()

    fun addListener(listener: Listener)

    fun sendProcessedBatch(processedBatch: AdvertisementProcessedBatch)


    /**
     * Implemented by the host and registered through addListener; it receives ready advertisement
     * data and a flag each time the persistent banner shown state changes.
     */
    interface Listener {

        fun onAdvertisementDataReady(advertisementDataUiModel: AdvertisementDataUiModel)

        fun onPersistentBannerChanged(isShowingPersistentBanner: Boolean)
    }

    /**
     * Describes one load: the cubes involved, the places where content may appear, and whether
     * surveys are allowed; metadata and videoData may be null.
     */
    data class Request(
        val cubes: Set<CubeData>,
        val supportedPlaces: Set<Place>,
        val supportsSurveys: Boolean,
        val metadata: Metadata?,
        val videoData: VideoData?
    ) {
        data class CubeData(
            val id: Long,
            val deviceTypeName: String,
            val deviceName: String,
            val mixpanelDeviceType: MixpanelEvent.DeviceType
        )
        enum class Place {
            HOME,
            PREVIEW,
            HOME_BOTTOM_SHEET,
        }

        enum class Metadata {
            STREAM_FINISHED,
            CARE_VIDEO_CLOSED,
        }
data class VideoData(
    val id: Long,
    val type: VideoType
)
        enum class VideoType{
            CARE,
            DAILY_DIARY
        }
    }
}
