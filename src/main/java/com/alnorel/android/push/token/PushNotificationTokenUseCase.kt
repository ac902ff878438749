/*
 * Uploads the device push token, together with device details, to the server as a Completable.
 * setToken must be called before the completable is built, or requireNotNull throws
 * IllegalArgumentException. When tokenRepository has no access token, the upload is skipped with a
 * debug log and the completable just completes. Otherwise the OS name, OS and app versions,
 * timezone offset, a device id and the locale are gathered from DeviceUtils into a DeviceTokenBody
 * and sent through privateApi.
 */
package com.alnorel.android.push.token

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.alnorel.android.core.account.TokenRepository
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.BodyWrapper
import com.alnorel.android.core.network.entity.push.DeviceTokenBody
import com.alnorel.android.helpers.info.DeviceUtils
import com.alnorel.android.screens.rx.CompletableUseCase2
import io.reactivex.Completable
import com.symetec.PlottLogger
import io.reactivex.Scheduler
import java.util.Locale

@StabilityInferred(parameters = 0)
class PushNotificationTokenUseCase(
    private val context: Context,
    private val tokenRepository: TokenRepository,
    private val privateApi: PrivateApi,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler,
) : CompletableUseCase2(threadExecutor, postExecutionThread) {

    /**
     * Holds the last value passed to setToken. Each new call replaces it, and it stays null until
     * the first call.
     */
    private var token: String? = null

    override fun buildUseCaseCompletable(): Completable {
        // This check runs before the access token check, so a missing push token fails even when
        // the user has no access token yet.
        val mToken = requireNotNull(token) { "mToken shouldn't be null" }

        if (!tokenRepository.hasAccessToken()) {
            PlottLogger.instance.debugLazy(TAG) { getSkipMessage() }
            return Completable.complete()
        }

        val os: String = DeviceUtils.getSystemName().lowercase(Locale.getDefault())
        val osVersion = DeviceUtils.getOsVersion(context)
        val appVersion = DeviceUtils.getAppVersion(context)
        val timezoneOffset = DeviceUtils.getTimezoneOffset()
        val uniqueDeviceId = DeviceUtils.getUniqueDeviceId(context)
        val locale = DeviceUtils.getLocale()

        val deviceTokenBody = DeviceTokenBody(
            os,
            mToken,
            osVersion,
            appVersion,
            timezoneOffset,
            uniqueDeviceId,
            locale
        )

        return privateApi.sendDeviceToken(BodyWrapper(deviceTokenBody))
    }

    fun setToken(token: String) {
        this.token = token
    }

    private fun getSkipMessage() = "Skip sending FCM token to apiAddress. User is not registered yet"
}

private const val TAG = "PushNotificationTokenUseCase"
