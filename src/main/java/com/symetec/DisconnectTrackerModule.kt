/*
 * Factory functions for the tracker-disconnect flow. One builds a DisconnectTrackerUseCase from
 * six services and data sources. The other builds a DisconnectTrackerViewModel from that use case
 * and the device taken from the Context. The use case must therefore exist before the view model
 * is created. Each call makes a new instance and keeps no state.
 */
package com.symetec

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.alnorel.tracker.data.api.service.SetupService
import com.alnorel.tracker.data.api.service.TrackerService

@StabilityInferred(parameters = 1)
object DisconnectTrackerModule {

    fun createDisconnectTrackerViewModel(
        context: Context,
        disconnectTrackerUseCase: DisconnectTrackerUseCase
    ): DisconnectTrackerViewModel {
        return DisconnectTrackerViewModel(
            disconnectTrackerUseCase,
            context.trackerAlnorelDevice()
        )
    }

    fun createDisconnectTrackerUseCase(
        setupService: SetupService,
        trackerService: TrackerService,
        userDataProvider: UserApi,
        trackerCommandDao: CommandDao,
        trackerDeviceSession: TrackerConnectionManager,
        trackerDeviceDataStore: TrackerDeviceDataSource
    ): DisconnectTrackerUseCase {
        // Arguments are positional, so their order must match the DisconnectTrackerUseCase
        // constructor.
        return DisconnectTrackerUseCase(
            setupService,
            trackerService,
            userDataProvider,
            trackerCommandDao,
            trackerDeviceSession,
            trackerDeviceDataStore
        )
    }
}
