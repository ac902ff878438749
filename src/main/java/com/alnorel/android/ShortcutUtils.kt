/*
 * Registers a dynamic launcher shortcut labelled Dev settings that opens DeveloperSandboxActivity,
 * returning early when a dynamic shortcut with the same id already exists. The JvmName lets Java
 * callers use ShortcutUtils.addDebugSettingsShortcut.
 */
@file:JvmName("ShortcutUtils")

package com.alnorel.android

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import com.alnorel.android.screens.settings.DeveloperSandboxActivity

fun addDebugSettingsShortcut(context: Context) {
    val shortcuts = ShortcutManagerCompat.getDynamicShortcuts(context.applicationContext)
    // Already registered, nothing to add
    if (shortcuts.any { it.id == "debug_settings_shortcut_id" }) {
        return
    }

    val shortcut = ShortcutInfoCompat.Builder(context, "debug_settings_shortcut_id")
        .setShortLabel("Dev settings")
        .setLongLabel("Dev settings")
        .setIcon(IconCompat.createWithResource(context, R.drawable.ic_logo_splash_screen))
        .setIntent(Intent(Intent.ACTION_VIEW, Uri.EMPTY, context, DeveloperSandboxActivity::class.java))
        .build()
    // pushDynamicShortcut adds the shortcut or updates an existing one with the same id, so a
    // repeated call would not create a duplicate; the check above only skips rebuilding it.
    ShortcutManagerCompat.pushDynamicShortcut(context.applicationContext, shortcut)
}
