/*
 * Loads startup announcements from a remote config JSON string and remembers which ones have been
 * shown. getStartupAnnouncementModels parses that string with Gson and maps each entry to a
 * StartupAnnouncementModel. getShownPopUpIds and markAsShown read and write the same string set in
 * a preferences DataStore through displayedIdsKey, so any id passed to markAsShown appears in
 * later emissions of the shown-ids flow.
 */
package com.alnorel.android.screens.announcement.startupannouncement.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.core.edit
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.FlowCollector
import com.symetec.PlottLogger
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import com.alnorel.android.core.network.entity.announcement.StartupAnnouncement
import com.alnorel.android.screens.announcement.startupannouncement.StartupAnnouncementModel
import com.alnorel.android.screens.announcement.startupannouncement.StartupAnnouncementsMapper
import com.alnorel.android.screens.announcement.startupannouncement.domain.StartupAnnouncementsRepository

internal class StartupAnnouncementsRepositoryImpl(
    private val startupAnnouncementsMapper: StartupAnnouncementsMapper,
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val gson: Gson,
    private val dataStore: DataStore<Preferences>
) : StartupAnnouncementsRepository {

    /**
     * Only one key holds every shown id. If the constant's value changes, ids already stored under
     * the old name are no longer read.
     */
    private val displayedIdsKey: Preferences.Key<Set<String>> = stringSetPreferencesKey(
        DISPLAYED_ANNOUNCEMENT_IDS_KEY
    )

    override fun getShownPopUpIds(): Flow<Set<String>> {
        val data = dataStore.data
        // Emits the stored set of displayed announcement ids for every preferences snapshot
        return object : Flow<Set<String>> {
            override suspend fun collect(collector: FlowCollector<Set<String>>) {
                data.collect(object : FlowCollector<Preferences> {
                    override suspend fun emit(value: Preferences) {
                        // A missing key becomes an empty set rather than null, so collectors see
                        // an empty set until markAsShown is first called.
                        collector.emit(value[displayedIdsKey].orEmpty())
                    }
                })
            }
        }
    }

    /**
     * A blank or absent remote value turns into null through takeIf, and orEmpty then returns an
     * empty list without parsing. Parse or mapping failures are caught, logged and also give an
     * empty list, so callers never see an exception from here.
     */
    override suspend fun getStartupAnnouncementModels(): List<StartupAnnouncementModel> = try {
        val json = firebaseRemoteConfig.getString(FIREBASE_KEY).takeIf { it.isNotBlank() }
        json?.let {
            // The anonymous TypeToken subclass keeps the generic List<StartupAnnouncement> type,
            // which erasure would otherwise drop before Gson sees it.
            val type = object : TypeToken<List<StartupAnnouncement>>() {}.type
            gson.fromJson<List<StartupAnnouncement>>(it, type)
                .map(startupAnnouncementsMapper::toModel)
        }.orEmpty()
    } catch (error: Throwable) {
        PlottLogger.errorLazy(
            TAG,
            error,
            ::getFetchErrorMessage
        )
        emptyList()
    }

    override suspend fun markAsShown(announcementId: String) {
        // edit performs a read-modify-write on the stored set. The existing set is copied into a
        // new mutable set before the id is added. Adding an id that is already present leaves the
        // set unchanged, so repeated calls do not create duplicates.
        dataStore.edit { preferences ->
            preferences[displayedIdsKey] = preferences[displayedIdsKey].orEmpty()
                .toMutableSet()
                .also { it.add(announcementId) }

        }
    }

    companion object {
        private const val TAG = "StartupAnnouncementsRepositoryImpl"
        private const val FIREBASE_KEY = "common__device_announcement"
        private const val DISPLAYED_ANNOUNCEMENT_IDS_KEY = "DISPLAYED_ANNOUNCEMENT_IDS_SET"
        private fun getFetchErrorMessage() = "Error while fetching startup announcements from Firebase Remote Config"
    }
}
