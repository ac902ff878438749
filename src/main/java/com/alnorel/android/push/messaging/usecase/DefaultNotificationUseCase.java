/*
 * Turns a friend, family or marketing push with a nonzero id into a notification built from a
 * record fetched from NotificationsRepository. buildUseCaseObservable checks the id, fetches the
 * record and passes it through RemoteNotificationFunc1, which loads the actor's avatar and picks a
 * builder by event type. A family invite gets a content intent plus confirm and cancel actions
 * aimed at FamilyInviteActionService. A friend invite gets a single intent that opens the user
 * profile. Each path emits one NotificationBundle keyed by the record's object id, and any other
 * record ends the stream with an error.
 */
package com.alnorel.android.push.messaging.usecase;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.symetec.PlottLogger;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import com.alnorel.android.R;
import com.alnorel.android.helpers.glide.AlnorelGlide;
import com.alnorel.android.model.TargetType;
import com.alnorel.android.push.NotificationContract;
import com.alnorel.android.push.action.FamilyInviteActionService;
import com.alnorel.android.push.action.NotificationActionMapper;
import com.alnorel.android.push.messaging.NotificationBundle;
import com.alnorel.android.push.messaging.model.AlnorelNotificationChannel;
import com.alnorel.android.push.messaging.model.PushNotificationModel;
import com.alnorel.android.screens.notifications.NotificationModel;
import com.alnorel.android.screens.notifications.NotificationsRepository;
import com.alnorel.android.screens.petjournal.PetJournalEventType;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.collections.CollectionsKt;

public class DefaultNotificationUseCase extends NotificationUseCase {

    private static final String LOG_TAG = "DefaultNotificationUseCase";

    /**
     * Source of the notification record, looked up by the push id; the factory supplies it.
     */
    @NonNull
    private final NotificationsRepository mNotificationsRepository;

    /* package */ DefaultNotificationUseCase(@NonNull final Context context,
                                             @NonNull final PushNotificationModel pushNotification,
                                             @NonNull final NotificationsRepository notificationsRepository) {
        super(context, pushNotification);
        mNotificationsRepository = notificationsRepository;
    }

    @NonNull
    private Notification configureFamilyInviteNotification(
            @IntRange(from = 1L) long cubeId,
            @Nullable String tag,
            @Nullable Bitmap largeIcon) {
        // Thrown synchronously; when called from apply, map catches the exception and it surfaces
        // as an error of the observable.
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId should be positive: " + cubeId);
        }

        final Context context = getContext();
        final PushNotificationModel pushNotification = getPushNotification();

        // Both action PendingIntents come from this one base intent, built from the cube id and
        // tag, and differ only in the choice extra.
        final Intent baseIntent = createFamilyInviteIntent(context, cubeId, tag);
        final PendingIntent acceptPendingIntent = createChoicePendingIntent(context, baseIntent, true);
        final PendingIntent declinePendingIntent = createChoicePendingIntent(context, baseIntent, false);

        // Request code for the content intent: the push id when positive, else a random int.
        final int notificationId = pushNotification.getId() > 0L
                ? (int) pushNotification.getId()
                : ThreadLocalRandom.current().nextInt();

        final Bundle extras = new Bundle();
        extras.putSerializable("SYSTEM_NOTIFICATION_TYPE", NotificationContract.SystemNotificationType.FAMILY_INVITE);

        final Intent intent = NotificationActionMapper.createNotificationIntent(context, extras);
        final PendingIntent contentPendingIntent = PendingIntent.getActivity(
                context,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        final NotificationCompat.Builder builder = createNotificationBuilder();
        builder.setContentText(pushNotification.getMessage());
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(getPushNotification().getMessage()));

        builder.setContentIntent(contentPendingIntent);
        // Confirm is wired to the accept intent (choice true) and cancel to the decline intent
        // (choice false).
        builder.addAction(R.drawable.baseline_check_circle_box_white_24, context.getString(R.string.btn_confirm), acceptPendingIntent);
        builder.addAction(R.drawable.baseline_close_circle_box_white_24, context.getString(R.string.btn_cancel), declinePendingIntent);
        // Without an avatar, the large icon already set by createNotificationBuilder stays in
        // place.
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }

        return builder.build();
    }

    @NonNull
    private static PendingIntent createChoicePendingIntent(
            @NonNull Context context,
            @NonNull Intent baseIntent,
            boolean withChoice
    ) {
        // The int cast keeps only the low 32 bits of the clock, so the value may be negative; for
        // a cast value of 1000, accept uses request code 1000 and decline uses 1001.
        final Intent intent = baseIntent.putExtra("NOTIFICATION_EXTRA_INVITE_CHOICE", withChoice);
        // Distinct request codes keep the accept and decline intents from replacing each other
        return PendingIntent.getService(
                context,
                (int) System.currentTimeMillis() + (withChoice ? 0 : 1),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
    }

    @NonNull
    private static Intent createFamilyInviteIntent(
            @NonNull Context context,
            @IntRange(from = 1L) long cubeId,
            @Nullable String tag
    ) {
        // Rejects a cube id below 1 before it is handed to the service intent.
        if (cubeId < 1) {
            throw new IllegalArgumentException("cubeId should be positive: " + cubeId);
        }
        return FamilyInviteActionService.createIntent(context, cubeId, tag);
    }

    @NonNull
    private static Intent createProfileIntent(@NonNull Context context) {
        final Bundle extras = new Bundle();
        extras.putSerializable("SYSTEM_NOTIFICATION_TYPE", NotificationContract.SystemNotificationType.USER_PROFILE);

        return NotificationActionMapper.createNotificationIntent(context, extras);
    }

    @NonNull
    private Notification createProfileNotification(@Nullable Bitmap largeIcon) {
        final Context context = getContext();
        final Intent intent = createProfileIntent(context);

        // The profile notification ignores the push id and always uses a random request code.
        final int notificationId = ThreadLocalRandom.current().nextInt();

        final PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                notificationId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        final NotificationCompat.Builder builder = createNotificationBuilder();
        builder.setContentText(getPushNotification().getMessage());
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(getPushNotification().getMessage()));
        builder.setContentIntent(pendingIntent);

        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }

        return builder.build();
    }

    @NonNull
    @Override
    protected Observable<NotificationBundle> buildUseCaseObservable() {
        // The long id is narrowed to int before the check, so 3000000000 becomes -1294967296 and
        // is rejected; 0 and negative ids are rejected too.
        final int notificationId = (int) getPushNotification().getId();
        if (notificationId < 1) {
            // Returned as an observable error rather than thrown, so the caller gets a failed
            // stream and the repository is never queried.
            return Observable.error(new IllegalArgumentException("notification id should be positive: "
                    + notificationId));
        }
        // map turns each fetched record into a one-element list, and flattenAsObservable emits
        // that list's bundle as a single item; exceptions from apply become stream errors.
        return mNotificationsRepository
                .getNotification(notificationId)
                .map(new RemoteNotificationFunc1())
                .flattenAsObservable(list -> list);
    }

    @NonNull
    @Override
    protected AlnorelNotificationChannel getChannel() {
        // Unlike the alarm use case, this one always posts on the main channel.
        return AlnorelNotificationChannel.CHANNEL_MAIN;
    }

    /**
     * Runs per fetched notification. Anything other than a user or alnorel invite throws.
     */
    private class RemoteNotificationFunc1 implements Function<NotificationModel, List<NotificationBundle>> {

        @Nullable
        private Bitmap getLargeIcon(@NonNull NotificationModel notification) {
            Bitmap largeIcon;
            try {
                // submit().get() blocks the current thread until Glide delivers the avatar bitmap
                // or fails.
                largeIcon = AlnorelGlide.loadAvatarBitmap(
                        getContext(),
                        notification.getActorProfilePicture()
                )
                        .submit()
                        .get();
            } catch (InterruptedException | ExecutionException e) {
                // Catching InterruptedException clears the thread's interrupt flag, so it is set
                // again here for code further up the thread to see.
                if (e instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
                PlottLogger.errorWithThrowable(LOG_TAG, e, "Failed to load user profile image");
                largeIcon = null;
            }
            return largeIcon;
        }

        @Override
        public List<NotificationBundle> apply(NotificationModel notification) {
            // valueOf throws IllegalArgumentException for a target type string that matches no
            // constant, and map turns that into a stream error.
            TargetType targetType = TargetType.valueOf(notification.getTargetType());
            long cubeId = notification.getObjectId();
            String tag = getPushNotification().getTag();
            Bitmap largeIcon;
            if (targetType == TargetType.user || targetType == TargetType.alnorel) {
                // The avatar is loaded before the event type is checked, so it is fetched even for
                // events that end in the exception below.
                largeIcon = getLargeIcon(notification);
                PetJournalEventType eventType = notification.getEventType();
                if (PetJournalEventType.INVITED_AS_FAMILY == eventType) {
                    // The bundle id is the record's object id, the same value used as the cube id
                    // for the invite actions.
                    return Collections.singletonList(new NotificationBundle(
                            cubeId,
                            tag,
                            configureFamilyInviteNotification(cubeId, tag, largeIcon)
                    ));
                }
                if (PetJournalEventType.INVITED_AS_FRIEND == eventType) {
                    return CollectionsKt.listOf(new NotificationBundle(
                            cubeId,
                            tag,
                            createProfileNotification(largeIcon)
                    ));
                }
            }
            // Reached for other target types and for user or alnorel events other than the two
            // invites.
            throw new IllegalStateException("Unknown notification type!");
        }
    }
}
