/*
 * Builds notifications from a notification record fetched again from the repository, using the
 * push id. buildUseCaseObservable checks the push id, loads that record, maps it through
 * RemoteNotificationFunc1 into a list of bundles and flattens the list, so bundles come out one at
 * a time. When groups are supported, a group summary comes out before its item. The mapper chooses
 * the layout from the target type and the event type: a family invite with Accept and Decline
 * actions, a firmware update, a user profile link, or a post link for every other target. Each
 * branch starts from the shared createBuilder and createOpenIntent.
 */
package com.alnorel.android.push.messaging;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import androidx.core.app.NotificationCompat;

import com.alnorel.android.R;
import com.alnorel.android.helpers.glide.GlideApp;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.TargetType;
import com.alnorel.android.push.NotificationContract;
import com.alnorel.android.push.action.NotificationActionService;
import com.alnorel.android.push.messaging.model.PushNotificationModel;
import com.alnorel.android.screens.notifications.INotificationsRepository;
import com.alnorel.android.screens.notifications.NotificationModel;
import com.alnorel.android.screens.petjournal.PetJournalEventType;
import com.alnorel.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.functions.Func1;

class DefaultNotificationUseCase extends NotificationUseCase {
    /**
     * Source of the full notification record for the push id. The constructor rejects null.
     */
    private final INotificationsRepository notificationsRepository;

    DefaultNotificationUseCase(Context context,
                               PushNotificationModel model,
                               INotificationsRepository notificationsRepository) {
        super(context, model);
        if (notificationsRepository == null) {
            throw new IllegalArgumentException("notificationsRepository shouldn't be null");
        }
        this.notificationsRepository = notificationsRepository;
    }

    @Override
    protected final NotificationChannel getChannel() {
        // Every layout built here uses the main channel, invites included.
        return NotificationChannel.CHANNEL_MAIN;
    }

    @Override
    protected Observable<NotificationBundle> buildUseCaseObservable() {
        // The push id is cut to 32 bits before the check. An id of 4294967296 becomes 0, and it
        // comes back as an error emission rather than a thrown exception.
        int notificationId = (int) model.getId();
        if (notificationId <= 0) {
            IllegalArgumentException exception =
                    new IllegalArgumentException("notification id should be positive: " + notificationId);
            return Observable.error(exception);
        }

        // Each record the repository emits becomes one list. An exception thrown inside the
        // mapper, such as a bad target type or a non-positive cube id on an invite, ends this
        // observable with an error.
        Observable<List<NotificationBundle>> bundleLists = notificationsRepository.getNotification(notificationId)
                .map(new RemoteNotificationFunc1());
        // Identity function: the list is already the Iterable that flatMapIterable needs, so its
        // order, summary first and then the item, is kept.
        Func1<List<NotificationBundle>, List<NotificationBundle>> flattenFunc =
                new Func1<List<NotificationBundle>, List<NotificationBundle>>() {
                    @Override
                    public List<NotificationBundle> call(List<NotificationBundle> notifications) {
                        return notifications;
                    }
                };

        // Emits the bundles of each list one by one
        return bundleLists.flatMapIterable(flattenFunc);
    }

    /**
     * Turns one fetched notification into the bundles to post. The user and alnorel targets branch
     * on type. Every other target type is handled as a post notification.
     */
    private class RemoteNotificationFunc1 implements Func1<NotificationModel, List<NotificationBundle>> {
        /**
         * Each branch returns one bundle, or two when it is grouped and groups are supported.
         */
        @Override
        public List<NotificationBundle> call(NotificationModel notificationModel) {

            // Enum.valueOf needs the exact constant name. An unknown string throws
            // IllegalArgumentException, and null throws NullPointerException.
            TargetType targetType = TargetType.valueOf(notificationModel.getTargetType());
            // Also cut to int. For invites and firmware updates this target id is the bundle id.
            int cubeId = (int) notificationModel.getTargetId();
            switch (targetType) {
                case user:
                case alnorel:
                    // Loaded once for every user and alnorel event, before branching on the event
                    // type. The call blocks, and it returns null if loading failed.
                    Bitmap largeIcon = loadLargeIcon(notificationModel);
                    int userId = (int) notificationModel.getUserId();
                    PetJournalEventType type = notificationModel.getEventType();
                    // An invite needs a positive cube id. Otherwise the whole record fails, with
                    // no fallback to opening the app.
                    if (PetJournalEventType.INVITED_AS_FAMILY == type) {
                        if (cubeId <= 0) {
                            throw new IllegalArgumentException("cubeId should be positive: " + cubeId);
                        }
                        Context applicationContext = context;
                        PushNotificationModel notification = model;

                        if (applicationContext == null) {
                            throw new IllegalArgumentException("context shouldn't be null");
                        }
                        if (cubeId <= 0) {
                            throw new IllegalArgumentException("cubeId should be positive: " + cubeId);
                        }
                        // One base intent serves both actions. The invite choice is added to this
                        // same object by each createInviteIntent call. Each PendingIntent records
                        // the extras present at its own call, so Accept keeps true even though the
                        // object then holds false.
                        Intent action = new Intent(applicationContext, NotificationActionService.class);
                        action.setAction("com.alnorel.android.push.ACTION_EXECUTE_IN_BACKGROUND");
                        action.putExtra("NOTIFICATION_EXTRA_CUBE_ID", cubeId);

                        PendingIntent acceptIntent = createInviteIntent(applicationContext, action, true);
                        PendingIntent declineIntent = createInviteIntent(applicationContext, action, false);

                        // Tapping the body only opens the app. Its request code comes from the
                        // push id, not the fetched record.
                        PendingIntent defaultIntent = PendingIntent.getService(applicationContext,
                                (int) notification.getId(), createOpenIntent(applicationContext),
                                PendingIntent.FLAG_CANCEL_CURRENT);

                        NotificationCompat.Builder builder = createBuilder();
                        builder.setContentText(notification.getMessage());
                        builder.setContentIntent(defaultIntent);
                        builder.addAction(R.drawable.ic_notification_accept,
                                applicationContext.getString(R.string.notification_accept), acceptIntent);
                        builder.addAction(R.drawable.ic_notification_decline,
                                applicationContext.getString(R.string.notification_decline), declineIntent);
                        // If the download failed, the default large icon from createBuilder is
                        // kept.
                        if (largeIcon != null) {
                            builder.setLargeIcon(largeIcon);
                        }

                        Notification firmwareNotification = builder.build();
                        // Keyed by the cube id, not the notification id.
                        NotificationBundle firmwareNotificationBundle = new NotificationBundle(cubeId, null, firmwareNotification);
                        return Collections.singletonList(firmwareNotificationBundle);

                    } else if (PetJournalEventType.FIRMWARE_UPDATE == type) {
                        // The fetched record's own id, not the push id. It serves as both the
                        // request code and the extra.
                        int notificationId = (int) notificationModel.getId();
                        Intent intent;
                        // A non-positive id is logged, and the tap then only opens the app. That
                        // same value is still used as the request code below.
                        if (notificationId <= 0) {
                            intent = createOpenIntent(context);
                            Logger.error(LogScopes.PUSH, "DefaultNotificationUseCase",
                                    "notificationId id must be positive: " + notificationId);
                        } else {
                            long firmwareNotificationId = notificationId;
                            if (context == null) {
                                throw new IllegalArgumentException("context shouldn't be null");
                            }
                            if (firmwareNotificationId < 1L) {
                                throw new IllegalArgumentException(
                                        "notificationId should be positive: " + firmwareNotificationId);
                            }
                            intent = createOpenIntent(context);
                            intent.putExtra("SYSTEM_NOTIFICATION_TYPE",
                                    NotificationContract.SystemNotificationType.FIRMWARE_UPDATE);
                            // Stored as a long extra, because firmwareNotificationId is a long.
                            intent.putExtra("NOTIFICATION_EXTRA_NOTIFICATION_ID", firmwareNotificationId);
                        }
                        PendingIntent defaultIntent = PendingIntent.getService(context,
                                notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT);

                        NotificationCompat.Builder builder = createBuilder();
                        builder.setContentText(model.getMessage());
                        // Unlike the other branches, there is no null check here. If the firmware
                        // icon failed to load, null replaces the default large icon that
                        // createBuilder set.
                        builder.setLargeIcon(largeIcon);
                        builder.setContentIntent(defaultIntent);
                        Notification firmwareNotification = builder.build();

                        // Keyed by the cube id, like the invite bundle.
                        NotificationBundle firmwareNotificationBundle = new NotificationBundle(cubeId, null,
                                firmwareNotification);
                        return Collections.singletonList(firmwareNotificationBundle);
                    } else {
                        Intent intent;
                        // Any other user/alnorel type links to a user profile. A non-positive user
                        // id falls back to just opening the app.
                        if (userId <= 0) {
                            intent = createOpenIntent(context);
                            Logger.error(LogScopes.PUSH, "DefaultNotificationUseCase",
                                    "user id must be positive: " + userId);
                        } else {
                            if (context == null) {
                                throw new IllegalArgumentException("context shouldn't be null");
                            }
                            if (userId <= 0) {
                                throw new IllegalArgumentException("userId should be positive: " + userId);
                            }
                            intent = createOpenIntent(context);
                            intent.putExtra("SYSTEM_NOTIFICATION_TYPE",
                                    NotificationContract.SystemNotificationType.USER_PROFILE);
                            // Stored as an int extra.
                            intent.putExtra("NOTIFICATION_EXTRA_PROFILE_ID", userId);
                        }

                        // The user id is the request code, so another notification for the same
                        // user replaces this PendingIntent.
                        PendingIntent defaultIntent = PendingIntent.getService(context, userId,
                                intent, PendingIntent.FLAG_CANCEL_CURRENT);

                        NotificationCompat.Builder builder = createBuilder();
                        builder.setContentText(model.getMessage());
                        builder.setContentIntent(defaultIntent);
                        if (largeIcon != null) {
                            builder.setLargeIcon(largeIcon);
                        }
                        // Items in GROUP_PROFILE stack under the summary that buildGroupSummary
                        // makes with the same group name.
                        builder.setGroup(NotificationGroup.GROUP_PROFILE.name());

                        Notification nextNotification = builder.build();
                        // Room for at most the summary and the item. The summary is added first,
                        // so it is emitted first.
                        List<NotificationBundle> pair = new ArrayList<>(2);
                        if (supportsNotificationGroups()) {
                            NotificationBundle groupSummaryBundle = buildGroupSummary(NotificationGroup.GROUP_PROFILE);
                            pair.add(groupSummaryBundle);
                        }
                        // The bundle id is the user id, while the post branch below uses the push
                        // id.
                        NotificationBundle notificationBundle = new NotificationBundle(userId, null, nextNotification);
                        pair.add(notificationBundle);
                        return pair;
                    }
                default:
                    // Every target type other than user and alnorel opens a post. A non-positive
                    // postId is logged and the notification only opens the app.
                    int postId = (int) notificationModel.getTargetId();
                    Intent intent;
                    if (postId <= 0) {
                        intent = createOpenIntent(context);
                        Logger.error(LogScopes.PUSH, "DefaultNotificationUseCase",
                                "post id must be positive: " + postId);
                    } else {
                        if (context == null) {
                            throw new IllegalArgumentException("context shouldn't be null");
                        }
                        if (postId <= 0) {
                            throw new IllegalArgumentException("postId should be positive: " + postId);
                        }
                        intent = createOpenIntent(context);
                        intent.putExtra("SYSTEM_NOTIFICATION_TYPE",
                                NotificationContract.SystemNotificationType.POST);
                        intent.putExtra("NOTIFICATION_EXTRA_POST_ID", postId);
                    }

                    // The post id is the request code, even when it is non-positive and the intent
                    // only opens the app.
                    PendingIntent defaultIntent = PendingIntent.getService(context, postId,
                            intent, PendingIntent.FLAG_CANCEL_CURRENT);

                    NotificationCompat.Builder builder = createBuilder();
                    builder.setContentText(model.getMessage());
                    builder.setContentIntent(defaultIntent);
                    // The post group is separate from the profile group, so each has its own
                    // summary.
                    builder.setGroup(NotificationGroup.GROUP_POST.name());

                    Notification nextNotification = builder.build();
                    List<NotificationBundle> pair = new ArrayList<>(2);
                    if (supportsNotificationGroups()) {
                        NotificationBundle groupSummaryBundle = buildGroupSummary(NotificationGroup.GROUP_POST);
                        pair.add(groupSummaryBundle);
                    }
                    // Keyed by the push id as a long, not by the post id used for the request
                    // code.
                    NotificationBundle notificationBundle = new NotificationBundle(model.getId(), null, nextNotification);
                    pair.add(notificationBundle);
                    return pair;
            }
        }

        /**
         * Firmware events get the bundled firmware drawable, and every other event gets the
         * actor's profile picture cropped to a circle. submit().get() blocks the calling thread
         * until Glide delivers the bitmap or fails.
         */
        private Bitmap loadLargeIcon(NotificationModel notificationModel) {
            try {
                if (notificationModel.getEventType() == PetJournalEventType.FIRMWARE_UPDATE) {
                    return GlideApp.with(context).asBitmap()
                            .load(R.drawable.ic_firmware)
                            .submit()
                            .get();
                } else {
                    return GlideApp.with(context).asBitmap().circleCrop()
                            .load(notificationModel.getActorProfilePicture())
                            .submit()
                            .get();
                }
            } catch (InterruptedException | ExecutionException e) {
                // Restores the interrupt flag that the blocking get cleared, so code further up
                // can still see the interruption.
                if (e instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
                Logger.warning(
                        LogScopes.PUSH,
                        "DefaultNotificationUseCase",
                        "Failed to load user profile image",
                        e
                );
            }
            // Null tells the caller that no icon is available. Most branches then keep the default
            // large icon.
            return null;
        }
    }

    /**
     * Adds the invite choice to the given intent, which changes the caller's object, and wraps the
     * intent in a service PendingIntent.
     */
    private static PendingIntent createInviteIntent(Context context,
                                                    Intent preparedIntent,
                                                    boolean isAccept) {
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        // The request code is twice the current time plus one for Decline, cut to its low 32 bits,
        // so it can be negative. It changes between invites instead of being tied to the cube id,
        // and Accept and Decline never share it.
        int code = (int) (System.currentTimeMillis() * 2 + (isAccept ? 0 : 1));
        // Worked example: if the clock reads 1000 ms, Accept gets 2000, and a Decline made in the
        // same millisecond gets 2001. Accept codes are even and Decline codes odd, even after the
        // cut to 32 bits.
        return PendingIntent.getService(
                context,
                code,
                preparedIntent
                        .putExtra("NOTIFICATION_EXTRA_INVITE_CHOICE", isAccept),
                PendingIntent.FLAG_CANCEL_CURRENT);
    }
}
