/*
 * Provider functions for the push token feature, both scoped per activity. The presenter is built
 * around the use case from provideUseCase. The use case receives the io scheduler as its thread
 * executor and the Android main-thread scheduler as its post-execution scheduler.
 */
package com.alnorel.android.push.token

import android.content.Context
import com.alnorel.android.core.account.TokenRepository
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.di.PerActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object PushNotificationTokenModule {

    @PerActivity
    fun providePresenter(
        pushNotificationTokenUseCase: PushNotificationTokenUseCase
    ): PushNotificationTokenContract.Presenter
            = PushNotificationTokenPresenter(pushNotificationTokenUseCase)

    @PerActivity
    fun provideUseCase(
        context: Context,
        tokenRepository: TokenRepository,
        privateApi: PrivateApi
    ): PushNotificationTokenUseCase = PushNotificationTokenUseCase(
        context,
        tokenRepository,
        privateApi,
        Schedulers.io(),
        AndroidSchedulers.mainThread()
    )
}
