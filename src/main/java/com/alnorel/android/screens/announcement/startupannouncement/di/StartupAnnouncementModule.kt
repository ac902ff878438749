/*
 * Builds the startup announcement dependency chain. The mapper and the remote config, Gson and
 * DataStore instances go into the repository implementation, and the repository is then wrapped by
 * the use case. Every provider is annotated @PerFragment.
 */
package com.alnorel.android.screens.announcement.startupannouncement.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.alnorel.android.di.PerFragment
import com.alnorel.android.screens.announcement.startupannouncement.StartupAnnouncementsMapper
import com.alnorel.android.screens.announcement.startupannouncement.data.StartupAnnouncementsRepositoryImpl
import com.alnorel.android.screens.announcement.startupannouncement.domain.GetStartupAnnouncementsUseCase
import com.alnorel.android.screens.announcement.startupannouncement.domain.StartupAnnouncementsRepository

internal object StartupAnnouncementModule {

    /**
     * The use case receives the repository interface, so it uses whichever
     * StartupAnnouncementsRepository the graph supplies, normally the one from the provider below.
     */
    @PerFragment
    fun provideGetStartupAnnouncementsUseCase(
        startupAnnouncementsRepository: StartupAnnouncementsRepository
    ): GetStartupAnnouncementsUseCase = GetStartupAnnouncementsUseCase(
        startupAnnouncementsRepository
    )

    /**
     * Exposes StartupAnnouncementsRepositoryImpl only as the interface. Arguments are passed
     * positionally, so their order must match the implementation's constructor: mapper, remote
     * config, Gson, DataStore.
     */
    @PerFragment
    fun provideStartupAnnouncementsRepository(
        startupAnnouncementsMapper: StartupAnnouncementsMapper,
        firebaseRemoteConfig: FirebaseRemoteConfig,
        gson: Gson,
        dataStore: DataStore<Preferences>
    ): StartupAnnouncementsRepository =
        StartupAnnouncementsRepositoryImpl(
            startupAnnouncementsMapper,
            firebaseRemoteConfig,
            gson,
            dataStore
        )
    /**
     * The mapper has no dependencies and is built with its no-argument constructor. It feeds the
     * repository provider above.
     */
    @PerFragment
    fun provideStartupAnnouncementsMapper(): StartupAnnouncementsMapper = StartupAnnouncementsMapper()

}
