/*
 * Converts network notification entities into NotificationModel instances. The single-item
 * transform reads the notification's activity and copies the actor's name, picture and id, the
 * target's picture, the verb, the target id and type, and a parsed activity type. It maps the verb
 * to a journal event type, then hands everything to the model constructor, which enforces the
 * required fields. The list transform applies this to each element in order.
 */
package com.alnorel.android.screens.notifications;

import androidx.annotation.NonNull;

import com.symetec.PlottLogger;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.feed.Activity;
import com.alnorel.android.core.network.entity.notifications.Notification;
import com.alnorel.android.core.network.entity.user.UserProfile;
import com.alnorel.android.model.NotificationType;
import com.alnorel.android.screens.petjournal.PetJournalEventType;

import java.util.ArrayList;
import java.util.List;

public class NotificationsMapper implements Mapper<Notification, NotificationModel> {
    /**
     * Package-private, so instances come from code in this package, such as the factory below.
     */
    NotificationsMapper() {
    }

    @NonNull
    @Override
    public NotificationModel transform(@NonNull Notification notification) {
        // @NonNull is not enforced at runtime, so null is rejected explicitly.
        if (notification == null) {
            throw new IllegalArgumentException("notification shouldn't be null");
        }

        final Activity activity = notification.getActivity();
        if (activity == null) {
            throw new IllegalArgumentException("notification activity shouldn't be null");
        }

        // These defaults remain when actor is null. NotificationModel rejects a null
        // username, picture or targetType and a zero userId or targetId, so such input makes
        // transform throw IllegalArgumentException.
        String username = null;
        int userId = 0;
        String notificationType = null;
        String extraText = null;
        String userPicture = null;
        String extraName = null;
        String targetType = null;
        String targetPicture = null;
        long targetId = 0;
        Activity.ActivityType activityType = null;

        if (activity != null) {
            final UserProfile actor = activity.getActor();
            if (actor != null) {
                username = actor.getUsername();
                userPicture = actor.getProfilePicture();
                userId = actor.getId();
            }
            final UserProfile target = activity.getTarget();
            if (target != null) {
                targetPicture = target.getProfilePicture();
            }
            notificationType = activity.getVerb();
            targetId = activity.getTargetId();
            targetType = activity.getTargetType();
            activityType = Activity.ActivityType.parse(activity.getActivityType());
        }

        PetJournalEventType eventType = null;
        try {
            // Enum.valueOf needs the verb to equal a NotificationType constant name exactly: a
            // null verb raises NullPointerException and an unknown one raises
            // IllegalArgumentException. Either of these, or a failure inside convert, is logged
            // and leaves eventType null, which the model allows.
            eventType = PetJournalEventType.convert(NotificationType.valueOf(notificationType));
        } catch (Exception ex) {
            PlottLogger.errorWithThrowable(TAG, ex, "Can't get NotificationType from " + notificationType);
        }

        // Arguments are positional and several are Strings, so reordering them still compiles but
        // stores values in the wrong fields.
        return new NotificationModel(
                userPicture,
                targetPicture,
                notification.getLabel(),
                eventType,
                username,
                extraName,
                targetType,
                targetId,
                notification.isSeen(),
                notification.getId(),
                userId,
                activity.getObjectId(),
                activity.getCreatedAt(),
                extraText,
                activityType,
                activity.getData()
        );
    }

    @NonNull
    @Override
    public List<NotificationModel> transform(@NonNull List<Notification> notificationList) {
        if (notificationList == null) {
            throw new IllegalArgumentException("notificationList shouldn't be null");
        }
        final List<NotificationModel> models = new ArrayList<>(notificationList.size());
        for (Notification entity : notificationList) {
            // Any element that throws ends the whole call, and no partial list is returned.
            models.add(transform(entity));
        }
        return models;
    }

    private static final String TAG = "NotificationsMapper";
}
