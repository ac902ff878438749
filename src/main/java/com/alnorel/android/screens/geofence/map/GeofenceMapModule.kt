/*
 * Provides the geofence map screen's dependencies, each scoped per fragment, so one component
 * instance reuses a single copy of each. The view model is assembled from a fused location client,
 * a geocoder, the cube, the geofence repository, a Mixpanel tracker and an onboarding interactor.
 * Context, Gson, CubeModel, MixpanelEventTracker and OnboardingTrackerActionInteractor are not
 * provided here and must come from the component's bound instance or its application-component
 * dependency.
 */
package com.alnorel.android.screens.geofence.map

import android.content.Context
import android.location.Geocoder
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.gson.Gson
import com.alnorel.android.core.analytics.MixpanelEventTracker
import com.alnorel.android.di.PerFragment
import com.alnorel.android.model.CubeModel
import com.alnorel.android.screens.geofence.GeofencesRepository
import com.alnorel.android.screens.geofence.PreferencesGeofencesRepository
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor
import dagger.Module
import dagger.Provides
import java.util.Locale

@Module
object GeofenceMapModule {

    @Provides
    @PerFragment
    fun provideFusedLocationClient(
        context: Context,
    ): FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    /**
     * The repository is built through PreferencesGeofencesRepository.create with Gson, so each
     * fragment component creates its own instance instead of sharing one across screens.
     */
    @Provides
    @PerFragment
    fun provideGeofencesRepository(
        context: Context,
        gson: Gson,
    ): GeofencesRepository = PreferencesGeofencesRepository.create(context, gson)

    @Provides
    @PerFragment
    fun provideGeofenceMapViewModel(
        locationClient: FusedLocationProviderClient,
        geocoder: Geocoder,
        cubeModel: CubeModel,
        geofencesRepository: GeofencesRepository,
        mixpanelEventTracker: MixpanelEventTracker,
        onboardingTrackerActionInteractor: OnboardingTrackerActionInteractor,
    ): GeofenceMapViewModel = GeofenceMapViewModel(
        locationClient = locationClient,
        geocoder = geocoder,
        cubeModel = cubeModel,
        geofencesRepository = geofencesRepository,
        mixpanelEventTracker = mixpanelEventTracker,
        onboardingTrackerActionInteractor = onboardingTrackerActionInteractor,
    )

    /**
     * The geocoder uses the device default locale as read when the component first requests it.
     */
    @Provides
    @PerFragment
    fun provideGeocoder(
        context: Context,
    ): Geocoder = Geocoder(context, Locale.getDefault())
}
