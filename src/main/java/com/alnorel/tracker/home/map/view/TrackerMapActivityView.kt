/*
 * Shows a tracker's recent activity as a list of notification rows, or an empty-state group when
 * there are none. bindNotifications hides the loading view and maps each notification to an icon
 * and tint through toItems. It appends a load-more row when more exist and hands the list to the
 * adapter, setting up the RecyclerView on the first non-empty bind. Taps on the action button and
 * actions raised by the adapter are forwarded to listener as secondary and primary actions. While
 * listener is null, those taps do nothing.
 */
package com.alnorel.tracker.home.map.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alnorel.android.R.drawable as BatteryIconRes
import com.symetec.NotificationType
import com.symetec.NotificationsState
import com.symetec.SpaceItemDecoration
import com.alnorel.android.R.color as StyleColors
import com.alnorel.android.R.color as TrackerColors
import com.alnorel.android.R.dimen as TrackerDimens
import com.symetec.ViewTrackerMapActivityBinding
import com.alnorel.android.libstyle.ext.setVisibleOrGone

internal class TrackerMapActivityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated and attached to this view during construction, so the child views exist before init
     * runs.
     */
    private val binding = ViewTrackerMapActivityBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Created up front, but attached to the RecyclerView only on the first non-empty bind.
     */
    private val adapter = NotificationsAdapter(::onAdapterAction)

    var listener: Listener? = null
    /**
     * The state that bindNotifications compares each incoming state against before rebuilding the
     * list.
     */
    private var lastNotifications: NotificationsState? = null

    init {
        binding.btnAction.setOnClickListener(::onButtonClick)
    }

    private fun onButtonClick(view: View) {
        listener?.onSecondaryAction()
    }

    /**
     * Maps the icon from the type and the tint from a second table. Both whens list every type
     * with no else, so a new NotificationType needs a branch in each.
     */
    private fun List<NotificationsState.Notification>.toItems(): List<NotificationsAdapter.NotificationItem.Notification> {
        return map {
            val iconRes = when (it.type) {
                NotificationType.TRACKER_IS_BOUND -> BatteryIconRes.icTrackerBound
                NotificationType.TRACKER_IS_UNBOUND -> BatteryIconRes.icTrackerUnbound
                NotificationType.DAILY_GOAL_MET -> BatteryIconRes.icDailyGoal
                NotificationType.DAILY_GOAL_DOUBLED -> BatteryIconRes.icDailyGoal
                NotificationType.ENTERED_NO_GO_ZONE -> BatteryIconRes.icZoneAlert
                NotificationType.LEFT_NO_GO_ZONE -> BatteryIconRes.icZone
                NotificationType.ENTERED_SAFE_ZONE -> BatteryIconRes.icZone
                NotificationType.LEFT_SAFE_ZONE -> BatteryIconRes.icZoneAlert
                NotificationType.ENTERED_WIFI_ZONE -> BatteryIconRes.icZone
                NotificationType.LEFT_WIFI_ZONE -> BatteryIconRes.icZone
                NotificationType.BATTERY_WENT_LOW -> BatteryIconRes.icBatteryLow
                NotificationType.BATTERY_RUNNING_OUT -> BatteryIconRes.icBatteryLow
                NotificationType.TRACKER_TURNED_OFF -> BatteryIconRes.icTrackerOff
                NotificationType.TRACKER_IS_CHARGING -> BatteryIconRes.icTrackerCharging
                NotificationType.TRACKER_IS_CHARGED -> BatteryIconRes.icTrackerCharged
            }
            // Uses the alert background for entering a no-go zone, leaving a safe zone, low or
            // running-out battery and tracker off. Every other type uses the normal background.
            val backgroundTintColorRes =  when (it.type) {
                NotificationType.TRACKER_IS_BOUND -> TrackerColors.notificationIconBackground
                NotificationType.TRACKER_IS_UNBOUND -> TrackerColors.notificationIconBackground
                NotificationType.DAILY_GOAL_MET -> TrackerColors.notificationIconBackground
                NotificationType.DAILY_GOAL_DOUBLED -> TrackerColors.notificationIconBackground
                NotificationType.ENTERED_NO_GO_ZONE -> StyleColors.alertIconBackground
                NotificationType.LEFT_NO_GO_ZONE -> TrackerColors.notificationIconBackground
                NotificationType.ENTERED_SAFE_ZONE -> TrackerColors.notificationIconBackground
                NotificationType.LEFT_SAFE_ZONE -> StyleColors.alertIconBackground
                NotificationType.ENTERED_WIFI_ZONE -> TrackerColors.notificationIconBackground
                NotificationType.LEFT_WIFI_ZONE -> TrackerColors.notificationIconBackground
                NotificationType.BATTERY_WENT_LOW -> StyleColors.alertIconBackground
                NotificationType.BATTERY_RUNNING_OUT -> StyleColors.alertIconBackground
                NotificationType.TRACKER_TURNED_OFF -> StyleColors.alertIconBackground
                NotificationType.TRACKER_IS_CHARGING -> TrackerColors.notificationIconBackground
                NotificationType.TRACKER_IS_CHARGED -> TrackerColors.notificationIconBackground
            }

            NotificationsAdapter.NotificationItem.Notification(
                id = it.id,
                imageUrl = it.imageUrl,
                iconRes = iconRes,
                iconBackgroundTintColorRes = backgroundTintColorRes,
                title = it.title,
                description = it.description,
                time = it.time
            )
        }
    }

    private fun onAdapterAction() {
        listener?.onPrimaryAction()
    }

    /**
     * For example, three notifications with hasMore true give four rows: the three notifications,
     * then LoadMore last. An empty notification list shows only the empty group, even when hasMore
     * is true.
     */
    fun bindNotifications(activityNotifications: NotificationsState) {
        // Hidden before the equality check, so the loading view goes away even when the list is
        // left unchanged.
        binding.vLoading.visibility = View.GONE
        if (lastNotifications == activityNotifications) {
            lastNotifications = activityNotifications
            return
        }
        if (activityNotifications.notifications.isEmpty()) {
            binding.rvActivity.setVisibleOrGone(false)
            binding.vNoNotificationsGroup.setVisibleOrGone(true)
        } else {
            binding.rvActivity.setVisibleOrGone(true)
            binding.vNoNotificationsGroup.setVisibleOrGone(false)
            with(binding.rvActivity) {
                // Inside with, adapter means the RecyclerView's own adapter, so the layout
                // manager, adapter and spacing decoration are set only once. Repeating this setup
                // would stack decorations.
                if (adapter == null) {
                    layoutManager = LinearLayoutManager(context)
                    adapter = this@TrackerMapActivityView.adapter
                    addItemDecoration(SpaceItemDecoration(resources.getDimensionPixelSize(TrackerDimens.activityItemSpacing), false))
                }
            }
            val list = mutableListOf<NotificationsAdapter.NotificationItem>()
            list.addAll(activityNotifications.notifications.toItems())
            if (activityNotifications.hasMore) {
                list.add(NotificationsAdapter.NotificationItem.LoadMore)
            }
            // The callback runs after the diff is applied, so decorations are recomputed for the
            // new row positions.
            adapter.submitList(list) {
                refreshDecorations()
            }
        }
    }

    private fun refreshDecorations() {
        binding.rvActivity.invalidateItemDecorations()
    }

    interface Listener {
        fun onPrimaryAction()
        fun onSecondaryAction()
    }

}
