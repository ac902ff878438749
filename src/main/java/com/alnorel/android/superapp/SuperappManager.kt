package com.alnorel.android.superapp

import com.symetec.ConnectEffect
import com.symetec.DeviceConfig
import com.symetec.DeviceKind
import com.symetec.DeviceRepository
import com.symetec.DeviceState
import com.symetec.Navigation
import io.reactivex.Single
import com.symetec.StatefulMessageProcessor

interface SuperappManager : DeviceRepository {

    /**
     * Tracker and fountain processors are typed separately, so state, effects, navigation and
     * config of one kind never mix with the other's.
     */
    val trackAlnorelDevice: StatefulMessageProcessor<DeviceState.Tracker, ConnectEffect.Tracker, Navigation.Tracker, DeviceConfig.Tracker>
    val fountainAlnorelDevice: StatefulMessageProcessor<DeviceState.Fountain, ConnectEffect.Fountain, Navigation.Fountain, DeviceConfig.Fountain>

    fun isDeviceSupported(
        deviceType: DeviceKind
    ): Single<Boolean>

    /**
     * initialize suspends while reset does not.
     */
    suspend fun initialize()

    fun reset()
}
