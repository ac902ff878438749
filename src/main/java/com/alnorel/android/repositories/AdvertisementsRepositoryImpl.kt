/*
 * Serves two kinds of promotional data: startup announcements parsed from a remote config JSON
 * string, and advertisements with their message content from the network API. Ids of announcements
 * already shown are kept as a string set in DataStore and exposed as a flow. Message content is
 * looked up first in an in-memory list, loaded once from SharedPreferences JSON. On a miss, one
 * successful network fetch replaces both the stored JSON and the in-memory list.
 */
package com.alnorel.android.repositories

import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetKey
import com.hl.symetec.d27
import com.alnorel.logger.Logger
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alnorel.android.core.CoreLogScopes
import com.alnorel.android.core.network.NewPrivateApi
import com.alnorel.android.core.network.entity.advertisement.AdvertisementData
import com.alnorel.android.core.network.entity.advertisement.AdvertisementMessage
import com.alnorel.android.core.network.entity.announcement.StartupAnnouncement
import com.alnorel.android.logging.LogScopes
import com.alnorel.android.screens.announcement.startupannouncement.StartupAnnouncementsMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AdvertisementsRepositoryImpl(
    private val api: NewPrivateApi,
    private val startupAnnouncementsMapper: StartupAnnouncementsMapper,
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val gson: Gson,
    private val sharedPreferences: SharedPreferences,
    private val dataStore: DataStore<Preferences>
) : AdvertisementsRepository {

    /**
     * Set only by a successful fetchAdvertisementMessages call. Once true, a content miss returns
     * null without fetching again. A failed fetch leaves it false, so the next miss retries.
     */
    private var contentFetched: Boolean = false

    private var cachedMessages: List<AdvertisementMessage>? = null
    /**
     * Marks that SharedPreferences has been read, so a stored value that yields null is not read
     * again on every call.
     */
    private var cacheLoaded: Boolean = false

    /**
     * A blank config string gives an empty list without parsing. Any Gson or mapper failure is
     * logged and also turned into an empty list.
     */
    override fun getStartUpAnnouncements(): List<StartupAnnouncementState> = runCatching {
        firebaseRemoteConfig
            .getString("common__device_announcement")
            .takeUnless { it.isBlank() }
            ?.let { configString: String ->
                gson.fromJson<List<StartupAnnouncement>>(configString, object : TypeToken<List<StartupAnnouncement>>() {}.type)
                    .map { startupAnnouncementsMapper.map(it) }
            }
            ?: emptyList()
    }
        .onFailure {
            Logger.error(
                LogScopes.homeScope,
                TAG,
                "Error while fetching startup announcements from Firebase Remote Config",
                it
            )
        }
        .getOrDefault(emptyList())

    override fun getDisplayedAnnouncementIds(): Flow<Set<String>> {
        return dataStore.data
            .map {
                // Emits an empty set until an id has been saved.
                it[DISPLAYED_ANNOUNCEMENT_IDS_KEY] ?: emptySet()
            }
    }

    override suspend fun getAdvertisements(): List<AdvertisementData> {
        Logger.info(CoreLogScopes.coreLogScope, TAG, "Fetching advertisement data", null)
        // Network or response errors are logged, and the caller gets an empty list instead of an
        // exception.
        val advertisementsResult = runCatching { api.getAdvertisement().data }
        advertisementsResult.exceptionOrNull()?.let {
            Logger.error(CoreLogScopes.coreLogScope, TAG, "Error while fetching advertisements", it)
        }
        return advertisementsResult.getOrDefault(emptyList())
    }

    override suspend fun getAdvertisementContent(contentId: String, version: Int): AdvertisementMessage? {
        // The cached content is read from preferences only once
        if (cachedMessages == null && !cacheLoaded) {
            val cacheJson = sharedPreferences.getString(KEY_ADVERTISEMENT_MESSAGES, null)
            // Gson returns null when no entry is stored, which leaves cachedMessages null.
            val messages: List<AdvertisementMessage>? =
                gson.fromJson<List<AdvertisementMessage>>(cacheJson, object : TypeToken<List<AdvertisementMessage>>() {}.type)
            cachedMessages = messages
            cacheLoaded = true
            Logger.info(
                CoreLogScopes.coreLogScope,
                TAG,
                "Getting advertisement content from cache, content size is ${messages?.size ?: 0}",
                null
            )
        }

        // Both contentId and version must match. For example, a cached version 1 does not satisfy
        // a request for version 2, so that request falls through to the fetch.
        val fromCache = findAdvertisementMessage(contentId, version, cachedMessages)
        if (fromCache != null) return fromCache
        // After a successful fetch, the in-memory list already holds the server's list, so a miss
        // here is final.
        if (contentFetched) return null

        val fetchedMessages = fetchAdvertisementMessages()
        // A failed fetch returns an empty list, so the result is null in that case.
        return findAdvertisementMessage(contentId, version, fetchedMessages).also {
            if (it == null) {
                d27.b(
                    "Advertisement content is not found after fetch",
                    CoreLogScopes.coreLogScope,
                    TAG,
                    "Not found"
                )
            }
        }
    }

    override suspend fun saveDisplayedAnnouncement(announcementId: String) {
        // The read and the write happen in one DataStore edit, so the set is replaced as a whole.
        // Adding an id that is already present leaves the set unchanged.
        dataStore.edit { preferences ->
            val displayedIds = preferences[DISPLAYED_ANNOUNCEMENT_IDS_KEY]
                ?.toMutableSet()
                ?: mutableSetOf()
            displayedIds.add(announcementId)
            preferences[DISPLAYED_ANNOUNCEMENT_IDS_KEY] = displayedIds
        }
    }

    /**
     * On success, the JSON copy is written asynchronously with apply, the in-memory list is
     * replaced and contentFetched is set. On failure, the error is logged, no state changes and an
     * empty list is returned.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    suspend fun fetchAdvertisementMessages(): List<AdvertisementMessage> {
        Logger.info(CoreLogScopes.coreLogScope, TAG, "Fetching advertisement content", null)
        val messagesResult = runCatching { api.getAdvertisementMessages().data }
        if (messagesResult.isSuccess) {
            val messages = messagesResult.getOrThrow()
            Logger.info(CoreLogScopes.coreLogScope, TAG, "Saving advertisement content to cache", null)
            sharedPreferences.edit()
                .putString(KEY_ADVERTISEMENT_MESSAGES, gson.toJson(messages))
                .apply()
            cachedMessages = messages
            contentFetched = true
        }
        messagesResult.exceptionOrNull()?.let {
            Logger.error(CoreLogScopes.coreLogScope, TAG, "Error while fetching advertisements", it)
        }
        return messagesResult.getOrDefault(emptyList())
    }

    private companion object {

        private const val TAG = "AdvertisementsRepositoryImpl"

        private val DISPLAYED_ANNOUNCEMENT_IDS_KEY = stringSetKey("DISPLAYED_ANNOUNCEMENT_IDS_SET")

        private const val KEY_ADVERTISEMENT_MESSAGES = "advertisements_repository_key_advertisement_messages"

        /**
         * Returns the first message matching both arguments, or null when the list is null or has
         * no match.
         */
        fun findAdvertisementMessage(
            contentId: String,
            version: Int,
            messages: List<AdvertisementMessage>?
        ): AdvertisementMessage? = messages
            ?.find { it.contentId == contentId && it.version == version }
    }
}
