package com.hl.symetec

import com.alnorel.android.superapp.SuperappManager
import com.symetec.ConnectEffect
import io.reactivex.functions.Consumer

/**
 * Once the tracker has started, hands it the given tracker ids; a tracker that failed to start gets
 * nothing.
 */
class TrackerTokenConsumer(
    private val superappManager: SuperappManager,
    private val devices: List<Long>
) : Consumer<Boolean> {

    override fun accept(initialized: Boolean) {
        if (initialized) {
            superappManager.trackAlnorelDevice.postIncoming(ConnectEffect.UiEffect.InitDeviceList(devices))
        }
    }
}
