/*
 * Turns every AlnorelNotificationChannel entry into a platform NotificationChannel and emits them
 * as a stream, reading each display name from string resources through the context. On API levels
 * below O the stream completes without emitting anything. Both schedulers handed to UseCase2 are
 * trampoline schedulers, which queue work on the current thread rather than moving it to another
 * thread.
 */
package com.alnorel.android.push.messaging.usecase

import android.app.NotificationChannel
import android.content.Context
import android.os.Build
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.alnorel.android.push.messaging.model.AlnorelNotificationChannel
import com.alnorel.android.screens.rx.UseCase2
import io.reactivex.Observable

import io.reactivex.schedulers.Schedulers

@StabilityInferred(parameters = 0)
class NotificationChannelsUseCase(
    private val context: Context
) : UseCase2<NotificationChannel>(
    Schedulers.trampoline(),
    Schedulers.trampoline()
) {

    /**
     * Emits one channel per AlnorelNotificationChannel entry, in entry order, each with lights
     * enabled.
     */
    override fun buildUseCaseObservable(): Observable<NotificationChannel> {
        // The guard keeps the NotificationChannel constructor, which exists only from API 26, from
        // running on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return Observable.fromIterable(AlnorelNotificationChannel.entries)
                .map { channel ->
                    NotificationChannel(
                        channel.id,
                        context.getString(channel.nameRes),
                        channel.importance
                    ).apply {
                        enableLights(true)
                        // Colour resource used for the notification light
                        lightColor = ContextCompat.getColor(context, 2131099791)
                    }
                }
        }
        return Observable.empty()
    }
}
