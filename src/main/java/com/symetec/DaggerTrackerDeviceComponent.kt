/*
 * Creates every tracker binding lazily and caches it with DoubleCheck, so a binding is built on
 * its first get() and reused for the component's lifetime. The getters at the bottom either pass
 * straight through to the parent or call get(). The first read of a getter can therefore build a
 * whole chain: reading deviceState, for example, builds the config flags, the scanner, the device
 * data repository (through the command and tracker services, the authenticated Retrofit, the token
 * source and the auth repository) and the location client. Providers read other providers only
 * inside their lambdas, so declaration order does not matter once construction has finished.
 */
package com.symetec

import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import androidx.room.Room
import androidx.work.WorkManager
import com.alnorel.tracker.data.api.service.ActivityService
import com.alnorel.tracker.data.api.service.CmdService
import com.alnorel.tracker.data.api.service.DownloadService
import com.alnorel.tracker.data.api.service.SessionService
import com.alnorel.tracker.data.api.service.SettingsService
import com.alnorel.tracker.data.api.service.SetupService
import com.alnorel.tracker.data.api.service.TrackerService
import com.alnorel.tracker.data.api.service.WalkModeService
import com.alnorel.tracker.data.local.TrackerDatabase
import com.alnorel.tracker.data.model.DeviceInfo
import com.google.android.gms.location.LocationServices
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Builds the tracker feature's graph on top of its parent dependencies (in the style of the Dagger
 * components), one instance of each binding per component. The tracker API goes through the
 * parent's Retrofit (the app's server address) with the tracker's own client: its access token
 * (AuthInterceptor) and the session refresh on 401 (TrackerAuthenticator). Firebase is the app's
 * default app.
 */
class DaggerTrackerDeviceComponent private constructor(
    private val parent: TrackerDeviceParentDependencies,
) : TrackerDeviceComponent {

    /**
     * A single lenient Gson is shared by the download service, the Room converter, the device data
     * store, the Firestore source and the settings repository.
     */
    private val gsonProvider: Provider<Gson> = DoubleCheck.provider(Provider { GsonBuilder().setLenient().create() })

    /**
     * The interceptor, the authenticator and the auth repository all receive this one instance, so
     * they work from the same token storage.
     */
    private val tokenDataSourceProvider: Provider<TokenDataSource> =
        DoubleCheck.provider(Provider { DataModule.createTokenDataSource(parent.context) })

    private val firebaseAppProvider: Provider<FirebaseApp> = DoubleCheck.provider(Provider { FirebaseApp.getInstance() })

    /**
     * sessionServiceProvider is declared further down, but this lambda reads it only when get()
     * runs, which is after every property has been initialised.
     */
    private val authRepositoryProvider: Provider<AuthRepository> = DoubleCheck.provider(Provider {
        DataModule.createAuthRepository(
            tokenDataSourceProvider.get(),
            sessionServiceProvider.get(),
            FirebaseAuth.getInstance(firebaseAppProvider.get()),
        )
    })

    /**
     * A client with default settings and no auth hooks, used by the download and session services.
     */
    private val plainClientProvider: Provider<OkHttpClient> = DoubleCheck.provider(Provider { OkHttpClient.Builder().build() })

    private val retrofitProvider: Provider<Retrofit> = DoubleCheck.provider(Provider {
        // The client is built once, on the retrofit provider's first get(). The 15-second read
        // timeout applies to every service created from retrofitProvider.
        val client = OkHttpClient.Builder()
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(AuthInterceptor(tokenDataSourceProvider.get()))
            .authenticator(
                TrackerAuthenticator(parent.userDataProvider, tokenDataSourceProvider.get(), authRepositoryProvider.get())
            )
            .build()
        // newBuilder copies the parent's base URL and converters and swaps in this client, while
        // parent.retrofit itself keeps its own client.
        parent.retrofit.newBuilder().client(client).build()
    })

    /**
     * These services share the one authenticated Retrofit; each service instance is created once,
     * on its own first get().
     */
    private val activityServiceProvider = DoubleCheck.provider(Provider { ServiceFactory.createActivityService(retrofitProvider.get()) })
    private val cmdServiceProvider = DoubleCheck.provider(Provider { ServiceFactory.createCmdService(retrofitProvider.get()) })
    /**
     * Built from the plain client and the shared Gson, so its requests carry no access token.
     */
    private val downloadServiceProvider: Provider<DownloadService> =
        DoubleCheck.provider(Provider { ServiceFactory.createDownloadService(plainClientProvider.get(), gsonProvider.get()) })
    /** The login goes through the plain client: the authenticated one signs in through it. */
    private val sessionServiceProvider: Provider<SessionService> = DoubleCheck.provider(Provider {
        // If this were built from retrofitProvider, the first retrofit get() would recurse without
        // end: retrofit, then the authenticator, then the auth repository, then the session
        // service, then retrofit again, which is still unset.
        ServiceFactory.createSessionService(parent.retrofit.newBuilder().client(plainClientProvider.get()).build())
    })
    private val settingsServiceProvider = DoubleCheck.provider(Provider { ServiceFactory.createSettingsService(retrofitProvider.get()) })
    private val setupServiceProvider = DoubleCheck.provider(Provider { ServiceFactory.createSetupService(retrofitProvider.get()) })
    private val trackerServiceProvider = DoubleCheck.provider(Provider { ServiceFactory.createTrackerService(retrofitProvider.get()) })
    private val walkModeServiceProvider = DoubleCheck.provider(Provider { ServiceFactory.createWalkModeService(retrofitProvider.get()) })

    private val databaseProvider: Provider<TrackerDatabase> = DoubleCheck.provider(Provider {
        // One Room database named "tracker_database" backs every DAO read through this component,
        // and its converter uses the shared Gson.
        Room.databaseBuilder(parent.context, TrackerDatabase::class.java, "tracker_database")
            .addTypeConverter(DeviceInfoConverter(gsonProvider.get()))
            .build()
    })

    private val preferencesProvider: Provider<SharedPreferences> = DoubleCheck.provider(Provider {
        // The preferences file is opened in MODE_PRIVATE, so only this app can read it.
        parent.context.getSharedPreferences("com.alnorel.tracker_default_preferences", Context.MODE_PRIVATE)
    })

    private val configFlagsProvider: Provider<ConnectionStatus> =
        DoubleCheck.provider(Provider { DataModule.createConfigFlags(parent.context) })

    private val deviceDataStoreProvider: Provider<TrackerDeviceDataStore> =
        DoubleCheck.provider(Provider { TrackerDeviceDataStore(parent.context.trackerDeviceStore(), gsonProvider.get()) })

    private val firestoreSourceProvider: Provider<TrackerFirestoreSource> =
        DoubleCheck.provider(Provider { DataModule.createFirestoreDataSource(firebaseAppProvider.get(), gsonProvider.get()) })

    /**
     * The location client gets its own coroutine scope. Because of the SupervisorJob, a failing
     * child coroutine does not cancel its siblings or the scope.
     */
    private val locationClientProvider: Provider<LocationProvider> = DoubleCheck.provider(Provider {
        LocationProvider2(
            LocationServices.getFusedLocationProviderClient(parent.context),
            CoroutineScope(ServiceDefaults.ioContext + SupervisorJob()),
            Looper.getMainLooper(),
        )
    })

    private val deviceDataRepositoryProvider: Provider<DeviceDataRepository> = DoubleCheck.provider(Provider {
        // WorkManager is looked up on the first get() rather than when the component is
        // constructed.
        DefaultDeviceDataRepository(
            cmdServiceProvider.get(),
            WorkManager.getInstance(parent.context),
            trackerServiceProvider.get(),
            databaseProvider.get().deviceDao(),
            ServiceDefaults.ioContext,
        )
    })

    private val scannerProvider: Provider<TrackerDeviceScanner> = DoubleCheck.provider(Provider {
        // The Bluetooth system service is looked up on the first get().
        val bluetoothManager = parent.context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        TrackerDeviceScannerImpl(bluetoothManager.adapter, BluetoothLeScannerCompat.getScanner())
    })

    private val connectionManagerProvider: Provider<TrackerConnectionManager> = DoubleCheck.provider(Provider {
        // The same cached config flags go both to the manager and to the session factory. The
        // session factory is built inline, so it exists once, inside the single manager.
        TrackerConnectionManager(
            parent.context,
            configFlagsProvider.get(),
            scannerProvider.get(),
            TrackerSessionFactory2(
                configFlagsProvider.get(),
                deviceDataRepositoryProvider.get(),
                locationClientProvider.get(),
                LocationUploadRules(),
                parent.userDataProvider,
            ),
        )
    })

    private val homeRepositoryProvider: Provider<HomeRepository> = DoubleCheck.provider(Provider {
        // TrackerDeviceRepositoryImpl is built inline, so its only instance lives inside the home
        // repository.
        DataModule.createLocationTracker(
            parent.context,
            settingsServiceProvider.get(),
            firestoreSourceProvider.get(),
            connectionManagerProvider.get(),
            locationClientProvider.get(),
            deviceDataStoreProvider.get(),
            TrackerDeviceRepositoryImpl(trackerServiceProvider.get(), databaseProvider.get().trackerDao()),
        )
    })

    private val settingsRepositoryProvider: Provider<SettingsRepository> = DoubleCheck.provider(Provider {
        DataModule.createSettingsRepository(preferencesProvider.get(), gsonProvider.get(), settingsServiceProvider.get())
    })

    private val trackerRepositoryProvider: Provider<TrackerRepository> = DoubleCheck.provider(Provider {
        // It shares the connection manager and the device data store with the home repository, so
        // firmware updates and the home screen act on the same connection and stored data.
        FirmwareUpdateRepository(
            parent.context,
            downloadServiceProvider.get(),
            parent.context.trackerAlnorelDevice(),
            connectionManagerProvider.get(),
            deviceDataStoreProvider.get(),
        )
    })

    private val walkApiProvider: Provider<WalkApi> =
        DoubleCheck.provider(Provider { DefaultWalkModeRepository(walkModeServiceProvider.get()) })

    /**
     * A single dispatcher, so every reader of localEventsDispatcher gets the same instance.
     */
    private val localEventsDispatcherProvider = DoubleCheck.provider(Provider { LocalEventsDispatcher() })

    /**
     * An object with no members; schedulerHandle returns this same instance on every read.
     */
    private val schedulerHandleInstance = object : SchedulerHandle {}

    /**
     * These five pass through to the parent on every read and are not cached here.
     */
    override val context: Context get() = parent.context
    override val retrofit: Retrofit get() = parent.retrofit
    override val firebaseRemoteConfig get() = parent.firebaseRemoteConfig
    override val userDataProvider get() = parent.userDataProvider
    override val trackAlnorelDevice get() = parent.trackAlnorelDevice

    /** The app's analytics; the parent that the app hands in serves it as a SuperappParentDependencies. */
    override val analyticsTracker: AnalyticsTracker get() = (parent as SuperappParentDependencies).analyticsTracker

    /**
     * From here on, the getters call get(), so the first read builds the binding and whatever it
     * depends on.
     */
    override val activityService: ActivityService get() = activityServiceProvider.get()
    override val authState: DeviceDataRepository get() = deviceDataRepositoryProvider.get()
    override val bluetoothController: TrackerDeviceScanner get() = scannerProvider.get()
    override val dataStore: LocationProvider get() = locationClientProvider.get()
    override val trackerService: TrackerService get() = trackerServiceProvider.get()

    /** Nothing in the graph binds a single device's info, and no screen reads it. */
    override val deviceInfo: DeviceInfo get() = throw UnsupportedOperationException("No DeviceInfo binding")

    override val deviceRepository: ConnectionStatus get() = configFlagsProvider.get()
    override val deviceState: TrackerConnectionManager get() = connectionManagerProvider.get()
    override val preferences: SharedPreferences get() = preferencesProvider.get()
    override val locationProvider: TrackerFirestoreSource get() = firestoreSourceProvider.get()
    override val networkClient: TrackerRepository get() = trackerRepositoryProvider.get()
    override val notificationHelper: HomeRepository get() = homeRepositoryProvider.get()
    override val resourceProvider: SettingsRepository get() = settingsRepositoryProvider.get()
    override val schedulerHandle: SchedulerHandle get() = schedulerHandleInstance
    override val sessionState: TrackerDeviceDataSource get() = deviceDataStoreProvider.get()
    override val setupService: SetupService get() = setupServiceProvider.get()
    /**
     * The cached database is reused, and deviceDao() is asked for again on each read.
     */
    override val syncState: CommandDao get() = databaseProvider.get().deviceDao()
    override val walkModeService: WalkModeService get() = walkModeServiceProvider.get()
    override val localDatabase: WalkApi get() = walkApiProvider.get()
    override val settingsService: SettingsService get() = settingsServiceProvider.get()
    override val localEventsDispatcher: LocalEventsDispatcher get() = localEventsDispatcherProvider.get()
    /**
     * Returns the same object as userDataProvider.
     */
    override val userApi: UserApi get() = parent.userDataProvider

    /** The controller has no injected members. */
    override fun bindDevice(trackerAlnorelDevice: TrackerDeviceController) {
        // Throws NullPointerException for null; there is nothing else to do.
        Preconditions.checkNotNull(trackerAlnorelDevice)
    }

    private class Factory : TrackerDeviceComponent.Factory {
        /**
         * A null parent throws NullPointerException here, before any provider exists.
         */
        override fun create(trackerDeviceParentDependencies: TrackerDeviceParentDependencies): TrackerDeviceComponent =
            DaggerTrackerDeviceComponent(Preconditions.checkNotNull(trackerDeviceParentDependencies))
    }

    companion object {
        @JvmStatic
        fun factory(): TrackerDeviceComponent.Factory = Factory()
    }
}
