/*
 * Fast-setup helper that never preselects a network: the selection call only logs an error and
 * returns false, and isDebugBuild always reads false.
 */
package com.alnorel.android.setup.screens.setup

import com.symetec.PlottLogger
import com.alnorel.android.common.old.cubeapi.entity.WifiInfoInput
import com.alnorel.android.model.WifiNetworkModel

object FastSetupHelper {

    @JvmStatic
    fun selectPredefinedNetwork2(
        wifiNetworkModels: List<WifiNetworkModel>,
        callback: ((WifiInfoInput) -> Unit),
    ): Boolean {
        // The message lambda is handed to the logger; the network list and callback are not used.
        PlottLogger.instance.errorLazy(
            FastSetupHelper::class.java.simpleName,
            IllegalStateException("selectPredefinedNetwork() not allowed for non-debug builds"),
        ) { wrongConfigurationMessage() }
        return false
    }

    @JvmStatic
    val isDebugBuild: Boolean
        get() = false

    private fun wrongConfigurationMessage(): String {
        return "Wrong fast setup configuration!"
    }
}
