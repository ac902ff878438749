/*
 * Dagger factory that assembles an AdvertisementsRepositoryImpl from six providers: the private
 * API, the startup announcement mapper, Firebase Remote Config, Gson, SharedPreferences and a
 * Preferences DataStore. The providers are stored and resolved only when get() runs, and each call
 * constructs a new repository instance. Whether the dependencies themselves are shared depends on
 * what each provider returns.
 */
package com.alnorel.android.screens.announcement

import android.content.SharedPreferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

import dagger.internal.Factory
import com.google.gson.Gson
import javax.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.alnorel.android.core.network.NewPrivateApi
import com.alnorel.android.repositories.AdvertisementsRepository
import com.alnorel.android.repositories.AdvertisementsRepositoryImpl
import com.alnorel.android.screens.announcement.startupannouncement.StartupAnnouncementsMapper

public class HomeAnnouncementModule_ProvideAdvertisementRepositoryFactory(
  startupAnnouncementsMapperProvider: Provider<StartupAnnouncementsMapper>,
  private val apiProvider: Provider<NewPrivateApi>,
  private val firebaseRemoteConfigProvider: Provider<FirebaseRemoteConfig>,
  private val gsonProvider: Provider<Gson>,
  private val sharedPreferencesProvider: Provider<SharedPreferences>,
  private val dataStoreProvider: Provider<DataStore<Preferences>>,
) : Factory<AdvertisementsRepository> {
  private val startupAnnouncementsMapperProvider: Provider<StartupAnnouncementsMapper> =
      startupAnnouncementsMapperProvider

  override fun `get`(): AdvertisementsRepository {
    val api = apiProvider.`get`()
    val startupAnnouncementsMapper = startupAnnouncementsMapperProvider.`get`()
    val firebaseRemoteConfig = firebaseRemoteConfigProvider.`get`()
    val gson = gsonProvider.`get`()
    val sharedPreferences = sharedPreferencesProvider.`get`()
    val dataStore = dataStoreProvider.`get`()
    // Resolution order above differs from the constructor's parameter order, so the arguments are
    // passed in the order AdvertisementsRepositoryImpl declares: api first, then the mapper.
    return AdvertisementsRepositoryImpl(api, startupAnnouncementsMapper, firebaseRemoteConfig, gson,
        sharedPreferences, dataStore)
  }
}
