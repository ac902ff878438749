/*
 * Builds an intent for the system battery saver screen, trying the platform settings action and
 * then an explicit settings activity, or returns null when neither resolves.
 */
package com.symetec

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings

object BatterySaverIntents {

    fun createBatterySaverIntent(ctx: Context): Intent? {
        var intent: Intent? = Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS)
        if (intent?.resolveActivity(ctx.packageManager) == null) {
            intent = null
        }
        // Reached when the platform action has no handler; the fallback is checked too, so callers
        // never get an unresolvable intent.
        if (intent == null) {
            intent = Intent().apply {
                component = ComponentName(
                    "com.android.settings",
                    "com.android.settings.Settings\$BatterySaverSettingsActivity",
                )
            }
            if (intent.resolveActivity(ctx.packageManager) == null) {
                intent = null
            }
        }
        return intent
    }
}
