/*
 * Chooses an advertisement message for a screen and streams startup announcements that are
 * currently due. getAdvertisement filters the repository's advertisements by place, display
 * method, rule type and pet ids, then picks one match at random. It maps that match's place to a
 * size and fetches the message for one of its items. startUpAnnouncements reacts to each set of
 * displayed ids by emitting the first undisplayed announcement whose time window covers now, then
 * marks it displayed.
 */
package com.alnorel.android.screens.announcement.ads

import com.alnorel.android.core.network.entity.advertisement.AdvertisementData
import com.alnorel.android.core.network.entity.advertisement.AdvertisementMessage
import com.alnorel.android.core.network.entity.advertisement.isApplicableForId
import com.alnorel.android.repositories.AdvertisementsRepository
import com.alnorel.android.screens.announcement.startupannouncement.StartupAnnouncementModel
import java.time.Instant
import kotlin.random.Random
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform

class GetAdvertisementUseCase(
    private val advertisementsRepository: AdvertisementsRepository
) {
    suspend fun getAdvertisement(
        userPetIds: LinkedHashSet<Long>,
        places: LinkedHashSet<AdvertisementData.DataPlace>,
        displayMethods: Set<AdvertisementData.DataDisplayMethod>,
        ruleTypes: Set<AdvertisementData.RuleType>
    ): Pair<HomeAdvertisementData.Type, AdvertisementMessage>? {
        // All matches are collected before the random pick so each match has an equal chance; no
        // matches yields null.
        return advertisementsRepository.getAdvertisements()
            .asSequence()
            .filter { places.contains(it.place) }
            .filter { displayMethods.contains(it.displayMethod) }
            .filter { ruleTypes.contains(it.contents.rule.type) }
            .filter { it.isApplicableForId(userPetIds) }
            .toList()
            .randomOrNull(Random)
            ?.let { data ->
                val displayMethod = when (data.place) {
                    // Only CAMERA_SCREEN and HOME_SCREEN get a size; any other place makes the
                    // whole result null even when a message exists.
                    AdvertisementData.DataPlace.CAMERA_SCREEN -> HomeAdvertisementData.Type.SMALL
                    AdvertisementData.DataPlace.HOME_SCREEN -> HomeAdvertisementData.Type.MEDIUM
                    else -> null
                }
                // PICK_RANDOM chooses any item, other rule types take the first; empty items gives
                // null and skips the message fetch.
                val item = if (data.contents.rule.type == AdvertisementData.RuleType.PICK_RANDOM) {
                    data.contents.items.randomOrNull(Random)
                } else {
                    data.contents.items.firstOrNull()
                }
                val message = item?.let {
                    advertisementsRepository.getAdvertisementMessage(it.name, it.version)
                }
                if (displayMethod != null && message != null) {
                    displayMethod to message
                } else {
                    null
                }
            }
    }

    val startUpAnnouncements: Flow<StartupAnnouncementModel>
        get() = advertisementsRepository.getDisplayedAnnouncementIds()
            .transform {
                // First announcement not yet displayed whose time window contains the current moment
                advertisementsRepository.getAdvertisementsState()
                    .filter { model -> model.id !in it }
                    .firstOrNull { model ->
                        val startTime = model.startTime.toLong()
                        val endTime = model.endTime.toLong()
                        // Both bounds are inclusive epoch seconds: with start 100 and end 200, now
                        // 200 passes and 201 fails.
                        val currentTimeStamp: Long = Instant.now().epochSecond
                        startTime <= currentTimeStamp && currentTimeStamp <= endTime
                    }?.let {
                        emit(it)
                    }
            }.onEach {
                // onEach marks the announcement before downstream collectors receive it, so later
                // id sets exclude it.
                advertisementsRepository.markAnnouncementAsDisplayed(it.id)
            }
}
