// Stand-in for XXPermissions (com.github.getActivity:XXPermissions), written for this project; it is
// not the real library. It checks and requests runtime permissions through the platform
// (ContextCompat.checkSelfPermission, Activity.requestPermissions via a headless fragment) and
// reports the answer to the app's OnPermissionCallback. Only the members the app calls are here.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    @NonNull
    public static XXPermissions with(@NonNull Context context) {
        return new XXPermissions(context);
    }

    @NonNull
    public XXPermissions permission(@NonNull String... permissions) {
        return permission(Arrays.asList(permissions));
    }

    @NonNull
    public XXPermissions permission(@NonNull List<String> permissions) {
        for (String permission : permissions) {
            if (!this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    /**
     * Asks for the added permissions. Those already granted are not asked for again; when all are,
     * the callback hears onGranted(all, true) at once.
     */
    public void request(@NonNull OnPermissionCallback callback) {
        if (permissions.isEmpty()) {
            throw new IllegalArgumentException("No permission was added to the request");
        }
        List<String> requested = new ArrayList<>(permissions);
        if (isGranted(context, requested)) {
            callback.onGranted(requested, true);
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null) {
            throw new IllegalArgumentException("The context must be an Activity or wrap one");
        }
        List<String> toAsk = new ArrayList<>();
        for (String permission : requested) {
            String platform = platformPermission(permission);
            if (platform != null && !toAsk.contains(platform) && !isGranted(activity, permission)) {
                toAsk.add(platform);
            }
        }
        if (toAsk.isEmpty()) {
            // What is left has no runtime prompt (notifications below Android 13): report it as is.
            deliver(activity, requested, callback);
            return;
        }
        PermissionFragment.request(activity, toAsk, () -> deliver(activity, requested, callback));
    }

    private static void deliver(Activity activity, List<String> requested, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : requested) {
            (isGranted(activity, permission) ? granted : denied).add(permission);
        }
        if (denied.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
        boolean doNotAskAgain = false;
        for (String permission : denied) {
            String platform = platformPermission(permission);
            if (platform == null || !activity.shouldShowRequestPermissionRationale(platform)) {
                doNotAskAgain = true;
            }
        }
        callback.onDenied(denied, doNotAskAgain);
    }

    public static boolean isGranted(@NonNull Context context, @NonNull String... permissions) {
        return isGranted(context, Arrays.asList(permissions));
    }

    public static boolean isGranted(@NonNull Context context, @NonNull List<String> permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isGranted(Context context, String permission) {
        if (Manifest.permission.POST_NOTIFICATIONS.equals(permission)
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        String platform = platformPermission(permission);
        return platform == null
                || ContextCompat.checkSelfPermission(context, platform) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The permission the running Android asks for in place of the given one: Bluetooth scanning
     * needed fine location before Android 12; Bluetooth connect/advertise needed nothing, and the
     * notification permission is the app's notification switch before Android 13 (null: no prompt).
     */
    private static String platformPermission(String permission) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk < Build.VERSION_CODES.S) {
            if (Manifest.permission.BLUETOOTH_SCAN.equals(permission)) {
                return Manifest.permission.ACCESS_FINE_LOCATION;
            }
            if (Manifest.permission.BLUETOOTH_CONNECT.equals(permission)
                    || Manifest.permission.BLUETOOTH_ADVERTISE.equals(permission)) {
                return null;
            }
        }
        if (sdk < Build.VERSION_CODES.TIRAMISU && Manifest.permission.POST_NOTIFICATIONS.equals(permission)) {
            return null;
        }
        return permission;
    }

    /**
     * Opens the system screen where the user can grant the given permissions by hand: the app's
     * notification settings for the notification permission, else the app's details page.
     */
    public static void startPermissionActivity(@NonNull Activity activity, @NonNull String... permissions) {
        startPermissionActivity(activity, Arrays.asList(permissions));
    }

    public static void startPermissionActivity(@NonNull Activity activity, @NonNull List<String> permissions) {
        Intent intent;
        if (permissions.size() == 1 && Manifest.permission.POST_NOTIFICATIONS.equals(permissions.get(0))
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }

    private static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        return null;
    }
}
