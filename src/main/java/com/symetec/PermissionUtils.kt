package com.symetec

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Runtime-permission checks. */
object PermissionUtils {
    /** True when every one of [permissions] is granted to the app. */
    fun hasAll(context: Context, vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
}
