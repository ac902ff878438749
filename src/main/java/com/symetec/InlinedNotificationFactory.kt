/*
 * Maps every kind of notice to a string resource, an icon and a colour type in one exhaustive
 * when. A second when picks an optional action label, and both are packed with the notice's own
 * flags into one InlinedNotification. The class keeps no state, so one instance serves any number
 * of calls, with strings resolved through the context passed to each.
 */
package com.symetec

import android.content.Context
import com.alnorel.android.R
import com.alnorel.android.libstyle.view.inlinednotification.InlinedNotification
import com.alnorel.android.libstyle.view.inlinednotification.InlinedNotification.Type

/**
 * Turns the notice the tracker home chose ([HomeUiState.HomeData.notification]) into the inlined
 * notification the map tab shows: its text, icon and colour type, an action for the notices the
 * view model acts on, and the notice's own timeout and persistence. Null when there is no notice.
 */
class InlinedNotificationFactory {

    fun create(context: Context, model: HomeUiState.HomeData): InlinedNotification? {
        // With no notice, nothing else in the model is read and the result is null.
        val notice = model.notification ?: return null
        // Read for every notice, but only the two live-mode strings take it as a format argument.
        val petName = model.petInfo.name
        // This when has no else, so adding a Notice subtype stops the build here until it gets a
        // text, icon and type. The Triple is split into three locals at once.
        val (text, icon, type) = when (notice) {
            Notice.NpsSurveyAvailable -> Triple(context.getString(R.string.tracker_notice_nps_survey), R.drawable.ic_info, Type.DEFAULT)
            Notice.EnablingLed -> Triple(context.getString(R.string.tracker_notice_enabling_led), R.drawable.ic_info, Type.SECONDARY)
            Notice.LedEnabled -> Triple(context.getString(R.string.tracker_notice_led_enabled), R.drawable.ic_check_circle, Type.SUCCESS)
            Notice.EnablingSound -> Triple(context.getString(R.string.tracker_notice_enabling_sound), R.drawable.ic_info, Type.SECONDARY)
            Notice.SoundEnabled -> Triple(context.getString(R.string.tracker_notice_sound_enabled), R.drawable.ic_check_circle, Type.SUCCESS)
            // For example, EnablingLive gives the enabling-live string with the pet name filled
            // in, the location icon and SECONDARY; LiveEnabled keeps the icon and switches to
            // SUCCESS.
            Notice.EnablingLive -> Triple(context.getString(R.string.tracker_notice_enabling_live, petName), R.drawable.ic_location, Type.SECONDARY)
            Notice.LiveEnabled -> Triple(context.getString(R.string.tracker_notice_live_enabled, petName), R.drawable.ic_location, Type.SUCCESS)
            Notice.WalkModeEnabled -> Triple(context.getString(R.string.tracker_notice_walk_mode_enabled), R.drawable.ic_tracker_walk, Type.SUCCESS)
            Notice.WalkModeEnableDeviceIsNotConnected -> Triple(context.getString(R.string.tracker_notice_walk_mode_not_connected), R.drawable.ic_alert_24, Type.ERROR)
            Notice.WalkModeLocationAccessIsLimited -> Triple(context.getString(R.string.tracker_notice_walk_mode_location_limited), R.drawable.ic_alert_24, Type.WARNING)
            is Notice.FirmwareUpdateAvailable -> Triple(context.getString(R.string.tracker_notice_firmware_update), R.drawable.ic_firmware, Type.DEFAULT)
            is Notice.VirtualFenceCreated -> Triple(
                context.getString(
                    when (notice.type) {
                        // Also exhaustive: each fence type picks its own string, and the fence's
                        // name is the format argument.
                        VirtualFence.FenceType.SAFE_ZONE -> R.string.tracker_notice_safe_zone_created
                        VirtualFence.FenceType.NO_GO_ZONE -> R.string.tracker_notice_no_go_zone_created
                    },
                    notice.name
                ),
                R.drawable.ic_virtual_fences,
                Type.SUCCESS
            )
        }
        // Only the notices that the view model acts on when clicked carry an action.
        val actionText = when (notice) {
            // Unlike the when above, this one ends in else, so a new notice gets no action label
            // unless it is added here.
            Notice.NpsSurveyAvailable -> context.getString(R.string.tracker_notice_action_open)
            is Notice.FirmwareUpdateAvailable -> context.getString(R.string.tracker_notice_action_update)
            Notice.WalkModeLocationAccessIsLimited -> context.getString(R.string.tracker_notice_action_more)
            else -> null
        }
        return InlinedNotification(
            titleTexts = listOf(text),
            iconRes = icon,
            type = type,
            actionText = actionText,
            isCancellable = notice.persistent,
            dismissDuration = notice.timeout,
        )
    }
}
