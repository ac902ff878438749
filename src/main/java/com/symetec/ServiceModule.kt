package com.symetec

import android.content.Context
import android.os.PowerManager

import com.alnorel.tracker.data.api.service.ActivityService
import com.alnorel.tracker.data.api.service.WalkModeService

/**
 * Every provider builds a new instance on each call; nothing here is cached or shared between
 * callers.
 */
object ServiceModule {
  fun provideHealthRepository(
    activityService: ActivityService,
  ): HealthRepository {
    // The health repository always gets DefaultClock rather than a caller-supplied clock.
    return DefaultHealthStatsRepository(
      activityService = activityService,
      clock = DefaultClock
    )
  }

  fun provideUserDataStore(): InlinedNotificationFactory = InlinedNotificationFactory()

  fun provideNotificationFactory(): NotificationFactory = NotificationFactory()

  fun provideNotificationsRepository(
    activityService: ActivityService,
    firestoreDataSource: TrackerFirestoreSource
  ): MeasurementController {
    return DefaultActivityRepository(
      activityService,
      firestoreDataSource
    )
  }

  fun providePowerSaveModeResolver(context: Context): PowerSaveModeResolver {
    return DefaultPowerSaveModeResolver(
      context.getSystemService(Context.POWER_SERVICE) as PowerManager
    )
  }

  fun provideHomeUseCase(
    homeRepository: HomeRepository,
    healthRepository: HealthRepository,
    userDataProvider: UserDataProvider,
    settingsRepository: SettingsRepository,
    notificationFactory: NotificationFactory,
    trackerDeviceSession: TrackerConnectionManager,
    localEventsDispatcher: LocalEventsDispatcher,
    locationProviderClient: LocationProviderClient,
    trackerDeviceDataStore: TrackerDeviceDataSource,
    notificationsRepository: MeasurementController,
    firmwareUpdateRepository: TrackerRepository,
    walkModeSwitchInteractor: WalkModeSwitchInteractor
  ): TrackerHomeViewModel {
    // Arguments are passed by name, so their order here does not need to match the constructor.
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

  fun provideSettingsStore(): VirtualFencesMapRenderer {
    return VirtualFencesMapRenderer()
  }

  fun provideLocationStore(): WalkModeMapRenderer {
    return WalkModeMapRenderer()
  }

  fun provideWalkModeSwitchInteractor(
    context: Context,
    locationProviderClient: LocationProviderClient,
    trackerDeviceSession: TrackerConnectionManager,
    walkModeService: WalkModeService,
    powerSaveModeResolver: PowerSaveModeResolver
  ): WalkModeSwitchInteractor {
    // A fresh DefaultWalkModeRepository is made per call, so two interactors never share one
    // repository.
    return WalkModeSwitchInteractor(
      locationProviderClient = locationProviderClient,
      alnorelDevice = context.trackerAlnorelDevice,
      trackerDeviceSession = trackerDeviceSession,
      walkModeRepository = DefaultWalkModeRepository(
        trackerWalkModeService = walkModeService
      ),
      powerSaveModeResolver = powerSaveModeResolver
    )
  }
}
