package com.alnorel.android.screens.updater

import com.symetec.AppUpdateInfo
import com.symetec.AppUpdateManager
import com.symetec.SmartFiltersFlow

class RxAppUpdateManagerImpl(private val appUpdateManager: AppUpdateManager) : RxAppUpdateManager {

    /**
     * A task failure becomes an error, not a (null, false) result in the use case.
     */
    override fun fetchAppUpdateInfo(): SmartFiltersFlow<AppUpdateInfo> = SmartFiltersFlow.create { emitter ->
        appUpdateManager.appUpdateInfo
                .addOnSuccessListener(emitter::onSuccess)
                .addOnFailureListener(emitter::onError)
    }
}
