/*
 * Turns the extras of a push bundle into the Intent launched when the user taps a notification.
 * createNotificationIntent reads the SYSTEM_NOTIFICATION_TYPE value, and
 * buildSystemNotificationIntent switches on it to pick a target screen after checking the extras
 * that screen needs. The chosen intent is then wrapped by SplashActivity.createIntent with
 * new-task and clear-task flags. Care-video intents also take an origin from getCareTimelineOrigin
 * and a device-preview intent from buildDevicePreviewIntent. A null type, an unlisted type or
 * failed checks for CARE_VIDEO, TREAT, FIRMWARE_UPDATE or TRACKER give a null action intent.
 */
package com.alnorel.android.push.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetec.PlottLogger;
import com.alnorel.android.R;
import com.alnorel.android.helpers.web.BrowserHelper;
import com.alnorel.android.metrics.model.CareTimelineEventValue;
import com.alnorel.android.model.response.NotificationParameters;
import com.alnorel.android.push.NotificationContract;
import com.alnorel.android.screens.care.fullscreen.CareFullscreenVideoActivity;
import com.alnorel.android.screens.care.fullscreen.CareFullscreenVideoContract;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.screens.navigation.action.DevicePreviewNavigationAction;
import com.alnorel.android.screens.navigation.action.NavigationAction;
import com.alnorel.android.screens.navigation.action.TrackerNavigationAction;
import com.alnorel.android.screens.preview.timeline.TimelineItemType;
import com.alnorel.android.screens.profile.ui.UserProfileActivity;
import com.alnorel.android.ui.splash.SplashActivity;

/**
 * Has only static methods and no fields, so callers need no instance and no call order.
 */
public class NotificationActionMapper {

    /**
     * Builds the intent to attach to a notification. The action intent may be null, and it is
     * still handed to SplashActivity.createIntent, so a splash intent is returned even when no
     * target screen was chosen.
     */
    public static Intent createNotificationIntent(@NonNull Context context, @NonNull Bundle pushBundle) {
        // getSerializable returns null when the key is absent, which leads to a null action
        // intent; a value of another class makes this cast throw ClassCastException.
        NotificationContract.SystemNotificationType systemNotificationType =
                (NotificationContract.SystemNotificationType) pushBundle.getSerializable("SYSTEM_NOTIFICATION_TYPE");
        Intent actionIntent = buildSystemNotificationIntent(context, pushBundle, systemNotificationType);
        Intent notificationIntent = SplashActivity.createIntent(context, actionIntent);
        // NEW_TASK together with CLEAR_TASK starts the launch in a fresh task and drops any
        // activities already in it, so the app opens from the splash screen instead of on top of
        // whatever was open.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return notificationIntent;
    }

    /**
     * Builds the intent for the home screen's device preview of cubeId. It focuses on the daily
     * diary timeline item when isDailyDiary is true and on the care video item otherwise. The
     * care-video branch passes it along with the fullscreen config.
     */
    private static Intent buildDevicePreviewIntent(Context context, long cubeId, boolean isDailyDiary) {
        TimelineItemType timelineItemType =
            isDailyDiary ? TimelineItemType.DAILY_DIARY : TimelineItemType.CARE_VIDEO;
        final DevicePreviewNavigationAction action =
            new DevicePreviewNavigationAction.DevicePreview(timelineItemType);
        return MainNavigationActivity.createNavigationActionIntentForCube(
                context,
                cubeId,
                new NavigationAction.Home.DevicePreview(action));
    }

    /**
     * Chooses the metrics origin for a care video opened from a push. The continuous-view flag
     * wins over the type: with it set, even DAILY_DIARY gives PLAYLIST_PUSH. Without it, a null
     * type or GAME, SOUND, MOTION or PREMOTION give PUSH, GLASS_BREAKING and ALARM_SOUND give
     * EMERGENCY_PUSH, and DAILY_DIARY gives DAILY_DIARY_PUSH.
     */
    private static CareTimelineEventValue.Origin getCareTimelineOrigin(
            NotificationParameters.Type type,
            boolean isContinuousViewEnabled
    ) {
        if (isContinuousViewEnabled) {
            return CareTimelineEventValue.Origin.PLAYLIST_PUSH;
        } else if (type == null) {
            return CareTimelineEventValue.Origin.PUSH;
        } else {
            switch (type) {
                case GAME:
                case SOUND:
                case MOTION:
                case PREMOTION: {
                    return CareTimelineEventValue.Origin.PUSH;
                }
                case GLASS_BREAKING:
                case ALARM_SOUND: {
                    return CareTimelineEventValue.Origin.EMERGENCY_PUSH;
                }
                case DAILY_DIARY: {
                    return CareTimelineEventValue.Origin.DAILY_DIARY_PUSH;
                }
                // Any type value not listed above throws IncompatibleClassChangeError instead of
                // returning an origin.
                default: {
                    throw new IncompatibleClassChangeError();
                }
            }
        }
    }

    /**
     * Maps a system notification type to the intent of its target screen, reading from pushBundle
     * the extras each type needs. Returns null for a null type, for an unlisted type, and for
     * CARE_VIDEO, TREAT, FIRMWARE_UPDATE and TRACKER when their required extras fail the checks.
     * CAMERA and ALARM_EVENT instead fall back to the home page.
     */
    @Nullable
    private static Intent buildSystemNotificationIntent(@NonNull Context context,
                                                        @NonNull Bundle pushBundle,
                                                        @Nullable NotificationContract.SystemNotificationType type) {
        if (type == null) {
            return null;
        }
        Intent result;
        switch (type) {
            case USER_PROFILE: {
                result = UserProfileActivity.createIntent(context);
                break;
            }
            case CARE_VIDEO: {
                PlottLogger.debug("NotificationActionUseCase", "handling CARE_VIDEO " + pushBundle);
                // getLong and getBoolean return 0 and false for missing keys, so an absent id
                // fails the check below in the same way as an explicit 0.
                long cameraCubeId = pushBundle.getLong("NOTIFICATION_EXTRA_CUBE_ID");
                long careContentId = pushBundle.getLong("NOTIFICATION_EXTRA_CARE_CONTENT_ID");
                boolean isContinuousViewEnabled = pushBundle.getBoolean("EXTRA_IS_CONTINUOUS_VIEW_ENABLED");
                // This is null when the key is missing. In that case getCareTimelineOrigin picks
                // PUSH unless continuous view is on, and isDailyDiary stays false.
                NotificationParameters.Type notificationType = (NotificationParameters.Type) pushBundle.getSerializable("CARE_NOTIFICATION_TYPE");
                // Both ids must be at least 1. For example, cube id 12 with content id 0 logs the
                // error and returns null without building any intent.
                if (cameraCubeId < 1L || careContentId < 1L) {
                    PlottLogger.errorWithThrowable("NotificationActionUseCase",
                            new IllegalStateException("cameraCubeId && careContentId should be >= 1"
                                    + cameraCubeId + " " + careContentId),
                            "Error when buildNotificationActionIntent");
                    return null;
                }
                boolean isDailyDiary = (notificationType == NotificationParameters.Type.DAILY_DIARY);
                CareFullscreenVideoContract.Config config = new CareFullscreenVideoContract.Config(
                        cameraCubeId, careContentId,
                        null,
                        getCareTimelineOrigin(notificationType, isContinuousViewEnabled),
                        isDailyDiary,
                        null, null);
                // The device-preview intent for the same cube and diary mode is passed to the
                // fullscreen activity along with the config.
                result = CareFullscreenVideoActivity.Companion.createIntent(context, config, buildDevicePreviewIntent(context, cameraCubeId, isDailyDiary));
                break;
            }
            case CAMERA:
            case ALARM_EVENT: {
                long cameraCubeId = pushBundle.getLong("NOTIFICATION_EXTRA_CUBE_ID");
                // Both flags default to false. With neither set, the cube's device preview opens
                // on the care video item.
                boolean isNewDiary = pushBundle.getBoolean("EXTRA_OPEN_CARE_DIALOG_FLAG", false);
                boolean isNewDrs = pushBundle.getBoolean("EXTRA_OPEN_DRSEXTRA_OPEN_DRS", false);
                // A missing or non-positive cube id does not abort here. It logs a warning and
                // opens the home page, whereas TREAT, FIRMWARE_UPDATE and TRACKER return null in
                // the same case.
                if (cameraCubeId < 1) {
                    PlottLogger.warn("NotificationActionUseCase",
                            "Open NEW_CARE_VIDEO_AVAILABLE notification, but cubeId=" + cameraCubeId);

                    result = MainNavigationActivity.createIntentForPage(context, MainNavigationActivity.NavigationPage.HOME);
                    break;
                }
                // The diary flag is checked first, so if both flags are true only the care dialog
                // opens.
                if (isNewDiary) {
                    result = MainNavigationActivity.createCareDialogIntent(context, cameraCubeId);
                } else if (isNewDrs) {
                    result = MainNavigationActivity.createDrsDialogIntent(context, cameraCubeId);
                } else {
                    final DevicePreviewNavigationAction action =
                        new DevicePreviewNavigationAction.DevicePreview(TimelineItemType.CARE_VIDEO);
                    result = MainNavigationActivity.createNavigationActionIntentForCube(
                            context,
                            cameraCubeId,
                            new NavigationAction.Home.DevicePreview(action));
                }
                break;
            }
            case MARKETING: {
                // Uses the url_main_site string resource when the URL extra is absent or null.
                String urlToOpen = pushBundle.getString("NOTIFICATION_EXTRA_URL_LINK", context.getString(R.string.url_main_site));
                // URLs accepted by BrowserHelper.isAppDomainUrl stay in the app. Any other URL
                // becomes an ACTION_VIEW intent for whatever app handles it.
                if (BrowserHelper.isAppDomainUrl(urlToOpen)) {
                    result = MainNavigationActivity.createAlnorelUrlIntent(context, urlToOpen);
                } else {
                    result = new Intent(Intent.ACTION_VIEW, Uri.parse(urlToOpen));
                }
                break;
            }
            case TREAT: {
                long cubeId = pushBundle.getLong("NOTIFICATION_EXTRA_CUBE_ID");
                // A missing id reads as 0, so it is logged as an error and yields null, the same
                // rule FIRMWARE_UPDATE and TRACKER apply.
                if (cubeId < 1) {
                    PlottLogger.errorWithThrowable("NotificationActionUseCase",
                            new IllegalArgumentException("NOTIFICATION_EXTRA_CUBE_ID should have positive value: " + cubeId),
                            "Error when buildNotificationActionIntent");
                    return null;
                }
                result =  MainNavigationActivity.createIntentForCube(context, cubeId);
                break;
            }
            case FIRMWARE_UPDATE:{
                long cubeId = pushBundle.getLong("NOTIFICATION_EXTRA_CUBE_ID");
                if (cubeId < 1) {
                    PlottLogger.errorWithThrowable("NotificationActionUseCase",
                            new IllegalArgumentException("NOTIFICATION_EXTRA_CUBE_ID should have positive value: " + cubeId),
                            "Error when buildNotificationActionIntent");
                    return null;
                }
                // The soft version is required too. The home-page intent built next is passed to
                // the firmware info action as its up intent.
                String softVersion = pushBundle.getString("NOTIFICATION_EXTRA_SOFT_VERSION");
                if (softVersion == null) {
                    PlottLogger.errorWithThrowable("NotificationActionUseCase",
                            new IllegalArgumentException("NOTIFICATION_EXTRA_SOFT_VERSION should not be null"),
                            "Error when buildNotificationActionIntent");
                    return null;
                }
                Intent upIntent = MainNavigationActivity.createIntentForPage(context, MainNavigationActivity.NavigationPage.HOME);
                result = MainNavigationActivity.createNavigationActionIntent(context, new NavigationAction.FirmwareUpdateInfoScreen(cubeId, softVersion, upIntent));
                break;
            }
            case VET_CHAT: {
                // The chat id comes from the same URL-link key that MARKETING reads. It is not
                // checked, so a missing key passes null to createVetChatIntent.
                String chatId = pushBundle.getString("NOTIFICATION_EXTRA_URL_LINK");
                result = MainNavigationActivity.createVetChatIntent(context, chatId);
                break;
            }
            case FAMILY_INVITE: {
                result = MainNavigationActivity.createIntentForPage(context, MainNavigationActivity.NavigationPage.PET_JOURNAL);
                break;
            }
            case TRACKER: {
                long cubeId = pushBundle.getLong("NOTIFICATION_EXTRA_CUBE_ID");
                if (cubeId < 1) {
                    PlottLogger.errorWithThrowable("NotificationActionUseCase",
                            new IllegalArgumentException("NOTIFICATION_EXTRA_CUBE_ID should have positive value: " + cubeId),
                            "Error when buildNotificationActionIntent");
                    return null;
                }
                // Opens the tracker dashboard inside the home screen for this cube, using the
                // single shared OpenTrackerDashboard action object.
                result = MainNavigationActivity.createNavigationActionIntentForCube(
                        context,
                        cubeId,
                        new NavigationAction.Home.Tracker(
                                TrackerNavigationAction.OpenTrackerDashboard.INSTANCE
                        )
                );
                break;
            }
            // Types not listed above are logged and yield a null intent instead of throwing,
            // unlike the default branch of getCareTimelineOrigin.
            default: {
                PlottLogger.errorWithThrowable("NotificationActionUseCase",
                        new IllegalArgumentException("Unknown notification type = " + type),
                        "Unknown notification type");
                result = null;
                break;
            }
        }

        return result;
    }

}
