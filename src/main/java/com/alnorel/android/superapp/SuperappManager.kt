/*
 * Extends DeviceRepository with two typed message processors, one per device feature, a reactive
 * check of whether a DeviceKind is supported, a suspend initialize call and a plain reset call.
 */
package com.alnorel.android.superapp

import com.symetec.ConnectEffect
import com.symetec.FountainConfigs
import com.symetec.DeviceKind
import com.symetec.DeviceRepository
import com.symetec.CareState
import com.symetec.Navigation
import io.reactivex.Single
import com.symetec.StatefulMessageProcessor

interface SuperappManager : DeviceRepository {

    val trackAlnorelDevice: StatefulMessageProcessor<CareState.CareSnapshot, ConnectEffect.UiEffect, Navigation.UiEvent, FountainConfigs.TrackerConfig>
    val fountainAlnorelDevice: StatefulMessageProcessor<CareState.CareFilter, ConnectEffect.ServiceEffect, Navigation.SideEffect, FountainConfigs.FountainConfig>

    fun isDeviceSupported(
        deviceType: DeviceKind
    ): Single<Boolean>

    suspend fun initialize()

    fun reset()
}
