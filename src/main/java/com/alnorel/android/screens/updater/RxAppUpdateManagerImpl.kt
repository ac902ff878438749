/*
 * Adapts the Play Core update-info task into an RxJava Single for the use case.
 */
package com.alnorel.android.screens.updater

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import io.reactivex.Single

class RxAppUpdateManagerImpl(private val appUpdateManager: AppUpdateManager) : RxAppUpdateManager {

    /**
     * Each subscription starts a new task query. Success emits the info and failure emits the
     * error.
     */
    override fun fetchAppUpdateInfo(): Single<AppUpdateInfo> = Single.create { emitter ->
        appUpdateManager.appUpdateInfo
                .addOnSuccessListener(emitter::onSuccess)
                .addOnFailureListener(emitter::onError)
    }
}
