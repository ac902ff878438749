package com.alnorel.android.helpers.info

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.core.content.pm.PackageInfoCompat
import com.alnorel.android.core.network.entity.StatisticData
import java.util.Locale
import java.util.TimeZone

/**
 * What the app tells the server about the device it runs on.
 */
object DeviceUtils {

    /** "Android". */
    @JvmStatic
    fun getSystemName(): String = "Android"

    /** The app's version name, e.g. "7.10.0". */
    @JvmStatic
    fun getOsVersion(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    /** The app's version code. */
    @JvmStatic
    fun getAppVersion(context: Context): Int =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0)).toInt()

    /** The device's offset from UTC now, like "+02:00". */
    @JvmStatic
    fun getTimezoneOffset(): String {
        val minutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60_000
        val sign = if (minutes < 0) "-" else "+"
        return String.format(Locale.US, "%s%02d:%02d", sign, Math.abs(minutes) / 60, Math.abs(minutes) % 60)
    }

    /** The id Android gives this app on this device (Settings.Secure.ANDROID_ID). */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getUniqueDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    /** The device language tag, like "en-US". */
    @JvmStatic
    fun getLocale(): String = Locale.getDefault().toLanguageTag()

    /**
     * The app, system and device facts sent to the server at start. No advertising id is read,
     * so that one stays null.
     */
    @JvmStatic
    fun getStatisticData(context: Context): StatisticData = StatisticData().apply {
        version = getOsVersion(context)
        build = getAppVersion(context).toString()
        systemName = getSystemName()
        systemVersion = Build.VERSION.RELEASE
        deviceModel = Build.MODEL
        deviceVendor = Build.MANUFACTURER
        deviceType = if (context.resources.configuration.smallestScreenWidthDp >= 600) "tablet" else "phone"
        timezoneOffset = getTimezoneOffset()
        locale = getLocale()
        uniqueDeviceId = getUniqueDeviceId(context)
    }
}
