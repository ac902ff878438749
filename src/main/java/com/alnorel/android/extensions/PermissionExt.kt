package com.alnorel.android.extensions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * True when every one of the given runtime permissions is granted.
 */
fun Context.hasAllPermissions(vararg permissions: String): Boolean =
    permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }

/**
 * API 33+ asks for the POST_NOTIFICATIONS permission; older versions only check that notifications
 * are enabled for the app.
 */
fun Context.hasNotificationPermission(): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        hasAllPermissions(Manifest.permission.POST_NOTIFICATIONS)
    } else {
        NotificationManagerCompat.from(this).areNotificationsEnabled()
    }

/**
 * True when the system wants a rationale shown for every one of the given permissions.
 */
fun Fragment.shouldShowAllRationales(vararg permissions: String): Boolean =
    permissions.all { shouldShowRequestPermissionRationale(it) }
