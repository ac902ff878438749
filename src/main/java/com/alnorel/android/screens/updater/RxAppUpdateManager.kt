/*
 * Declares one Rx call that yields Play Core update info.
 */
package com.alnorel.android.screens.updater

import com.google.android.play.core.appupdate.AppUpdateInfo
import io.reactivex.Single

interface RxAppUpdateManager {

    fun fetchAppUpdateInfo(): Single<AppUpdateInfo>
}
