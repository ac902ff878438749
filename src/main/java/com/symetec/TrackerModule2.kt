/*
 * Builds the tracker feature's repositories, Bluetooth and location helpers, Firebase objects and
 * preferences from an Android Context and service interfaces. Several results feed others:
 * provideLocationClient and provideFilterLocationUseCase supply provideDeviceDataSource, whose
 * TrackerSessionFactory goes with provideBluetoothScanner's scanner into provideTrackerDevice, and
 * provideFirebaseApp's app goes into provideFirebaseAuth. The object holds no state of its own;
 * provideFirebaseApp reuses an app that is already registered under its fixed name.
 */
package com.symetec

import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import androidx.work.WorkManager
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.alnorel.tracker.data.api.service.CmdService
import com.alnorel.tracker.data.api.service.DownloadService
import com.alnorel.tracker.data.api.service.TrackerService
import com.alnorel.tracker.data.api.service.UserService
import com.alnorel.tracker.data.api.service.WalkModeService
import com.alnorel.tracker.data.local.TrackerDatabase
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import com.google.android.gms.location.LocationServices

object TrackerModule {
    fun provideTrackerRepository(
        trackerService: TrackerService
    ): TrackerRepository = TrackerRepositoryImpl(trackerService)

    fun provideDeviceDataRepository(
        cmdService: CmdService,
        trackerService: TrackerService,
        trackerCommandDao: CommandDao,
        context: Context,
    ): DeviceDataRepository {
        // The WorkManager for this context and the shared background dispatcher from
        // ServiceDefaults are supplied here rather than by the caller.
        return DefaultDeviceDataRepository(
            cmdService,
            WorkManager.getInstance(context),
            trackerService,
            trackerCommandDao,
            ServiceDefaults.backgroundDispatcher,
        )
    }

    fun provideTrackerDevice(
        context: Context,
        trackerConfigFlags: TrackerConfigFlags,
        trackerDeviceFactory: TrackerSessionFactory,
        trackerDeviceScanner: TrackerDeviceScanner,
    ): TrackerConnectionManager {
        // Arguments are passed in a different order from the parameters, with the scanner before
        // the session factory, to match the constructor.
        return TrackerConnectionManager(
            context,
            trackerConfigFlags,
            trackerDeviceScanner,
            trackerDeviceFactory,
        )
    }

    fun provideDeviceDataSource(
        trackerConfigFlags: TrackerConfigFlags,
        deviceDataRepository: DeviceDataRepository,
        locationProviderClient: LocationProviderClient,
        filterLocationUpdateUseCase: LocationUploadRules,
        userDataProvider: UserDataProvider,
    ): TrackerSessionFactory {
        return TrackerSessionFactoryImpl(
            trackerConfigFlags,
            deviceDataRepository,
            locationProviderClient,
            filterLocationUpdateUseCase,
            userDataProvider,
        )
    }

    fun provideTrackerDataStore(
        trackerDeviceDataStore: TrackerDeviceDataSource,
        trackerConfigFlags: TrackerConfigFlags,
        sharedPreferences: SharedPreferences,
        trackerDatabase: TrackerDatabase,
        authRepository: AuthRepository,
        userService: UserService,
    ): TrackerDataStore {
        // Here too the order differs: preferences come second and the config flags fourth.
        return TrackerDataStore(
            trackerDeviceDataStore,
            sharedPreferences,
            trackerDatabase,
            trackerConfigFlags,
            authRepository,
            userService,
        )
    }

    fun provideAnalyticsTracker(analyticsTracker: AnalyticsTracker): WalkAnalytics {
        return WalkAnalyticsTracker(analyticsTracker)
    }

    /**
     * Searches the apps registered for this context by the name TRACKER_FIREBASE_APP, so repeated
     * calls return that app rather than initializing it again.
     */
    fun provideFirebaseApp(context: Context): FirebaseApp {
        return FirebaseApp
            .getApps(context)
            .firstOrNull { app ->
                app.name == "TRACKER_FIREBASE_APP"
            } ?: run {
            // Project id, API key and application id are read from string resources to build the
            // options for the new named app.
            val opt = FirebaseConfig.Builder()
                .setProjectId(context.getString(R.string.tracker_firebase_project_id))
                .setApiKey(context.getString(R.string.tracker_api_key))
                .setApplicationId(context.getString(R.string.tracker_firebase_app_id))
                .build()
            FirebaseSdk.initialize(context, opt, "TRACKER_FIREBASE_APP")

        }
    }

    fun provideLocationClient(context: Context): LocationProviderClient {
        // The fused location client is wrapped with its own coroutine scope, built on
        // ServiceDefaults.ioContext plus supervisorJob(), and the main looper.
        val client = LocationServices.getFusedLocationProviderClient(context)
        return LocationProvider(
            client,
            createScope(ServiceDefaults.ioContext + supervisorJob()),
            Looper.getMainLooper(),
        )
    }

    fun provideFilterLocationUseCase(): LocationUploadRules {
        return LocationUploadRules()
    }

    fun provideSharedPreferences(context: Context): SharedPreferences {
        // MODE_PRIVATE limits this fixed-name preferences file to the calling app.
        return context.getSharedPreferences(
            "com.alnorel.tracker_default_preferences",
            Context.MODE_PRIVATE
        )
    }

    fun provideDeviceInfoRepository(
        trackerService: TrackerService,
        trackerDeviceInfoDao: TrackerDeviceInfoDao,
    ): TrackerDeviceRepository {
        return TrackerDeviceRepositoryImpl(
            trackerService,
            trackerDeviceInfoDao,
        )
    }

    fun provideBluetoothScanner(context: Context): TrackerDeviceScanner {
        // The system Bluetooth service is cast to BluetoothManager, and its adapter is passed
        // along with the Nordic compatibility LE scanner.
        val bluetoothManager =
            context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        return TrackerDeviceScannerImpl(
            bluetoothManager.adapter,
            BluetoothLeScannerCompat.getScanner()
        )
    }

    fun provideFirebaseAuth(firebaseApp: FirebaseApp): FirebaseAuth {
        // Auth is tied to the given app, so it uses the tracker project rather than the default
        // Firebase app.
        return FirebaseAuth.getInstance(firebaseApp)
    }

    fun provideDownloadRepository(
        context: Context,
        downloadService: DownloadService,
        trackerDeviceSession: TrackerConnectionManager,
        trackerDeviceDataStore: TrackerDeviceDataSource,
    ): DownloadRepository {
        // ContextDefaults.of(context) is derived from the same context that is also passed on its
        // own.
        return DefaultDownloadRepository(
            context,
            downloadService,
            ContextDefaults.of(context),
            trackerDeviceSession,
            trackerDeviceDataStore,
        )
    }

    fun provideWalkModeRepository(walkModeService: WalkModeService): WalkApi = DefaultWalkModeRepository(walkModeService)

}
