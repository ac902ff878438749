/*
 * Serves advertisements and advertisement messages through caches and forwards processed batches
 * to the API. Advertisements are kept only in memory after the first successful fetch. Messages
 * use two layers: an in-memory list seeded once from SharedPreferences as JSON, and at most one
 * successful network fetch per instance, made on a lookup miss, which refreshes both layers. The
 * three mutable fields hold all of this shared state.
 */
package com.alnorel.android.screens.announcement.ads.data

import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import com.google.gson.Gson
import com.symetec.PlottLogger
import com.google.gson.reflect.TypeToken
import com.alnorel.android.screens.announcement.ads.domain.AdvertisementProcessedBatch
import com.alnorel.android.screens.announcement.ads.domain.AdvertisementsRepository

private const val TAG = "AdvertisementsRepositoryImpl"
private const val ADVERTISEMENT_MESSAGES_KEY = "advertisements_repository_key_advertisement_messages"

class AdvertisementsRepositoryImpl(
    private val api: AdvertisementsApi,
    private val gson: Gson,
    private val sharedPreferences: SharedPreferences
) : AdvertisementsRepository {

    /**
     * Null until a fetch succeeds; a successful empty list is still cached, so it is not fetched
     * again.
     */
    private var advertisementsCache: List<AdvertisementData>? = null
    private var messagesCache: List<AdvertisementMessage>? = null
    /**
     * Set only after a successful network fetch; once true, cache misses return null instead of
     * fetching again.
     */
    private var messagesFetched = false

    override suspend fun saveProcessedBatch(processedBatch: AdvertisementProcessedBatch) {
        // Exceptions from the POST are not caught here and reach the caller.
        api.sendProcessedBatch(processedBatch.toAdvertisementsProcessedBatchDto())
    }

    override suspend fun fetchAdvertisements(): List<AdvertisementData> {
        return advertisementsCache?.also {
            PlottLogger.warnLazy(TAG) { cachedAdvertisementsLog() }
        } ?: loadAdvertisements()
    }

    override suspend fun fetchMessage(
        advertisementName: String,
        advertisementVersion: Long
    ): AdvertisementMessage? {

        // Seeds memory from preferences on first use; if nothing was stored it stays null and this
        // runs again on the next call.
        if (messagesCache == null) {
            messagesCache = advertisementMessagesFromCache()
            PlottLogger.warnLazy(TAG) { cacheContentLog() }
        }
        val cached = messagesCache?.findMessage(
            name = advertisementName,
            version = advertisementVersion
        )
        // Example: stored messages hold ("a", 2); asking for ("a", 3) misses and triggers one
        // fetch, after which any further miss returns null without a fetch.
        if (cached != null || messagesFetched)
            return cached

        return fetchAdvertisementMessages().findMessage(
            name = advertisementName,
            version = advertisementVersion
        ).also {
            // A miss right after a fresh fetch is logged as an error but still returns null.
            if (it == null) {
                PlottLogger.errorLazy(
                    TAG,
                    IllegalStateException("Advertisement content is not found after fetch")
                ) { notFoundLog() }
            }
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    suspend fun fetchAdvertisementMessages(): List<AdvertisementMessage> {
        PlottLogger.warnLazy(TAG) { fetchingMessagesLog() }
        // On failure this return exits the whole function and skips the also block, so nothing is
        // cached and messagesFetched stays false; the next miss retries.
        return runCatching { api.getAdvertisementMessages().data }.getOrElse {
            PlottLogger.errorLazy(TAG, it) { fetchMessagesErrorLog() }
            return emptyList()
        }.also {
            PlottLogger.warnLazy(TAG) { savingContentLog() }
            // Persisted so a new instance finds these messages through
            // advertisementMessagesFromCache.
            saveMessagesToCache(it)
            messagesCache = it
            messagesFetched = true
        }
    }

    private suspend fun loadAdvertisements(): List<AdvertisementData> {
        PlottLogger.warnLazy(TAG) { fetchingAdvertisementsLog() }
        // As with messages, a failure returns an empty list without caching it, so the next call
        // retries.
        return runCatching { api.getAdvertisement().data }.getOrElse {
            PlottLogger.errorLazy(TAG, it) { fetchAdvertisementsErrorLog() }
            return emptyList()
        }.also {
            advertisementsCache = it
        }
    }

    private fun List<AdvertisementMessage>?.findMessage(
        name: String,
        version: Long
    ): AdvertisementMessage? {
        // Both contentId and version must match; a null list yields null.
        return this?.firstOrNull { it.contentId == name && it.version == version }
    }

    private fun advertisementMessagesFromCache(): List<AdvertisementMessage>? {
        // Gson returns null for a missing key, which callers treat as no stored cache.
        return gson.fromJson(
            sharedPreferences.getString(
                ADVERTISEMENT_MESSAGES_KEY,
                /* defValue= */ null
            ),
            object : TypeToken<List<AdvertisementMessage>>() {}.type
        )
    }

    private fun saveMessagesToCache(advertisementMessages: List<AdvertisementMessage>) {
        sharedPreferences.edit()
            .putString(
                ADVERTISEMENT_MESSAGES_KEY,
                gson.toJson(advertisementMessages)
            ).apply()
    }

    // Lazy logs
    private fun cachedAdvertisementsLog() =
        "Getting advertisements from cache, content size is ${advertisementsCache?.size ?: 0}"

    private fun fetchingAdvertisementsLog() = "Fetching advertisement data"

    private fun fetchAdvertisementsErrorLog() = "Error while fetching advertisements"

    private fun notFoundLog() = "Not found"

    private fun cacheContentLog() =
        "Getting advertisement content from cache, content size is ${messagesCache?.size ?: 0}"

    private fun fetchingMessagesLog() = "Fetching advertisement content"

    private fun savingContentLog() = "Saving advertisement content to cache"

    private fun fetchMessagesErrorLog() = "Error while fetching advertisements"
}
