/*
 * Base for the push notification use cases. It holds the context and the push model, and it gives
 * subclasses a preconfigured NotificationCompat builder, a group summary builder and the open
 * intent they wrap in PendingIntents. Each subclass picks its channel through getChannel, which
 * both builders read for the channel id. Sound depends on the push model and the stored
 * notification sound setting. The nested enums hold the group ids and the channel data that
 * NotificationChannelsUseCase turns into system channels.
 */
package com.alnorel.android.push.messaging;

import android.annotation.TargetApi;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.alnorel.android.R;
import com.alnorel.android.domain.data.NotificationSoundType;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.push.action.NotificationActionService;
import com.alnorel.android.push.messaging.model.PushNotificationModel;
import com.alnorel.android.repositories.NotificationSettingsRepository;
import com.alnorel.android.screens.UseCase;
import com.alnorel.android.screens.notifications.INotificationsRepository;
import com.alnorel.logger.Logger;

import rx.schedulers.Schedulers;

abstract class NotificationUseCase extends UseCase<NotificationBundle> {
    /**
     * Shared with subclasses and never null after the constructor.
     */
    final Context context;
    final PushNotificationModel model;

    NotificationUseCase(Context context, PushNotificationModel model) {
        super(Schedulers.immediate(), Schedulers.immediate());
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        if (model == null) {
            throw new IllegalArgumentException("pushNotification shouldn't be null");
        }
        this.context = context;
        this.model = model;
    }

    protected final NotificationCompat.Builder createBuilder() {
        // Each call makes a new builder and decodes the large icon again. Callers then add their
        // own text, content intent and group.
        NotificationCompat.Builder nextBuilder = new NotificationCompat.Builder(context, getChannel().channelId);

        nextBuilder.setTicker(context.getString(R.string.push_message_ticker_one));
        nextBuilder.setContentTitle(context.getString(R.string.push_message_title_one));
        nextBuilder.setWhen(System.currentTimeMillis());
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_push_large_icon);
        nextBuilder.setLargeIcon(largeIcon);
        nextBuilder.setSmallIcon(R.drawable.ic_push_small_icon);
        nextBuilder.setColor(ContextCompat.getColor(context, R.color.color_main_orange_notification));
        nextBuilder.setAutoCancel(true);

        NotificationSettingsRepository settingsRepository = new NotificationSettingsRepository(
                PreferenceManager.getDefaultSharedPreferences(context));
        // blockingGet waits on the calling thread for the stored sound choice.
        NotificationSoundType soundType = settingsRepository.getNotificationSound().blockingGet();

        Logger.info(LogScopes.PUSH, "NotificationUseCase",
                "hasSound = " + (model.getSound() != null) + " soundType = " + soundType);
        // Sound selection: a push without sound only vibrates, whatever the setting. With sound,
        // DEFAULT uses the system sound with vibration. DOG and CAT use their own URIs with
        // vibration. Any other type vibrates with no sound.
        if (model.getSound() == null) {
            // Vibration only
            nextBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        } else {
            if (NotificationSoundType.DEFAULT.equals(soundType)) {
                // Default system sound and vibration
                nextBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
            } else {
                // Custom sound and vibration
                if (soundType == null) {
                    // DEFAULT.equals(null) is false, so a missing setting reaches this check and
                    // throws, but only for pushes that carry a sound.
                    throw new IllegalArgumentException("soundType shouldn't be null");
                }
                switch (soundType) {
                    case DOG:
                        nextBuilder.setSound(dogSoundUri);
                        break;
                    case CAT:
                        nextBuilder.setSound(catSoundUri);
                        break;
                    default:
                        break;
                }
                // DEFAULT_SOUND is left out here, so the URI from setSound stays in effect instead
                // of the system sound.
                nextBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
            }
        }
        return nextBuilder;
    }

    protected static boolean supportsNotificationGroups() {
        // Notification groups with summaries need API 24 or higher. Below that, callers post only
        // the item.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * Builds a summary with only an icon and color. It is tied to its children by the group name,
     * and the groupId is passed as its bundle id, so GROUP_POST gives -2.
     */
    protected final NotificationBundle buildGroupSummary(NotificationGroup group) {
        if (group == null) {
            throw new IllegalArgumentException("group shouldn't be null");
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getChannel().channelId);

        builder.setGroupSummary(true);
        builder.setSmallIcon(R.drawable.ic_push_small_icon);
        builder.setColor(ContextCompat.getColor(context, R.color.color_main_orange_notification));
        builder.setGroup(group.name());

        Notification summaryNotification = builder.build();
        return new NotificationBundle(group.groupId, null, summaryNotification);
    }

    private static final Uri catSoundUri = Uri.parse("android.resource://com.alnorel.android/2131689472");
    private static final Uri dogSoundUri = Uri.parse("android.resource://com.alnorel.android/2131689473");

    /**
     * An explicit intent to NotificationActionService with the open action. Callers add extras,
     * and because extras are ignored when PendingIntents are matched, each caller's request code
     * keeps them apart.
     */
    protected static Intent createOpenIntent(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        Intent openService = new Intent(context, NotificationActionService.class);
        openService.setAction("com.alnorel.android.push.ACTION_NOTIFICATION_OPEN");
        return openService;
    }

    /**
     * Called by createBuilder and buildGroupSummary. Subclasses that take a channel in the
     * constructor set it there, before either builder is used.
     */
    protected abstract NotificationChannel getChannel();

    /**
     * Holds the mapper from a Firebase RemoteMessage to a PushNotificationModel, and the
     * notifications repository. It rejects null for either one.
     */
    public static class Factory {
        final Mapper<com.google.firebase.messaging.RemoteMessage, PushNotificationModel> messageMapper;
        final INotificationsRepository notificationsRepository;

        public Factory(Mapper<com.google.firebase.messaging.RemoteMessage, PushNotificationModel> messageMapper,
                       INotificationsRepository notificationsRepository) {
            if (messageMapper == null) {
                throw new IllegalArgumentException("messageMapper shouldn't be null");
            }
            if (notificationsRepository == null) {
                throw new IllegalArgumentException("notificationsRepository shouldn't be null");
            }
            this.messageMapper = messageMapper;
            this.notificationsRepository = notificationsRepository;
        }
    }

    /**
     * name() is the group key set on items and summaries. groupId is the summary's bundle id.
     */
    enum NotificationGroup {
        GROUP_PROFILE(-1),
        GROUP_POST(-2);

        NotificationGroup(int groupId) {
            this.groupId = groupId;
        }

        final int groupId;
    }

    @TargetApi(24)
    enum NotificationChannel {
        CHANNEL_MAIN (
                "channel_main",
                R.string.notification_channel_main_name,
                android.app.NotificationManager.IMPORTANCE_DEFAULT
        ),
        CHANNEL_CARE (
                "channel_care",
                R.string.notification_channel_care_name,
                android.app.NotificationManager.IMPORTANCE_HIGH
        );

        NotificationChannel(String channelId, int nameResId, int importance) {
            this.channelId = channelId;
            this.nameResId = nameResId;
            this.importance = importance;
        }

        final String channelId;
        final int nameResId;
        final int importance;
    }
}
