/*
 * Nordic DFU service subclass with no notification tap target and debug mode off.
 */
package com.alnorel.tracker.update

import android.app.Activity
import no.nordicsemi.android.dfu.DfuBaseService

class FirmwareUpdateService : DfuBaseService() {

    override fun getNotificationTarget(): Class<out Activity>? {
        return null
    }

    override fun isDebug(): Boolean {
        return false
    }
}
