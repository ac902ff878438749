/*
 * Adapts the deeplink handler to RxJava: the handler runs in a coroutine started by rxSingle on
 * each subscription, and its possibly null Intent is wrapped in an Optional because an RxJava 2
 * Single cannot emit null.
 */
@file:JvmName("SplashActivityKt")

package com.alnorel.android.ui.splash

import android.content.Context
import android.content.Intent
import android.net.Uri
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import com.alnorel.android.common.old.optional.Optional
import com.alnorel.android.common.old.optional.toOptional
import com.alnorel.android.deeplink.AlnorelDeeplinkHandler

fun handleDeeplink(
    alnorelDeeplinkHandler: AlnorelDeeplinkHandler,
    context: Context,
    uri: Uri
): Single<Optional<Intent?>> =
    rxSingle {
        // An exception thrown by handle reaches subscribers as onError.
        alnorelDeeplinkHandler.handle(context, uri).toOptional()
    }
