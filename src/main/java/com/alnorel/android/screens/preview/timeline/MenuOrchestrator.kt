/*
 * Manages the host activity's options menu through two MenuProviders. One inflates the activity
 * menu and the other the timeline selection menu, and both register on the activity. Item clicks
 * are sent to whatever activity or fragment is currently set. Whichever provider last created a
 * menu stores it in the shared menu field. The show methods then switch which of four items are
 * visible and record a MenuState so that repeat calls are skipped.
 */
package com.alnorel.android.screens.preview.timeline

import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import com.alnorel.android.R
import com.alnorel.android.screens.preview.DevicePreviewActivity

class MenuOrchestrator(
    private val context: Context
) {
    /**
     * The identity check stops the provider from being added twice. It is removed from the old
     * activity before it is added to the new one.
     */
    var activity: DevicePreviewActivity? = null
        set(value) {
            if (field === value) return
            field?.removeMenuProvider(activityMenuProvider)
            value?.addMenuProvider(activityMenuProvider)
            field = value
        }

    /**
     * The fragment provider is registered on the fragment's host activity, not on the fragment. An
     * early return from either let leaves the field unchanged, so a new fragment is not registered
     * while the old one has no activity.
     */
    var fragment: TimelineFragment? = null
        set(value) {
            if (field === value) return
            // Without a host activity the change is not applied
            field?.let { oldFragment ->
                val oldHost = oldFragment.activity ?: return
                oldHost.removeMenuProvider(fragmentMenuProvider)
            }
            value?.let { newFragment ->
                val newHost = newFragment.activity ?: return
                newHost.addMenuProvider(fragmentMenuProvider)
            }
            field = value
        }

    /**
     * Null until a provider's onCreateMenu runs. Until then the show methods change neither the
     * items nor menuState.
     */
    private var menu: Menu? = null
    /**
     * Stays UNKNOWN until a show method runs with a non-null menu, so the first such call always
     * applies its visibility.
     */
    private var menuState: MenuState = MenuState.UNKNOWN

    private val activityMenuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.activity_menu, menu)
            this@MenuOrchestrator.menu = menu
        }
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
            R.id.menu_select_timeline_items -> {
                fragment?.enableSelectionMode()
                true
            }
            R.id.action_settings -> {
                activity?.openCameraSettings()
                true
            }
            else -> false
        }
        // Each time the menu is prepared, it resets to the settings-only layout.
        override fun onPrepareMenu(menu: Menu) {
            super.onPrepareMenu(menu)
            showSettingsMenu()
        }
    }

    private val fragmentMenuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.timeline_select_items_menu, menu)
            this@MenuOrchestrator.menu = menu
        }
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
            R.id.timeline_action_filter -> {
                fragment?.onFilterButtonPressed()
                true
            }
            R.id.menu_select -> {
                fragment?.enableSelectionMode()
                true
            }
            else -> false
        }
    }

    /**
     * The icon is refreshed before the state check, so it follows care availability even when the
     * layout is unchanged. This layout shows only the settings item.
     */
    fun showSettingsMenu() {
        updateSettingsIcon()
        if (menuState == MenuState.SETTINGS) return
        menu?.apply {
            findItem(R.id.action_settings)?.isVisible = true
            findItem(R.id.menu_select)?.isVisible = false
            findItem(R.id.menu_select_timeline_items)?.isVisible = false
            findItem(R.id.timeline_action_filter)?.isVisible = false
            menuState = MenuState.SETTINGS
        }
    }

    /**
     * Shows the select and filter items. The settings icon is not refreshed here because the
     * settings item is hidden.
     */
    fun showTimelineItemsMenu() {
        if (menuState == MenuState.TIMELINE_ITEMS) return
        menu?.apply {
            findItem(R.id.menu_select)?.isVisible = true
            findItem(R.id.timeline_action_filter)?.isVisible = true
            findItem(R.id.menu_select_timeline_items)?.isVisible = false
            findItem(R.id.action_settings)?.isVisible = false
            menuState = MenuState.TIMELINE_ITEMS
        }
    }

    /**
     * Shows the timeline-items selection entry next to settings.
     */
    fun showVideoSelectionAndSettingsMenu() {
        updateSettingsIcon()
        if (menuState == MenuState.VIDEO_SELECTION_AND_SETTINGS) return
        menu?.apply {
            findItem(R.id.menu_select_timeline_items)?.isVisible = true
            findItem(R.id.action_settings)?.isVisible = true
            findItem(R.id.menu_select)?.isVisible = false
            findItem(R.id.timeline_action_filter)?.isVisible = false
            menuState = MenuState.VIDEO_SELECTION_AND_SETTINGS
        }
    }

    /**
     * Shows only the select item.
     */
    fun showVideoSelectionMenu() {
        updateSettingsIcon()
        if (menuState == MenuState.VIDEO_SELECTION) return
        menu?.apply {
            findItem(R.id.menu_select)?.isVisible = true
            findItem(R.id.menu_select_timeline_items)?.isVisible = false
            findItem(R.id.action_settings)?.isVisible = false
            findItem(R.id.timeline_action_filter)?.isVisible = false
            menuState = MenuState.VIDEO_SELECTION
        }
    }

    private fun updateSettingsIcon() {
        menu?.findItem(R.id.action_settings)?.apply {
            // Uses the care icon when the activity reports care available; a null activity gets
            // the settings icon.
            icon = if (activity?.isCareAvailable() == true) {
                ContextCompat.getDrawable(context, R.drawable.ic_care_action_bar_new_24)
            } else {
                ContextCompat.getDrawable(context, R.drawable.ic_settings_action_bar_24)
            }
        }
    }

    /**
     * Records the last applied visibility layout. UNKNOWN means none has been applied yet.
     */
    private enum class MenuState {
        SETTINGS,
        VIDEO_SELECTION,
        VIDEO_SELECTION_AND_SETTINGS,
        TIMELINE_ITEMS,

        UNKNOWN
    }
}
