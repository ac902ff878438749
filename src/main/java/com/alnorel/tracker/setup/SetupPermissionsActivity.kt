/*
 * Shows one switch each for Bluetooth, location and notification permissions, and lets the user
 * continue to TrackerConnectingDeviceActivity once Bluetooth and location are granted. A
 * TrackerPermissionsDelegate, created in onTrackerComponentReady, owns the permission state.
 * Switch taps ask it to request permissions, and its state stream, collected while the activity is
 * started, sets every switch and the positive button. onStart and onStop register and unregister
 * its receivers as a pair, and onResume asks it to re-read the state, so the switches only mirror
 * what the delegate reports.
 */
package com.alnorel.tracker.setup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.symetec.ActivitySetupPermissionsBinding
import com.symetec.PlottLogger
import com.alnorel.android.R.string as StringResources
import com.symetec.TrackerDeviceComponent
import dev.chrisbanes.insetter.Insetter
import com.symetec.ToolbarHelper.setupToolbar
import com.alnorel.android.libstyle.view.BottomButtonsView
import com.alnorel.tracker.common.activity.BaseActivity
import com.alnorel.tracker.common.permissions.TrackerPermissionsDelegate
import com.alnorel.tracker.common.permissions.TrackerPermissionsDelegate.DeniedStrategy
import com.alnorel.tracker.common.permissions.TrackerPermissionsDelegate.PermissionState
import com.alnorel.tracker.setup.locatingdevices.TrackerConnectingDeviceActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SetupPermissionsActivity : BaseActivity<ActivitySetupPermissionsBinding>() {

    /**
     * Lateinit: it must be assigned in onTrackerComponentReady before onStart, onResume or a
     * switch tap reach it, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var permissionsDelegate: TrackerPermissionsDelegate

    override fun createBinding(): ActivitySetupPermissionsBinding = ActivitySetupPermissionsBinding.inflate(layoutInflater)

    override fun onViewReady() {
        super.onViewReady()
        // Edge-to-edge: toolbar and bottom buttons take the system bar insets themselves
        WindowCompat.setDecorFitsSystemWindows(window, false)
        Insetter.builder()
            .paddingTop(WindowInsetsCompat.Type.statusBars())
            .applyToView(binding.toolbar)
        Insetter.builder()
            .paddingBottom(WindowInsetsCompat.Type.navigationBars())
            .applyToView(binding.vBottomButtons)
    }

    override fun onTrackerComponentReady(trackerComponent: TrackerDeviceComponent) {
        super.onTrackerComponentReady(trackerComponent)

        permissionsDelegate = TrackerPermissionsDelegate(this, supportFragmentManager)
        lifecycleScope.launch {
            // Collection runs only while the activity is started and restarts on each return to
            // STARTED; collectLatest cancels handling of an older state when a newer one arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                permissionsDelegate.observeState().collectLatest { permissionsState ->
                    PlottLogger.debugLazy(TAG) {
                        describePermissionsState(permissionsState)
                    }

                    binding.switchBluetooth.apply {
                        // A granted permission leaves its switch checked and disabled, so it
                        // cannot be turned off here; an ungranted one is unchecked and can be
                        // tapped.
                        isEnabled = !permissionsState.bluetooth.isGranted
                        isChecked = permissionsState.bluetooth.isGranted
                    }
                    binding.switchLocation.apply {
                        isEnabled = !permissionsState.location.isGranted
                        isChecked = permissionsState.location.isGranted
                    }
                    binding.switchNotifications.apply {
                        isEnabled = !permissionsState.notifications.isGranted
                        isChecked = permissionsState.notifications.isGranted
                    }
                    // Runs after all three switches are set, so it reads the state just received.
                    updatePositiveButton()
                }
            }
        }
    }

    override fun onComponentReady() {
        super.onComponentReady()
        setupToolbar(this, binding.toolbar, StringResources.setupToolbarTitle, true)
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    override fun onActivityReady(savedInstanceState: Bundle?) {
        // -1 when the extra is missing; forwarded unchecked to the next screen.
        val petId = intent.getLongExtra(KEY_PET_ID, -1)

        binding.vBottomButtons
            .setPositiveActionClickListener {
                startActivity(TrackerConnectingDeviceActivity.createIntent(this, petId))
                finish()
            }

        binding.switchBluetooth
            .setOnCheckedChangeListener { button, isChecked ->
                if (button.isPressed && isChecked) {
                    button.isChecked = false
                    permissionsDelegate.requestBluetoothPermissions(
                        deniedStrategy = DeniedStrategy.SHOW_EXPLANATION
                    )
                }
            }

        binding.switchLocation
            .setOnCheckedChangeListener { button, isChecked ->
                if (button.isPressed && isChecked) {
                    button.isChecked = false
                    permissionsDelegate.requestLocationPermissions(
                        deniedStrategy = DeniedStrategy.SHOW_EXPLANATION
                    )
                }
            }

        binding.switchNotifications.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed && isChecked) {
                button.isChecked = false
                // Notifications use DeniedStrategy.NONE, while Bluetooth and location pass
                // SHOW_EXPLANATION.
                permissionsDelegate.requestNotificationPermissions(
                    deniedStrategy = DeniedStrategy.NONE
                )
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Re-reads the permission state every time the activity resumes, so the switches catch up
        // with changes made while it was paused.
        permissionsDelegate.refreshState()
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister call in onStop, so the receivers are held only between start
        // and stop.
        permissionsDelegate.registerStateReceivers()
    }

    override fun onStop() {
        super.onStop()
        permissionsDelegate.unregisterStateReceivers()
    }

    private fun updatePositiveButton() {
        // Notifications are not required. With Bluetooth granted and location not, the button is
        // disabled; with both granted it is enabled whatever the notification switch shows.
        binding.vBottomButtons.setButtonEnabled(
            BottomButtonsView.ButtonType.POSITIVE,
            binding.switchBluetooth.isChecked && binding.switchLocation.isChecked
        )
    }

    private fun describePermissionsState(permissionsState: PermissionState): String {
        return "Received permissions state: $permissionsState"
    }

    companion object {
        private const val KEY_PET_ID = "KEY_PET_ID"

        private const val TAG = "AppPermissionsActivity"

        fun createIntent(context: Context, petId: Long): Intent {
            return Intent(context, SetupPermissionsActivity::class.java).apply {
                putExtra(KEY_PET_ID, petId)
            }
        }

    }

}
