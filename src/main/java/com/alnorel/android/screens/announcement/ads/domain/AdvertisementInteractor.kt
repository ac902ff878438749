/*
 * Picks one advertisement for a screen. It fetches every advertisement from
 * AdvertisementsRepository and keeps those matching the requested place, display methods, rule
 * types and IDs. It then chooses one at random, maps its place to a banner or bottom-sheet UI type
 * and loads the messages for its content items. saveProcessedBatch only forwards to the
 * repository.
 */
package com.alnorel.android.screens.announcement.ads.domain

import com.alnorel.android.screens.announcement.ads.data.AdvertisementData
import com.alnorel.android.screens.announcement.ads.data.appliesToAlnorelIds
import com.alnorel.android.screens.announcement.ads.data.isPickRandom
import com.alnorel.android.screens.announcement.ads.ui.AdvertisementDataModel
import com.alnorel.android.screens.announcement.ads.ui.AdvertisementUiModel

class AdvertisementInteractor(
    private val repository: AdvertisementsRepository,
) {

    private fun matchesPlace(
        place: AdvertisementData.DataPlace,
        advertisement: AdvertisementData
    ): Boolean {
        return advertisement.place == place
    }

    private fun matchesSupportedTypes(
        supportedTypes: Set<AdvertisementData.DataDisplayMethod>,
        advertisement: AdvertisementData
    ): Boolean {
        return supportedTypes.contains(advertisement.displayMethod)
    }

    private fun matchesRules(
        supportedRules: Set<AdvertisementData.RuleType>,
        advertisement: AdvertisementData
    ): Boolean {
        return supportedRules.contains(advertisement.contents.rule.type)
    }

    private fun matchesCubeIds(
        cubeIds: Set<Long>,
        advertisement: AdvertisementData
    ): Boolean {
        return advertisement.appliesToAlnorelIds(cubeIds)
    }

    /**
     * Returns null when nothing passes the filters. An advertisement must pass all four checks:
     * for example, a HOME_SCREEN one whose display method is missing from supportedTypes is
     * dropped even if its rule and IDs match.
     */
    suspend fun getAdvertisements(
        cubeIds: Set<Long>,
        supportedPlace: AdvertisementData.DataPlace,
        supportedTypes: Set<AdvertisementData.DataDisplayMethod>,
        supportedRules: Set<AdvertisementData.RuleType>,
    ): Pair<AdvertisementUiModel.Type, AdvertisementDataModel>? {
        val response = repository.fetchAdvertisements()

        val validAdvertisements = response.asSequence()
            .filter { matchesPlace(supportedPlace, it) }
            .filter { matchesSupportedTypes(supportedTypes, it) }
            .filter { matchesRules(supportedRules, it) }
            .filter { matchesCubeIds(cubeIds, it) }

        // Sequence has no randomOrNull, so the filtered items are collected into a list first;
        // repeated calls may return different matches.
        val result = validAdvertisements.toList().randomOrNull() ?: return null

        // The when has no else branch, so it must cover every DataPlace; adding a place means
        // adding a mapping here or the code will not compile.
        val type = when (result.place) {
            AdvertisementData.DataPlace.HOME_SCREEN -> AdvertisementUiModel.Type.BANNER_MEDIUM
            AdvertisementData.DataPlace.CAMERA_SCREEN,
            AdvertisementData.DataPlace.CARE_TIMELINE -> AdvertisementUiModel.Type.BANNER_SMALL
            AdvertisementData.DataPlace.HOME_SCREEN_BOTTOM_SHEET -> AdvertisementUiModel.Type.BOTTOM_SHEET
        }

        // If a pick-random advertisement has no items, randomOrNull yields null, and filterNotNull
        // then removes it, leaving an empty message list.
        val contentItemsToShow = if (result.isPickRandom()) {
            listOf(result.contents.items.randomOrNull())
        } else {
            result.contents.items
        }

        // Messages are fetched one at a time in item order, and any item for which the repository
        // returns null is dropped.
        val messages = contentItemsToShow
            .filterNotNull()
            .mapNotNull { repository.fetchMessage(it.name, it.version) }

        // A missing id becomes 0 and a missing name becomes an empty string.
        val advertisement = AdvertisementDataModel(
            id = result.id?.toLong() ?: 0L,
            name = result.name.orEmpty(),
            messages = messages,
        )

        return Pair(type, advertisement)
    }

    suspend fun saveProcessedBatch(processedBatch: AdvertisementProcessedBatch) {
        repository.saveProcessedBatch(processedBatch)
    }
}
