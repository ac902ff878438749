/*
 * Declares how the health stats screen is wired: a factory builds the component from a tracker
 * device component, IMEI, device id and config, and the component then injects into
 * HealthStatsActivity. The module's repository, built from an ActivityService, is the one handed
 * to the view model provider.
 */
package com.alnorel.tracker.health

import android.content.Context
import com.alnorel.tracker.data.api.service.ActivityService
import com.symetec.DefaultHealthStatsRepository
import com.symetec.MeasurementValuesConverter
import com.symetec.HealthRepository
import com.symetec.TrackerDeviceComponent
import com.symetec.trackerAlnorelDevice

interface HealthStatsComponent {

    fun inject(activity: HealthStatsActivity)

    interface HealthStatsComponentFactory {
        fun create(
            trackerComponent: TrackerDeviceComponent,
            imei: String,
            deviceId: String,
            config: HealthStatsConfig
        ): HealthStatsComponent
    }

    object HealthStatsModule {
        /**
         * Every repository built here shares the single MeasurementValuesConverter.instance.
         */
        fun provideHealthRepository(activityService: ActivityService): HealthRepository {
            return DefaultHealthStatsRepository(activityService, MeasurementValuesConverter.instance)
        }

        fun provideViewModel(
            context: Context,
            healthRepository: HealthRepository,
            imei: String,
            config: HealthStatsConfig
        ): HealthStatsViewModel {
            // The view model gets the repository, the IMEI and the config unchanged; the context
            // is used only to call trackerAlnorelDevice().
            return HealthStatsViewModel(healthRepository, imei, config, context.trackerAlnorelDevice())
        }
    }

}
