/*
 * Base class for the push notification use cases, plus the factory that picks one for each
 * incoming message. Factory.buildUseCase maps a RemoteMessage to a PushNotificationModel and
 * returns a subclass chosen by notification type, passing a channel to the subclasses that take
 * one. Subclasses call createNotificationBuilder, which asks getChannel for the channel id and
 * fills in the title, timestamp, large icon and sound from the shared push model. Each subclass
 * then adds its own text and intents. Each subclass supplies buildUseCaseObservable to emit
 * NotificationBundle items, and getContext and getPushNotification expose the two values fixed at
 * construction.
 */
package com.alnorel.android.push.messaging.usecase;

import android.app.Notification;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.symetec.PlottLogger;
import io.reactivex.schedulers.Schedulers;
import com.alnorel.android.R;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.domain.data.NotificationSoundType;
import com.alnorel.android.helpers.GlideImageHelper;
import com.alnorel.android.model.response.NotificationParameters;
import com.alnorel.android.push.helpers.NotificationCompatUtils;
import com.alnorel.android.push.messaging.NotificationBundle;
import com.alnorel.android.push.messaging.model.NotificationType;
import com.alnorel.android.push.messaging.model.AlnorelNotificationChannel;
import com.alnorel.android.push.messaging.model.PushNotificationModel;
import com.alnorel.android.screens.notifications.NotificationsRepository;
import com.alnorel.android.screens.rx.UseCase2;

public abstract class NotificationUseCase extends UseCase2<NotificationBundle> {

    public static final String LOG_TAG = "NotificationUseCase";

    /**
     * The android.resource URI names the package as a literal, so it resolves only while the
     * application id is com.alnorel.android.
     */
    private static final Uri SOUND_CAT = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://com.alnorel.android/" + R.raw.bite_02_ready);

    /**
     * Uses the same package-literal URI form as SOUND_CAT, pointing at the dog sound resource.
     */
    private static final Uri SOUND_DOG = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://com.alnorel.android/" + R.raw.bite_01_ready);

    @NonNull
    private final Context mContext;
    @NonNull
    private final PushNotificationModel mPushNotification;

    /* package */ NotificationUseCase(@NonNull final Context context,
                                      @NonNull final PushNotificationModel pushNotification) {
        // Both schedulers are trampoline, which runs queued work on the current thread without
        // switching threads.
        super(Schedulers.trampoline(), Schedulers.trampoline());
        mContext = context;
        mPushNotification = pushNotification;
    }

    /**
     * Only DOG and CAT set a custom sound URI; DEFAULT and any other value leave the builder's
     * sound unchanged.
     */
    private static void setupSound(@NonNull NotificationSoundType type,
                                   @NonNull NotificationCompat.Builder builder
    ) {
        switch (type) {
            case DOG:
                builder.setSound(SOUND_DOG);
                break;
            case CAT:
                builder.setSound(SOUND_CAT);
                break;
            case DEFAULT:
            default:
                break;
        }
    }

    @NonNull
    protected abstract AlnorelNotificationChannel getChannel();

    @NonNull
    protected NotificationCompat.Builder createNotificationBuilder() {
        // getChannel is abstract. If this ran from a constructor, subclasses such as
        // AlarmNotificationUseCase would be reached before their channel field is assigned.
        final NotificationCompat.Builder notificationBuilder =
                NotificationCompatUtils.createNotificationBuilder(mContext, getChannel().getId());

        // A null title falls back to the app name.
        if (mPushNotification.getTitle() != null) {
            notificationBuilder.setContentTitle(mPushNotification.getTitle());
        } else {
            notificationBuilder.setContentTitle(mContext.getString(R.string.app_name));
        }

        notificationBuilder.setWhen(System.currentTimeMillis());

        // Starts true and is cleared when there is no icon URL or the remote load returns null;
        // either case falls back to the launcher foreground drawable below.
        boolean isLoadImageSuccess = true;

        final NotificationParameters params = mPushNotification.getNotificationParameters();

        if (params != null && params.getIcon() != null) {
            final String icon = mPushNotification.getNotificationParameters().getIcon();
            // Blocks the calling thread while the remote image downloads.
            final Bitmap iconBitmap = GlideImageHelper.loadImageFromRemoteBlocking(mContext, icon);
            if (iconBitmap == null) {
                isLoadImageSuccess = false;
            } else {
                notificationBuilder.setLargeIcon(iconBitmap);
            }
        } else {
            isLoadImageSuccess = false;
        }

        if (!isLoadImageSuccess) {
            setDefaultLargeIcon(notificationBuilder);
        }

        final NotificationSoundType soundType = NotificationSoundType.fromFileName(mPushNotification.getSound());
        PlottLogger.debug(LOG_TAG, "soundType = " + soundType);
        // There are three outcomes. No sound name gives vibration only. A name mapped to DEFAULT
        // gives the system sound plus vibration. Any other type gets its custom URI from
        // setupSound plus vibration, and on that path setDefaults leaves out DEFAULT_SOUND, which
        // would replace the URI just set.
        if (mPushNotification.getSound() == null) {
            notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        } else {
            if (NotificationSoundType.DEFAULT.equals(soundType)) {
                notificationBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
            } else {
                setupSound(soundType, notificationBuilder);
                notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
            }
        }

        return notificationBuilder;
    }

    /**
     * Decodes the launcher foreground drawable on each call; it is used whenever no remote icon
     * was set.
     */
    private void setDefaultLargeIcon(NotificationCompat.Builder notificationBuilder) {
        Bitmap largeIcon = BitmapFactory.decodeResource(mContext.getResources(),
                R.drawable.nc_ic_launcher_foreground);
        notificationBuilder.setLargeIcon(largeIcon);
    }

    @NonNull
    protected Context getContext() {
        return mContext;
    }

    @NonNull
    protected PushNotificationModel getPushNotification() {
        return mPushNotification;
    }

    /**
     * Holds the mapper and repository shared across builds; only DefaultNotificationUseCase
     * receives the repository.
     */
    public static class Factory {

        @NonNull
        private final Mapper<RemoteMessage, PushNotificationModel> mMessageMapper;
        @NonNull
        private final NotificationsRepository mNotificationsRepository;

        public Factory(@NonNull Mapper<RemoteMessage, PushNotificationModel> messageMapper,
                       @NonNull NotificationsRepository notificationsRepository) {
            mMessageMapper = messageMapper;
            mNotificationsRepository = notificationsRepository;
        }

        @NonNull
        public NotificationUseCase buildUseCase(@NonNull Context context, @NonNull RemoteMessage message) {
            final PushNotificationModel pushNotificationModel = mMessageMapper.transform(message);
            final NotificationType notificationType = pushNotificationModel.getNotificationType();

            // Inactive types go straight to the stub, which emits nothing, before the switch is
            // consulted.
            if (!notificationType.isActive()) {
                return new StubNotificationUseCase(context, pushNotificationModel);
            }

            switch (notificationType) {
                case EMERGENCY_ALERT:
                case NEW_CARE_VIDEO_AVAILABLE:
                    return new CareVideoNotificationUseCase(
                            context,
                            pushNotificationModel,
                            AlnorelNotificationChannel.CHANNEL_CARE
                    );
                case PLAYED_WITH_YOUR_CUBE:
                    return new AlarmNotificationUseCase(
                            context,
                            pushNotificationModel,
                            AlnorelNotificationChannel.CHANNEL_MAIN
                    );
                case VET_PLUS_MORE_MESSAGE:
                    return new VetChatNotificationUseCase(
                            context,
                            pushNotificationModel,
                            AlnorelNotificationChannel.CHANNEL_VET_CHAT
                    );
                case SOUND_ALERT:
                case MOTION_DETECTION:
                    return new AlarmNotificationUseCase(
                            context,
                            pushNotificationModel,
                            AlnorelNotificationChannel.CHANNEL_CARE
                    );
                case BITES_NO_TREATS:
                case BITES_AUTO_SERVE:
                case BITES_LOW_TREATS:
                    return new NotManyTreatsNotificationUseCase(context, pushNotificationModel);
                case BITES_TREATS_REORDERING: {
                    return new TreatNotificationUseCase(context, pushNotificationModel);
                }
                case NEXT_IN_QUEUE:
                    return new StubNotificationUseCase(context, pushNotificationModel);
                case BITES_AUGER_JAMMED:
                    return new OpenDevicePreviewNotificationUseCase(
                            context,
                            pushNotificationModel,
                            AlnorelNotificationChannel.CHANNEL_MAIN,
                            false
                    );
                case FIRMWARE_UPDATE:
                    return new OpenDevicePreviewNotificationUseCase(
                            context,
                            pushNotificationModel,
                            AlnorelNotificationChannel.CHANNEL_MAIN,
                            false
                    );
                case FIRMWARE_UPDATED:
                    return new FirmwareUpdatedNotificationUseCase(
                            context,
                            pushNotificationModel
                    );
                case CARE_SCHEDULE_CHANGED:
                case CARE_SLEEP_AWAKE_SWITCHED:
                case CARE_SETTINGS_CHANGED:
                    return new OpenDevicePreviewNotificationUseCase(
                            context,
                            pushNotificationModel,
                            AlnorelNotificationChannel.CHANNEL_CARE,
                            true);
                case ADDED_AS_FRIEND:
                case ADDED_AS_FAMILY:
                case MARKETING_PROMO:
                    // With a push id of 0, the notification is built from the pushed message
                    // alone. Any other id makes DefaultNotificationUseCase fetch the record for
                    // that id, and it rejects ids below 1 after narrowing to int.
                    if (pushNotificationModel.getId() == 0) {
                        return new OnlyMessageNotificationUseCase(context, pushNotificationModel);
                    } else {
                        return new DefaultNotificationUseCase(context, pushNotificationModel, mNotificationsRepository);
                    }
                case TRACKER:
                    return new TrackerNotificationUseCase(context, pushNotificationModel, AlnorelNotificationChannel.CHANNEL_TRACKER);
                case OPEN_DEVICE_SCREEN:
                    return new OpenDevicePreviewNotificationUseCase(
                            context,
                            pushNotificationModel,
                            AlnorelNotificationChannel.CHANNEL_CARE,
                            false
                    );
                default:
                    // Unmapped types are logged with an exception naming the type id and still
                    // yield a stub, so this method always returns a use case.
                    PlottLogger.errorWithThrowable(
                            LOG_TAG,
                            new IllegalArgumentException("Notification type with Id = "
                                    + notificationType.getId() + " was not handled."),
                            "Notification type not handled"
                    );
                    return new StubNotificationUseCase(context, pushNotificationModel);
            }
        }
    }
}
