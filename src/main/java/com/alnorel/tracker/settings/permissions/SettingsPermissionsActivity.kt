/*
 * Shows a settings screen with one switch each for Bluetooth, location and notification
 * permissions, kept in step with the state a TrackerPermissionsDelegate publishes. The delegate is
 * created when the tracker component is ready. From then on, its state flow is collected while the
 * activity is started, its receivers are registered between onStart and onStop, and the switch
 * listeners exist only between onResume and onPause. A switch for a granted permission is checked
 * and disabled, so the user can only turn on a missing permission, which asks the delegate to
 * request it.
 */
package com.alnorel.tracker.settings.permissions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.symetec.SettingsPermissionsBinding
import com.alnorel.android.R.string as StringRes2
import com.symetec.ToolbarHelper
import com.symetec.TrackerDeviceComponent
import dev.chrisbanes.insetter.Insetter
import com.alnorel.tracker.common.activity.BaseActivity
import com.alnorel.tracker.common.permissions.TrackerPermissionsDelegate
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SettingsPermissionsActivity : BaseActivity<SettingsPermissionsBinding>() {
    companion object {
        fun createIntent(ctx: Context): Intent {
            return Intent(ctx, SettingsPermissionsActivity::class.java)
        }
    }

    /**
     * Assigned in onTrackerComponentReady and read by onStart, onStop, onResume and the collector,
     * so that callback must run before the first onStart or the lateinit access throws.
     */
    private lateinit var permissionsDelegate: TrackerPermissionsDelegate

    override fun onViewReady() {
        super.onViewReady()
        // Lets content draw behind the system bars, which is why the toolbar gets status bar
        // padding below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Keeps the toolbar below the status bar in edge-to-edge mode
        Insetter.builder()
            .paddingTop(WindowInsetsCompat.Type.statusBars())
            .applyToView(binding.toolbar)
    }

    override fun onTrackerComponentReady(trackerComponent: TrackerDeviceComponent) {
        super.onTrackerComponentReady(trackerComponent)
        permissionsDelegate = TrackerPermissionsDelegate(this, supportFragmentManager)
        lifecycleScope.launch {
            // Starts collecting each time the activity reaches STARTED and cancels collection when
            // it drops below that.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops the handling of a state once a newer one arrives, and each
                // state sets all three switches.
                permissionsDelegate.observeState().collectLatest { state ->
                    binding.bluetoothSwitch.apply {
                        // A granted permission gives a checked, disabled switch. A missing one
                        // gives an unchecked, enabled switch, so nothing can be revoked from here.
                        isEnabled = !state.bluetooth.isGranted
                        isChecked = state.bluetooth.isGranted
                    }

                    binding.locationSwitch.apply {
                        isEnabled = !state.location.isGranted
                        isChecked = state.location.isGranted
                    }

                    binding.notificationsSwitch.apply {
                        isEnabled = !state.notifications.isGranted
                        isChecked = state.notifications.isGranted
                    }
                }
            }
        }
    }

    /**
     * Left empty because setup happens in the other callbacks.
     */
    override fun onActivityReady(savedInstanceState: Bundle?) {
    }

    override fun onComponentReady() {
        super.onComponentReady()
        ToolbarHelper.setupToolbar(this, binding.toolbar, StringRes2.permissionsTitle, true)
        binding.toolbar.apply {
            // The navigation icon closes the screen.
            setNavigationOnClickListener { finish() }
        }
    }

    override fun createBinding(): SettingsPermissionsBinding = SettingsPermissionsBinding.inflate(layoutInflater)

    override fun onPause() {
        super.onPause()
        // Listeners are removed here and attached again in onResume, so requests can only start
        // while the activity is resumed.
        binding.bluetoothSwitch.setOnCheckedChangeListener(null)
        binding.locationSwitch.setOnCheckedChangeListener(null)
        binding.notificationsSwitch.setOnCheckedChangeListener(null)
    }

    override fun onResume() {
        super.onResume()
        // Reads the permissions again on every resume, since they can change while the activity is
        // not in front.
        permissionsDelegate.refreshState()

        binding.bluetoothSwitch.setOnCheckedChangeListener { btn, isChecked ->
            if (btn.isPressed && isChecked) {
                permissionsDelegate.requestBluetoothPermissions(TrackerPermissionsDelegate.DeniedStrategy.SHOW_EXPLANATION)
            }
        }

        binding.locationSwitch.setOnCheckedChangeListener { btn, isChecked ->
            if (btn.isPressed && isChecked) {
                permissionsDelegate.requestLocationPermissions(TrackerPermissionsDelegate.DeniedStrategy.SHOW_EXPLANATION)
            }
        }

        binding.notificationsSwitch.setOnCheckedChangeListener { btn, isChecked ->
            if (btn.isPressed && isChecked) {
                // Notifications use DeniedStrategy.NONE, while Bluetooth and location use
                // SHOW_EXPLANATION.
                permissionsDelegate.requestNotificationPermissions(TrackerPermissionsDelegate.DeniedStrategy.NONE)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregisterStateReceivers in onStop.
        permissionsDelegate.registerStateReceivers()
    }

    override fun onStop() {
        super.onStop()
        permissionsDelegate.unregisterStateReceivers()
    }
}
