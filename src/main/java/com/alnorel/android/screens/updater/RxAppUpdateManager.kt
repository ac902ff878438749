package com.alnorel.android.screens.updater

import com.symetec.AppUpdateInfo
import com.symetec.SmartFiltersFlow

interface RxAppUpdateManager {

    /**
     * Emits the update info once, or errors if the lookup fails.
     */
    fun fetchAppUpdateInfo(): SmartFiltersFlow<AppUpdateInfo>
}
