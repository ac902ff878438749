package com.alnorel.android.screens.updater

import com.symetec.AppUpdateInfo
import com.symetec.AppUpdateManager
import io.reactivex.Single

class RxAppUpdateManagerImpl(private val appUpdateManager: AppUpdateManager) : RxAppUpdateManager {

    /**
     * A task failure becomes an error, not a (null, false) result in the use case.
     */
    override fun fetchAppUpdateInfo(): Single<AppUpdateInfo> = Single.create { emitter ->
        appUpdateManager.appUpdateInfo
                .addOnSuccessListener(emitter::onSuccess)
                .addOnFailureListener(emitter::onError)
    }
}
