package com.alnorel.android.helpers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Builds the intents that leave the app: a web address or app link, and the system notification
 * settings of this app.
 */
public class IntentHelper {

    /**
     * A VIEW intent for the given url, started in a new task so it can be used from any context.
     */
    public static Intent createUrlIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent createIntent(String url) {
        return createUrlIntent(url);
    }

    /**
     * Whether some installed app can open the url.
     */
    public static boolean canHandleUrl(Context context, String url) {
        return createUrlIntent(url).resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean isResolvable(Context context, String url) {
        return !context.getPackageManager()
                .queryIntentActivities(createUrlIntent(url), PackageManager.MATCH_DEFAULT_ONLY)
                .isEmpty();
    }

    /**
     * Opens the notification settings of this app; before Android 8 the app details screen, which
     * holds the same switch.
     */
    public static void openNotificationSettings(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
