/*
 * Builds the tracker feature's repositories, renderers, interactor and home view model with plain
 * factory functions. The object holds no state, so each call returns new instances. The outputs
 * feed one another: providePowerSaveModeResolver supplies the resolver that
 * provideWalkModeSwitchInteractor needs, and provideHomeUseCase takes that interactor together
 * with the MeasurementController from provideNotificationsRepository.
 */
package com.symetec

import android.content.Context
import android.os.PowerManager

import com.alnorel.tracker.data.api.service.ActivityService
import com.alnorel.tracker.data.api.service.WalkModeService

object ServiceModule {
  fun provideHealthRepository(
    activityService: ActivityService,
  ): HealthRepository {
    // The health repository always gets a new MeasurementValuesConverter.
    return DefaultHealthStatsRepository(
      activityService = activityService,
      measurementValuesConverter = MeasurementValuesConverter()
    )
  }

  /**
   * Each call returns a new factory, so callers that need one shared instance must keep it
   * themselves.
   */
  fun provideUserDataStore(): InlinedNotificationFactory = InlinedNotificationFactory()

  fun provideNotificationFactory(): TrackerHomeNotificationFactory = TrackerHomeNotificationFactory()

  fun provideNotificationsRepository(
    activityService: ActivityService,
    firestoreDataSource: TrackerFirestoreSource
  ): MeasurementController {
    // Passed by position, so DefaultActivityRepository's parameters must stay in the order service
    // first, then Firestore source.
    return DefaultActivityRepository(
      activityService,
      firestoreDataSource
    )
  }

  /**
   * The cast has no null check, so a missing power service makes this call throw instead of giving
   * the resolver a null manager.
   */
  fun providePowerSaveModeResolver(context: Context): PowerSaveModeResolver {
    return DefaultPowerSaveModeResolver(
      context.getSystemService(Context.POWER_SERVICE) as PowerManager
    )
  }

  fun provideHomeUseCase(
    homeRepository: HomeRepository,
    healthRepository: HealthRepository,
    userDataProvider: UserApi,
    settingsRepository: SettingsRepository,
    notificationFactory: TrackerHomeNotificationFactory,
    trackerDeviceSession: TrackerConnectionManager,
    localEventsDispatcher: LocalEventsDispatcher,
    locationProviderClient: LocationProvider,
    trackerDeviceDataStore: TrackerDeviceDataSource,
    notificationsRepository: MeasurementController,
    firmwareUpdateRepository: TrackerRepository,
    walkModeSwitchInteractor: WalkModeSwitchInteractor
  ): TrackerHomeViewModel {
    // Named arguments let this list follow a different order than the parameter list, with
    // locationProviderClient after firmwareUpdateRepository, without mixing up any values.
    return TrackerHomeViewModel(
        homeRepository = homeRepository,
        healthRepository = healthRepository,
        userDataProvider = userDataProvider,
        settingsRepository = settingsRepository,
        notificationFactory = notificationFactory,
        trackerDeviceSession = trackerDeviceSession,
        localEventsDispatcher = localEventsDispatcher,
        trackerDeviceDataStore = trackerDeviceDataStore,
        firmwareUpdateRepository = firmwareUpdateRepository,
        locationProviderClient = locationProviderClient,
        notificationsRepository = notificationsRepository,
        walkModeSwitchInteractor = walkModeSwitchInteractor
      )
  }

  /**
   * Returns a new renderer on every call, so no renderer state is shared between callers.
   */
  fun provideSettingsStore(): VirtualFenceRenderer {
    return VirtualFenceRenderer()
  }

  fun provideLocationStore(): WalkModeMapRenderer {
    return WalkModeMapRenderer()
  }

  fun provideWalkModeSwitchInteractor(
    context: Context,
    locationProviderClient: LocationProvider,
    trackerDeviceSession: TrackerConnectionManager,
    walkModeService: WalkModeService,
    powerSaveModeResolver: PowerSaveModeResolver
  ): WalkModeSwitchInteractor {
    // The walk mode repository is built inline, so each interactor gets its own
    // DefaultWalkModeRepository. The device controller comes from the context, not from a
    // parameter.
    return WalkModeSwitchInteractor(
      locationProviderClient = locationProviderClient,
      trackerDeviceController = context.trackerAlnorelDevice(),
      trackerDeviceSession = trackerDeviceSession,
      walkModeRepository = DefaultWalkModeRepository(
        walkModeService = walkModeService
      ),
      powerSaveModeResolver = powerSaveModeResolver
    )
  }
}
