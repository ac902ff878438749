/*
 * Fetches notifications from the private API, gives each one a display label and maps it to
 * NotificationModel. In the list path each notification passes through
 * FetchLabelsForNotificationsFunc1, which parses the activity verb. Invites and plays are labelled
 * with the actor's username, and firmware updates are labelled with a cube name fetched by target
 * id. If the cube lookup fails, the notification is kept and not dropped.
 */
package com.alnorel.android.screens.notifications

import android.content.Context
import com.alnorel.android.R
import com.alnorel.android.model.Mapper
import com.alnorel.android.common.old.optional.None
import com.alnorel.android.common.old.optional.Optional
import com.alnorel.android.common.old.optional.Some
import com.alnorel.android.common.old.optional.toOptional
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.notifications.Notification
import com.alnorel.android.model.NotificationType
import com.alnorel.android.model.NotificationsMapperQualifier
import io.reactivex.functions.Function
import io.reactivex.Observable
import com.symetec.PlottLogger
import io.reactivex.Single
import retrofit2.HttpException

class NotificationsRepositoryImpl(
    private val context: Context,
    private val privateApi: PrivateApi,
    @NotificationsMapperQualifier
    private val notificationMapper: Mapper<Notification, NotificationModel>
) : NotificationsRepository {

    /**
     * The user's notifications with their labels; one whose verb is not a NotificationType is
     * left out.
     */
    override fun getNotifications(): Single<List<NotificationModel>> {
        // concatMap handles one notification at a time, so cube lookups run in turn and the list
        // keeps the API's order.
        return privateApi.getNotifications()
            .flatMapObservable { Observable.fromIterable(it.data.items) }
            .concatMap(FetchLabelsForNotificationsFunc1())
            .filter { it is Some }
            .map { notificationMapper.transform((it as Some).value) }
            .toList()
    }

    override fun getNotification(id: Int): Single<NotificationModel> {
        // An id below 1 throws IllegalArgumentException before any request is made.
        require(id >= 1) { "id shouldn't be less than 1" }
        return privateApi.getNotification(id)
            .map { notificationMapper.transform(it.data) }
    }

    private inner class FetchLabelsForNotificationsFunc1 : Function<Notification, Observable<Optional<Notification>>>
    {
        /**
         * Returns one Optional per notification: None for an unknown verb, otherwise the
         * notification, labelled when its type is known.
         */
        override fun apply(notification: Notification): Observable<Optional<Notification>> {
            val verb = notification.activity?.verb

            val getCubeNotification: Observable<Notification>

            // A null or blank verb skips parsing and labelling, and the notification passes
            // through unchanged.
            if (!verb.isNullOrBlank()) {
                val notificationType: NotificationType

                try {
                    // Enum valueOf is case-sensitive, so a verb such as "Play" does not match play
                    // and ends up as None.
                    notificationType = NotificationType.valueOf(verb)
                } catch (illegal: IllegalArgumentException) {
                    // has unsupported verb
                    return Observable.just(None)
                }

                when (notificationType) {
                    NotificationType.play,
                    NotificationType.invitedAsFriend,
                    NotificationType.invitedAsFamily -> {
                        // The type's label resource takes the username as its format argument;
                        // without an actor, the Unknown_user string fills that slot.
                        val actor = notification.activity?.actor

                        if (actor != null) {
                            notification.setLabel(context.getString(notificationType.labelId, actor.username))
                        } else {
                            notification.setLabel(context.getString(notificationType.labelId, context.getString(R.string.Unknown_user)))
                        }

                        getCubeNotification = Observable.just(notification)
                    }

                    NotificationType.firmwareUpdated -> {
                        // This label needs the cube's name, so the branch waits on a network
                        // lookup instead of labelling the notification at once.
                        getCubeNotification = loadCubeNotification(notification, notificationType)
                    }
                }
            } else {
                getCubeNotification = Observable.just(notification)
            }

            return getCubeNotification
                .map { n -> n.toOptional() }
        }

    }

    /**
     * Emits the notification once: labelled with the cube name on success, and unchanged on a 404
     * or on any other error.
     */
    private fun loadCubeNotification(notification: Notification,
                                     notificationType: NotificationType): Observable<Notification> {
        return privateApi.getCubeById(notification.activity.targetId)
            .map {
                notification.setLabel(context.getString(notificationType.labelId, it.data.name));
                notification
            }
            .onErrorResumeNext(notFoundHandler(notification))
            .doOnError { logCubeLookupError(notification, notificationType, it) }
            // ignoring other errors
            .onErrorResumeNext(Single.just(notification))
            .toObservable()
    }

    private fun notFoundHandler(notification: Notification): Function<Throwable, Single<Notification>> {
        return Function { throwable -> onNotFound(notification, throwable) }
    }

    /**
     * A 404 becomes a normal emission of the unlabelled notification. Any other throwable, for
     * example an HttpException with code 500, is re-emitted, so the following doOnError logs it
     * before the final fallback.
     */
    private fun onNotFound(notification: Notification, throwable: Throwable): Single<Notification> {
        // handle 404 error here
        if (throwable is HttpException) {
            val code = throwable.code()

            if (code == 404) {
                return Single.just(notification)
            }
        }

        // rethrow exception
        return Single.error(throwable)
    }

    /**
     * The message includes the notification, the type name and its ordinal, and is passed to the
     * logger as a lambda.
     */
    private fun logCubeLookupError(notification: Notification, notificationType: NotificationType, throwable: Throwable) {
        PlottLogger.errorLazy(
            TAG,
            throwable
        ) {
            "Failed to getCubeById for notification = $notification notificationType = $notificationType(${notificationType.ordinal})"
        }
    }

    companion object {
        private const val TAG = "NotificationsRepository"
    }
}
