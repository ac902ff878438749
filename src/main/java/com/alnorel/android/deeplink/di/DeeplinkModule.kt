/*
 * Wires deep-link routing into Dagger: each of the thirteen handlers is provided as a
 * per-application instance, and the router receives all of them in one fixed list. Six handlers
 * share the injected AllPersonalCamerasUseCase, and three receive SuperappManager only through
 * dagger.Lazy. The router picks the first handler whose canHandle matches, so the list order at
 * construction decides which handler wins when two accept the same Uri.
 */
package com.alnorel.android.deeplink.di

import dagger.Lazy
import com.alnorel.android.deeplink.AlnorelDeeplinkHandler
import com.alnorel.android.deeplink.handler.AddPetDeeplinkHandler
import com.alnorel.android.deeplink.handler.CareSettingsDeeplinkHandler
import com.alnorel.android.deeplink.handler.DeeplinkHandler
import com.alnorel.android.deeplink.handler.DevicePreviewDeeplinkHandler
import com.alnorel.android.deeplink.handler.DeviceSetupDeeplinkHandler
import com.alnorel.android.deeplink.handler.FountainSetupDeeplinkHandler
import com.alnorel.android.deeplink.handler.GeofenceSettingsDeeplinkHandler
import com.alnorel.android.deeplink.handler.LiveStreamDeeplinkHandler
import com.alnorel.android.deeplink.handler.PetJournalDeeplinkHandler
import com.alnorel.android.deeplink.handler.ServicesDeeplinkHandler
import com.alnorel.android.deeplink.handler.TrackerDashboardDeeplinkHandler
import com.alnorel.android.deeplink.handler.TrackerSetupDeeplinkHandler
import com.alnorel.android.deeplink.handler.TrackerWalksDeeplinkHandler
import com.alnorel.android.deeplink.handler.WebDeeplinkHandler
import com.alnorel.android.di.PerApplication
import com.alnorel.android.screens.AllPersonalCamerasUseCase
import com.alnorel.android.superapp.SuperappManager
import dagger.Module
import dagger.Provides

@Module
object DeeplinkModule {

    @Provides
    @PerApplication
    fun provideAlnorelDeeplinkHandler(
        petJournalDeeplinkHandler: PetJournalDeeplinkHandler,
        deviceSetupDeeplinkHandler: DeviceSetupDeeplinkHandler,
        addPetDeeplinkHandler: AddPetDeeplinkHandler,
        liveStreamDeeplinkHandler: LiveStreamDeeplinkHandler,
        devicePreviewDeeplinkHandler: DevicePreviewDeeplinkHandler,
        geofenceSettingsDeeplinkHandler: GeofenceSettingsDeeplinkHandler,
        careSettingsDeeplinkHandler: CareSettingsDeeplinkHandler,
        trackerSetupDeeplinkHandler: TrackerSetupDeeplinkHandler,
        trackerDashboardDeeplinkHandler: TrackerDashboardDeeplinkHandler,
        trackerWalksDeeplinkHandler: TrackerWalksDeeplinkHandler,
        fountainSetupDeeplinkHandler: FountainSetupDeeplinkHandler,
        servicesDeeplinkHandler: ServicesDeeplinkHandler,
        webDeeplinkHandler: WebDeeplinkHandler
    ): AlnorelDeeplinkHandler {
        // The router tests handlers front to back, so webDeeplinkHandler sits last and is only
        // reached after the twelve handlers before it decline the Uri; moving an entry changes
        // which handler answers when two of them match.
        return AlnorelDeeplinkHandler(
            listOf<DeeplinkHandler>(
                petJournalDeeplinkHandler,
                deviceSetupDeeplinkHandler,
                addPetDeeplinkHandler,
                liveStreamDeeplinkHandler,
                devicePreviewDeeplinkHandler,
                geofenceSettingsDeeplinkHandler,
                careSettingsDeeplinkHandler,
                trackerSetupDeeplinkHandler,
                trackerDashboardDeeplinkHandler,
                trackerWalksDeeplinkHandler,
                fountainSetupDeeplinkHandler,
                servicesDeeplinkHandler,
                webDeeplinkHandler
            )
        )
    }

    @Provides
    @PerApplication
    fun providePetJournalDeeplinkHandler() = PetJournalDeeplinkHandler()

    @Provides
    @PerApplication
    fun provideDeviceSetupDeeplinkHandler() = DeviceSetupDeeplinkHandler()

    @Provides
    @PerApplication
    fun provideAddPetDeeplinkHandler() = AddPetDeeplinkHandler()

    /**
     * AllPersonalCamerasUseCase comes from the graph, so the component only builds if Dagger can
     * provide it.
     */
    @Provides
    @PerApplication
    fun provideLiveStreamDeeplinkHandler(
        allPersonalCamerasUseCase: AllPersonalCamerasUseCase
    ) = LiveStreamDeeplinkHandler(allPersonalCamerasUseCase)

    /**
     * Depends on the same use case as the live-stream handler and has no other inputs.
     */
    @Provides
    @PerApplication
    fun provideDevicePreviewDeeplinkHandler(
        allPersonalCamerasUseCase: AllPersonalCamerasUseCase
    ) = DevicePreviewDeeplinkHandler(allPersonalCamerasUseCase)

    @Provides
    @PerApplication
    fun provideGeofenceSettingsDeeplinkHandler(
        allPersonalCamerasUseCase: AllPersonalCamerasUseCase
    ) = GeofenceSettingsDeeplinkHandler(allPersonalCamerasUseCase)

    /**
     * The care-settings handler uses this use case to load the personal cameras and pick the
     * primary one when a link is handled.
     */
    @Provides
    @PerApplication
    fun provideCareSettingsDeeplinkHandler(
        allPersonalCamerasUseCase: AllPersonalCamerasUseCase
    ) = CareSettingsDeeplinkHandler(allPersonalCamerasUseCase)

    @Provides
    @PerApplication
    fun provideTrackerSetupDeeplinkHandler() = TrackerSetupDeeplinkHandler()

    /**
     * SuperappManager arrives through a Lazy rather than as an instance, so this handler
     * is built without obtaining the manager itself.
     */
    @Provides
    @PerApplication
    fun provideTrackerDashboardDeeplinkHandler(
        allPersonalCamerasUseCase: AllPersonalCamerasUseCase,
        superappManagerLazy: Lazy<SuperappManager>
    ) = TrackerDashboardDeeplinkHandler(allPersonalCamerasUseCase, superappManagerLazy)

    /**
     * Like the dashboard handler, it gets SuperappManager only as a Lazy, so building this handler
     * does not create the manager.
     */
    @Provides
    @PerApplication
    fun provideTrackerWalksDeeplinkHandler(
        allPersonalCamerasUseCase: AllPersonalCamerasUseCase,
        superappManagerLazy: Lazy<SuperappManager>
    ) = TrackerWalksDeeplinkHandler(allPersonalCamerasUseCase, superappManagerLazy)

    /**
     * Needs no camera use case, only the lazily provided SuperappManager.
     */
    @Provides
    @PerApplication
    fun provideFountainSetupDeeplinkHandler(
        superappManagerLazy: Lazy<SuperappManager>
    ) = FountainSetupDeeplinkHandler(superappManagerLazy)

    @Provides
    @PerApplication
    fun provideServicesDeeplinkHandler() = ServicesDeeplinkHandler()

    /**
     * Although it is provided like the others, its last position in the router's list makes it the
     * final candidate tried for every Uri.
     */
    @Provides
    @PerApplication
    fun provideWebDeeplinkHandler() = WebDeeplinkHandler()
}
