package com.symetec

import com.alnorel.tracker.data.api.service.SetupService
import com.alnorel.tracker.data.api.service.TrackerService
import com.alnorel.tracker.data.model.Relation
import kotlinx.coroutines.flow.first

/**
 * Unbinds the tracker from the user. The owner unbinds the device on the server; a family member
 * or a friend leaves it through the app ([disconnect]'s two callbacks). Then the tracker's
 * connection, its pending commands and its cached data go.
 */
class DisconnectTrackerUseCase(
    private val setupService: SetupService,
    private val trackerService: TrackerService,
    private val userDataProvider: UserApi,
    private val trackerCommandDao: CommandDao,
    private val trackerDeviceSession: TrackerConnectionManager,
    private val trackerDeviceDataStore: TrackerDeviceDataSource,
) {

    /**
     * Throws when the tracker's info can't be read or the server refuses the unbind.
     * [onClosed] runs once the tracker is gone.
     */
    suspend fun disconnect(
        alnorelId: Long,
        onClosed: suspend () -> Unit,
        deleteFamilyMember: suspend () -> Unit,
        deleteFriendMember: suspend (customerId: Int) -> Unit,
    ) {
        val device = requireNotNull(trackerService.getInfoByAlnorelId(alnorelId).data) { "No tracker $alnorelId" }
        when (device.relation) {
            Relation.OWNER -> check(setupService.unbindDevice(device.deviceId).data == true) { "Unbind refused" }
            Relation.FAMILY -> deleteFamilyMember()
            Relation.FRIEND -> deleteFriendMember(userDataProvider.getUser().id)
        }
        trackerDeviceSession.removeTracker(device.imei)
        trackerCommandDao.deleteCommands(trackerCommandDao.pendingCommands(device.imei, Int.MAX_VALUE).first())
        trackerDeviceDataStore.invalidateData(alnorelId)
        onClosed()
    }
}
