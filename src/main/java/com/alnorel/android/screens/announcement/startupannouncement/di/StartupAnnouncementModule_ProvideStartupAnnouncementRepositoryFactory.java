/*
 * Supplies StartupAnnouncementsRepository by resolving four inputs (a mapper, remote config, Gson
 * and a preferences DataStore) and passing them to StartupAnnouncementModule.INSTANCE. The
 * providers are stored unresolved, and get() pulls a value from each of them on every call before
 * delegating. A null result from the module is rejected with a NullPointerException.
 */
package com.alnorel.android.screens.announcement.startupannouncement.di;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Factory;
import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.alnorel.android.screens.announcement.startupannouncement.StartupAnnouncementsMapper;
import com.alnorel.android.screens.announcement.startupannouncement.domain.StartupAnnouncementsRepository;

public final class StartupAnnouncementModule_ProvideStartupAnnouncementRepositoryFactory implements Factory<StartupAnnouncementsRepository> {
  private final Provider<StartupAnnouncementsMapper> startupAnnouncementMapperProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  /**
   * Named for its role in the module method; the value it supplies is a Gson instance.
   */
  private final Provider<Gson> jsonMapperProvider;

  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public StartupAnnouncementModule_ProvideStartupAnnouncementRepositoryFactory(
      Provider<StartupAnnouncementsMapper> startupAnnouncementMapperProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<Gson> jsonMapperProvider,
      Provider<DataStore<Preferences>> dataStoreProvider) {
    this.startupAnnouncementMapperProvider = startupAnnouncementMapperProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.jsonMapperProvider = jsonMapperProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public StartupAnnouncementsRepository get() {
    // Resolves the inputs in argument order: mapper, remote config, Gson, then data store. Each
    // call repeats all four lookups and builds a new repository unless a caller memoizes this
    // factory.
    return provideStartupAnnouncementRepository(startupAnnouncementMapperProvider.get(), firebaseRemoteConfigProvider.get(), jsonMapperProvider.get(), dataStoreProvider.get());
  }

  public static StartupAnnouncementModule_ProvideStartupAnnouncementRepositoryFactory create(
      Provider<StartupAnnouncementsMapper> startupAnnouncementMapperProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<Gson> jsonMapperProvider,
      Provider<DataStore<Preferences>> dataStoreProvider) {
    // Captures the four provider references as given, so a provider that is still null when this
    // runs stays null here and fails on the first get().
    return new StartupAnnouncementModule_ProvideStartupAnnouncementRepositoryFactory(startupAnnouncementMapperProvider, firebaseRemoteConfigProvider, jsonMapperProvider, dataStoreProvider);
  }

  public static StartupAnnouncementsRepository provideStartupAnnouncementRepository(
      StartupAnnouncementsMapper startupAnnouncementMapper,
      FirebaseRemoteConfig firebaseRemoteConfig, Gson jsonMapper,
      DataStore<Preferences> dataStore) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(StartupAnnouncementModule.INSTANCE.provideStartupAnnouncementsRepository(startupAnnouncementMapper, firebaseRemoteConfig, jsonMapper, dataStore));
  }
}
