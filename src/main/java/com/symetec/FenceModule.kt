/*
 * Builds the virtual-fence parts. A DefaultVirtualFencesRepository over SettingsService is
 * returned as VirtualFenceApi. A VirtualFencesViewModel is created for one deviceId, and the
 * repository can be passed to it. Each call creates a new instance.
 */
package com.symetec

import androidx.compose.runtime.internal.StabilityInferred
import com.alnorel.tracker.data.api.service.SettingsService
import com.alnorel.tracker.settings.fence.VirtualFencesViewModel

@StabilityInferred(parameters = 1)
object FenceModule {

    fun createVirtualFencesRepository(
        settingsService: SettingsService
    ): VirtualFenceApi {
        return DefaultVirtualFencesRepository(settingsService)
    }

    fun createFenceController(
        deviceId: String,
        virtualFencesRepository: VirtualFenceApi,
        localEventsDispatcher: LocalEventsDispatcher
    ): VirtualFencesViewModel {
        return VirtualFencesViewModel(deviceId, virtualFencesRepository, localEventsDispatcher)
    }
}
