package com.alnorel.android.screens.announcement

import android.content.SharedPreferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

import com.hl.symetec.InstanceProvider
import com.hl.symetec.JsonConverter
import com.hl.symetec.ProviderHandle
import com.hl.symetec.ProvisionFactory
import com.hl.symetec.RemoteConfig
import com.alnorel.android.core.network.NewPrivateApi
import com.alnorel.android.repositories.AdvertisementsRepository
import com.alnorel.android.repositories.AdvertisementsRepositoryImpl
import com.alnorel.android.screens.announcement.startupannouncement.StartupAnnouncementsMapper

public class HomeAnnouncementModule_ProvideAdvertisementRepositoryFactory(
  startupAnnouncementsMapperProvider: ProviderHandle<StartupAnnouncementsMapper>,
  private val apiProvider: InstanceProvider<NewPrivateApi>,
  private val firebaseRemoteConfigProvider: InstanceProvider<RemoteConfig>,
  private val gsonProvider: InstanceProvider<JsonConverter>,
  private val sharedPreferencesProvider: InstanceProvider<SharedPreferences>,
  private val dataStoreProvider: InstanceProvider<DataStore<Preferences>>,
) : ProvisionFactory {
  private val startupAnnouncementsMapperProvider: InstanceProvider<StartupAnnouncementsMapper> =
      startupAnnouncementsMapperProvider

  /**
   * Every get() resolves all six providers and builds a new AdvertisementsRepositoryImpl, so no
   * repository instance is kept by this factory.
   */
  override fun `get`(): AdvertisementsRepository {
    val api = apiProvider.`get`()
    val startupAnnouncementsMapper = startupAnnouncementsMapperProvider.`get`()
    val firebaseRemoteConfig = firebaseRemoteConfigProvider.`get`()
    val gson = gsonProvider.`get`()
    val sharedPreferences = sharedPreferencesProvider.`get`()
    val dataStore = dataStoreProvider.`get`()
    // The arguments are positional and follow AdvertisementsRepositoryImpl's constructor, with api
    // before the mapper, which is the reverse of this factory's parameters.
    return AdvertisementsRepositoryImpl(api, startupAnnouncementsMapper, firebaseRemoteConfig, gson,
        sharedPreferences, dataStore)
  }
}
