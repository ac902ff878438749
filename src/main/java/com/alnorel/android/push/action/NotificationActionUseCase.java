/*
 * Turns a notification's open intent into the Intent of the screen to show, chosen by the
 * SYSTEM_NOTIFICATION_TYPE extra. The caller must set the intent field before execute, because
 * buildUseCaseObservable reads it. Each type reads its own id or URL extra, checks it, and emits a
 * single Intent. Invalid ids throw IllegalArgumentException, with one exception: a bad camera or
 * alarm cube id falls back to the home page. Intents without extras, and unknown types, yield an
 * empty observable.
 */
package com.alnorel.android.push.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alnorel.android.R;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.push.NotificationContract;
import com.alnorel.android.screens.UseCase;
import com.alnorel.android.screens.camera.settings.firmware.FirmwareInfoActivity;
import com.alnorel.android.screens.drs.TreatReorderingActivity;
import com.alnorel.android.screens.navigation.MainNavigationActivity;
import com.alnorel.android.screens.post.SinglePostActivity;
import com.alnorel.android.screens.profile.UserProfileActivity;
import com.alnorel.logger.Logger;

import rx.Observable;
import rx.schedulers.Schedulers;

public class NotificationActionUseCase extends UseCase<Intent> {

    private final Context appContext;
    /**
     * Package-visible so the presenter can set it just before execute. It is read only when the
     * observable is built.
     */
    Intent intent;


    NotificationActionUseCase(Context context) {
        super(Schedulers.immediate(), Schedulers.immediate());
        if (context == null) {
            throw new IllegalArgumentException("context shouldn't be null");
        }
        // Keeps the application context, not the one passed in, so the use case holds no reference
        // to the caller's context.
        this.appContext = context.getApplicationContext();
    }

    @Override
    protected Observable<Intent> buildUseCaseObservable() {
        final Intent result;
        Bundle extras;

        if (intent == null) {
            throw new IllegalArgumentException("mIntent shouldn't be null");
        }

        extras = intent.getExtras();

        // An intent with no extras emits nothing, so ActionSubscriber gets no onNext and no screen
        // opens.
        if (extras == null) {
            return Observable.empty();
        }

        final NotificationContract.SystemNotificationType systemNotificationType =
                (NotificationContract.SystemNotificationType) intent.getSerializableExtra("SYSTEM_NOTIFICATION_TYPE");

        switch (systemNotificationType) {
            case POST:
                final int postId = extras.getInt("NOTIFICATION_EXTRA_POST_ID");
                if (postId <= 0) {
                    throw new IllegalArgumentException("NOTIFICATION_EXTRA_POST_ID should have positive value: "
                            + postId);
                }
                result = SinglePostActivity.createIntent(appContext , postId);
                break;

            case CAMERA:
            case ALARM_EVENT:
                // getLong returns 0 when the key is missing. 0 is below 1, so a missing cube id
                // takes the warning path and opens HOME, not a cube-specific screen.
                final long cubeId = extras.getLong("NOTIFICATION_EXTRA_CUBE_ID");
                if (cubeId < 1) {
                    Logger.warn(LogScopes.PUSH, "NotificationActionUseCase",
                            "Open NEW_CARE_VIDEO_AVAILABLE notification, but cubeId=" + cubeId);

                    return Observable.just(MainNavigationActivity.createIntent(appContext, MainNavigationActivity.NavigationPage.HOME));
                }

                result = MainNavigationActivity.createIntent(appContext, cubeId);

                break;

            case TREAT:
                final long cubeId2 = extras.getLong("NOTIFICATION_EXTRA_CUBE_ID");
                // Unlike the camera case, a missing or non-positive cube id here throws instead of
                // falling back.
                if (cubeId2 < 1) {
                    throw new IllegalArgumentException("NOTIFICATION_EXTRA_CUBE_ID should have positive value: "
                        + cubeId2);
                }
                result = TreatReorderingActivity.createIntent(appContext, cubeId2);
                break;

            case FIRMWARE_UPDATE:
                final long nId = extras.getLong("NOTIFICATION_EXTRA_NOTIFICATION_ID");
                if (nId < 1) {
                    throw new IllegalArgumentException("NOTIFICATION_EXTRA_NOTIFICATION_ID should have positive value: "
                            + nId);
                }
                result = FirmwareInfoActivity.createIntent(appContext, nId);
                break;

            case MARKETING:
                // The product URL from resources is used only when the URL extra is absent.
                final String link = extras.getString("NOTIFICATION_EXTRA_URL_LINK",
                        appContext.getString(R.string.product_url));
                result = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                break;

            case USER_PROFILE:
                // getInt returns 0 for a missing key, so a profile notification without an id
                // throws here.
                final int profileId = extras.getInt("NOTIFICATION_EXTRA_PROFILE_ID");
                if (profileId <= 0) {
                    throw new IllegalArgumentException("NOTIFICATION_EXTRA_PROFILE_ID should have positive value: "
                            + profileId);
                }
                result = UserProfileActivity.createIntent(appContext, profileId, null);
                break;

            // Types not listed above are logged through Logger.wtf and produce an empty
            // observable, like the no-extras case.
            default:
                Logger.wtf(LogScopes.PUSH, "NotificationActionUseCase", "Unknown notification type");
                return Observable.empty();
        }

        // Every case that breaks out of the switch has assigned result, so exactly one Intent is
        // emitted.
        return Observable.just(result);
    }

}
