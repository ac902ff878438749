/*
 * Builds the data layer's repositories and data sources, and a new instance comes back on each
 * call. Callers wire the results together. A token data source goes into the auth repository, and
 * a Firestore source and a device data store go into the home repository. Token storage is
 * encrypted. Config flags use a plain private preferences file.
 */
package com.symetec

import android.content.Context
import android.content.SharedPreferences
import android.location.Geocoder
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.firestore
import com.google.firebase.auth.FirebaseAuth
import com.alnorel.tracker.data.api.service.SessionService
import com.alnorel.tracker.data.api.service.SettingsService
import com.alnorel.tracker.data.api.service.TrackerService
import com.google.gson.Gson

internal object DataModule {

    fun createLocationTracker(
        context: Context,
        settingsService: SettingsService,
        firestoreDataSource: TrackerFirestoreSource,
        trackerDeviceSession: TrackerConnectionManager,
        locationProviderClient: LocationProvider,
        trackerDeviceDataStore: TrackerDeviceDataSource,
        trackerDeviceInfoRepository: TrackerDeviceRepository,
    ): HomeRepository {
        // The geocoder uses defaultLocale, so addresses come back in English unless the device's
        // first matching locale is exactly English. alnorelDevice is cast from the application's
        // signal dependencies and throws if the types do not match.
        return TrackerHomeRepository(
            geocoder = Geocoder(context, context.defaultLocale()),
            settingsService = settingsService,
            firestoreDataSource = firestoreDataSource,
            trackerDeviceSession = trackerDeviceSession,
            alnorelDevice = context.trackerAlnorelDevice(),
            locationProviderClient = locationProviderClient,
            deviceDataSource = trackerDeviceDataStore,
            deviceInfoRepository = trackerDeviceInfoRepository,
        )
    }

    fun createTrackerRepository(trackerService: TrackerService): SubscriptionRepository =
        DefaultSubscriptionRepository(trackerService = trackerService)

    fun createTokenDataSource(context: Context): TokenDataSource {
        // Key names are encrypted deterministically with AES256-SIV so they can still be looked
        // up, and values use AES256-GCM. The master key is created in the Android Keystore on the
        // first call and reused after that. Every call opens the same file name, so all instances
        // share the stored tokens.
        val trackerTokens = EncryptedSharedPreferences.create(
            "com.alnorel.tracker_tokens_preferences",
            MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
        return TokenDataSourceImpl(preferences = trackerTokens)
    }

    fun createDeviceLifecycleObserver(): DeviceLifecycleObserver {
        return DeviceLifecycleObserverImpl()
    }

    /**
     * Firestore is taken from the given FirebaseApp rather than the default app.
     */
    fun createFirestoreDataSource(firebaseApp: FirebaseApp, gson: Gson) =
        TrackerFirestoreSource(firestore = Firebase.firestore(firebaseApp), gson = gson)

    fun createAuthRepository(
        tokenDataSource: TokenDataSource,
        sessionService: SessionService,
        firebaseAuth: FirebaseAuth,
    ): AuthRepository = DefaultAuthRepository(tokenDataSource, sessionService, firebaseAuth)

    fun createSettingsRepository(
        sharedPreferences: SharedPreferences,
        gson: Gson,
        settingsService: SettingsService,
    ): SettingsRepository = DefaultSettingsRepository(sharedPreferences, gson, settingsService)

    fun createConfigFlags(context: Context): ConnectionStatus {
        // These flags are stored unencrypted in a private file, apart from the token file.
        val flagsPreferences = context.getSharedPreferences(
            "com.alnorel.tracker_config_flags_preferences",
            Context.MODE_PRIVATE,
        )
        return TrackerConfigFlagsImpl(flagsPreferences)
    }

    /**
     * Device records live in the store from context.trackerDeviceStore(), and the Gson instance is
     * passed in with it.
     */
    fun createTrackerDeviceDataStore(context: Context, gson: Gson): TrackerDeviceDataSource =
        TrackerDeviceDataStore(
            store = context.trackerDeviceStore(),
            gson = gson,
        )
}
