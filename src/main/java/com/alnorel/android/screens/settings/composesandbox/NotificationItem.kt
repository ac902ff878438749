/*
 * Kinds of notification the sandbox shows; DailyDairy is the only one.
 */
package com.alnorel.android.screens.settings.composesandbox

sealed interface NotificationItem {
    data object DailyDairy : NotificationItem
}
