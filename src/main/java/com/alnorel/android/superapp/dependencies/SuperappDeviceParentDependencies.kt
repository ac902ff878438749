/*
 * Bundles application services into one object that satisfies three parent-dependency interfaces
 * at once, so each feature reads its context, Retrofit, remote config, analytics and user data
 * from the same place. Most constructor arguments are stored unchanged in overriding properties.
 * The two device processors are instead held as dagger Lazy handles and exposed through getters,
 * so building this object does not itself create them.
 */
package com.alnorel.android.superapp.dependencies

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.symetec.AnalyticsTracker
import com.symetec.ConnectEffect
import com.symetec.FountainConfigs
import com.symetec.DeviceRepository
import com.symetec.CareState
import com.symetec.FountainDeviceParentDependencies
import com.symetec.FountainFeature
import dagger.Lazy
import com.symetec.Navigation
import com.symetec.StatefulMessageProcessor
import com.symetec.SuperappParentDependencies
import com.symetec.TrackerDeviceController
import com.symetec.TrackerDeviceParentDependencies
import com.symetec.UriProvider
import com.symetec.UserApi
import com.alnorel.android.core.network.RetrofitSecuredQualifier

import retrofit2.Retrofit

@StabilityInferred(parameters = 0)
class SuperappDeviceParentDependencies(
    context: Context,
    @RetrofitSecuredQualifier secureRetrofit: Retrofit,
    userDataProvider: UserApi,
    analyticsTracker: AnalyticsTracker,
    superAppInitializer: DeviceRepository,
    attributionSurveyUseCase: UriProvider,
    firebaseRemoteConfig: FirebaseRemoteConfig,
    private val trackAlnorelDeviceLazy: Lazy<TrackerDeviceController>,
    private val fountainAlnorelDeviceLazy: Lazy<FountainFeature>
) : TrackerDeviceParentDependencies, FountainDeviceParentDependencies, SuperappParentDependencies {

    /**
     * The argument is typed as a UriProvider and is passed through as is.
     */
    override val attributionSurveyUseCase: UriProvider = attributionSurveyUseCase

    override val analyticsTracker: AnalyticsTracker = analyticsTracker

    /**
     * Computed getter, not a stored value: every read calls fountainAlnorelDeviceLazy.get(), so
     * nothing is resolved during construction.
     */
    override val fountainAlnorelDevice: StatefulMessageProcessor<CareState.CareFilter, ConnectEffect.ServiceEffect, Navigation.SideEffect, FountainConfigs.FountainConfig>
        get() = this.fountainAlnorelDeviceLazy.get()

    override val retrofit: Retrofit = secureRetrofit

    /**
     * Like the fountain processor, this getter calls trackAlnorelDeviceLazy.get() on every read.
     */
    override val trackAlnorelDevice: StatefulMessageProcessor<CareState.CareSnapshot, ConnectEffect.UiEffect, Navigation.UiEvent, FountainConfigs.TrackerConfig>
        get() = this.trackAlnorelDeviceLazy.get()

    override val firebaseRemoteConfig: FirebaseRemoteConfig = firebaseRemoteConfig

    override val userDataProvider: UserApi = userDataProvider

    override val context: Context = context

    /**
     * The DeviceRepository argument is exposed under this name; which implementation it is depends
     * on what the caller passes in.
     */
    override val superAppInitializer: DeviceRepository = superAppInitializer
}
