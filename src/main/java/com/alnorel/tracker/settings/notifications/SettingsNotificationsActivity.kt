/*
 * Shows and edits the notification settings of one tracker device. Once the tracker component is
 * ready, the view model provider is injected; the activity then sends UiReady, renders each state
 * and shows error effects from the view model. Toggle listeners are attached in onResume and
 * removed in onPause, and only pressed toggles send events. A view id maps to a notification type,
 * and each event carries the device id. The master toggle decides whether the three other toggles
 * are enabled.
 */
package com.alnorel.tracker.settings.notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.alnorel.android.R.drawable as BatteryIconRes
import com.symetec.ErrorReporter
import com.symetec.SettingsNotificationsBinding
import com.symetec.TrackerDeviceComponent
import dev.chrisbanes.insetter.Insetter
import javax.inject.Provider
import com.symetec.ToolbarHelper
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.android.mvvm.collectUiEffect
import com.alnorel.android.mvvm.collectUiState
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.tracker.common.activity.BaseActivity
import javax.inject.Inject

internal class SettingsNotificationsActivity :
    BaseActivity<SettingsNotificationsBinding>() {

    /**
     * The lazy viewModel delegate reads this provider, so injection in onTrackerComponentReady
     * must happen before viewModel is first used. Otherwise the lateinit access throws.
     */
    @Inject
    lateinit var vieModelProvider: Provider<SettingsNotificationsViewModel>
    private val viewModel: SettingsNotificationsViewModel by viewModels {
        createSavedStateFactory(null) { vieModelProvider }
    }

    override fun onViewReady() {
        super.onViewReady()
        // The layout draws edge to edge. The toolbar is padded by the status bar height and the
        // content container by the navigation bar height.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        Insetter.builder()
            .paddingTop(WindowInsetsCompat.Type.statusBars())
            .applyToView(binding.toolbar)
        Insetter.builder()
            .paddingBottom(WindowInsetsCompat.Type.navigationBars())
            .applyToView(binding.vContentContainer)
    }

    /**
     * Builds the notifications component from the tracker component and fills the injected
     * provider field.
     */
    override fun onTrackerComponentReady(trackerComponent: TrackerDeviceComponent) {
        NotificationsComponent.createFactory()
            .create(trackerComponent)
            .inject(this)
    }

    override fun onComponentReady() {
        super.onComponentReady()
        ToolbarHelper.setupToolbar(this, binding.toolbar, null, true)
        // The toolbar's navigation button closes the screen.
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    override fun createBinding() = SettingsNotificationsBinding.inflate(layoutInflater)

    /**
     * Listeners are removed while paused and attached again in onResume, so toggles send no events
     * in between.
     */
    override fun onPause() {
        super.onPause()
        binding.allToggle.setOnCheckedChangeListener(null)
        binding.fencesEnterToggle.setOnCheckedChangeListener(null)
        binding.fencesExitToggle.setOnCheckedChangeListener(null)
        binding.healthGoalsToggle.setOnCheckedChangeListener(null)
    }

    override fun onResume() {
        super.onResume()
        // Only user taps are dispatched, not changes made while rendering the state.
        binding.allToggle.setOnCheckedChangeListener { v, isChecked ->
            if (v.isPressed) dispatchSettingChange(changedViewId = v.id, isChecked = isChecked)
        }
        // The same pressed check applies here, so only user taps are sent.
        binding.fencesEnterToggle.setOnCheckedChangeListener { v, isChecked ->
            if (v.isPressed) dispatchSettingChange(changedViewId = v.id, isChecked = isChecked)
        }
        binding.fencesExitToggle.setOnCheckedChangeListener { v, isChecked ->
            if (v.isPressed) dispatchSettingChange(changedViewId = v.id, isChecked = isChecked)
        }
        binding.healthGoalsToggle.setOnCheckedChangeListener { v, isChecked ->
            if (v.isPressed) dispatchSettingChange(changedViewId = v.id, isChecked = isChecked)
        }
    }

    override fun onActivityReady(savedInstanceState: Bundle?) {
        // UiReady is sent before state collection starts, each time this method runs.
        viewModel.sendEvent(SettingsNotificationsEvent.UiReady)
        collectUiState(viewModel) { state ->
            when (state) {
                // Only shows the overlay; toggles keep their previous values until a Config state
                // hides it.
                SettingsNotificationsState.Loading -> binding.loadingLayout.container.setVisibleOrGone(true)
                is SettingsNotificationsState.Config -> renderState(state)
            }
        }
        collectUiEffect(viewModel) { effect ->
            when(effect) {
                is SettingsNotificationsEffect.ShowError -> ErrorReporter.showError(effect.error, binding.root)
            }
        }
    }

    private fun dispatchSettingChange(
        changedViewId: Int,
        isChecked: Boolean
    ) {
        // Only the four toggle listeners call this method. Any other view id throws
        // IllegalArgumentException.
        val type = when(changedViewId) {
            binding.allToggle.id -> SettingsNotificationsEvent.NotificationsState.NotificationType.ALL
            binding.fencesEnterToggle.id -> SettingsNotificationsEvent.NotificationsState.NotificationType.FENCES_ENTER
            binding.fencesExitToggle.id -> SettingsNotificationsEvent.NotificationsState.NotificationType.FENCES_EXIT
            binding.healthGoalsToggle.id -> SettingsNotificationsEvent.NotificationsState.NotificationType.HEALTH_GOALS
            else -> throw IllegalArgumentException("Cannot match view with the type!")
        }
        // requireNotNull throws if the activity's deviceId is null when a toggle is tapped.
        viewModel.sendEvent(
            SettingsNotificationsEvent.NotificationsState(
                deviceId = requireNotNull(deviceId),
                type = type,
                isEnabled = isChecked,
            )
        )
    }

    private fun renderState(state: SettingsNotificationsState.Config) {
        // Hiding the overlay here means any Config state ends the loading display.
        binding.loadingLayout.container.setVisibleOrGone(false)
        if (state.areNotificationsEnabled) {
            binding.statusIcon.setImageResource(BatteryIconRes.iconNotificationsOn)
            // Setting isChecked in code fires the listeners, but isPressed is false then, so no
            // event is sent back.
            binding.allToggle.isChecked = true
            binding.allToggle.isEnabled = true
            binding.fencesEnterToggle.isEnabled = true
            binding.fencesExitToggle.isEnabled = true
            binding.healthGoalsToggle.isEnabled = true

            // With notifications on, the three toggles show their stored values from the state.
            binding.fencesEnterToggle.isChecked = state.virtualFencesEnter
            binding.fencesExitToggle.isChecked = state.virtualFencesExit
            binding.healthGoalsToggle.isChecked = state.healthGoals
        }
        else {
            binding.statusIcon.setImageResource(BatteryIconRes.iconNotificationsOff)
            // With notifications off, only the master toggle stays enabled. The other three are
            // disabled and unchecked whatever their stored values are. For example,
            // virtualFencesEnter = true still renders the fences-enter toggle unchecked.
            binding.allToggle.isEnabled = true
            binding.allToggle.isChecked = false
            binding.fencesEnterToggle.isEnabled = false
            binding.fencesExitToggle.isEnabled = false
            binding.healthGoalsToggle.isEnabled = false

            binding.fencesEnterToggle.isChecked = false
            binding.fencesExitToggle.isChecked = false
            binding.healthGoalsToggle.isChecked = false
        }
    }

    companion object Navigator {
        /**
         * Builds the intent that opens this screen for a given device.
         */
        fun createIntent(
            ctx: Context,
            deviceId: String,
        ): Intent =
            Intent(ctx, SettingsNotificationsActivity::class.java)
                .apply {
                    // Stores the device id under the "KEY_DEVICE_ID" extra key.
                    putExtra("KEY_DEVICE_ID", deviceId)
                }
    }
}
