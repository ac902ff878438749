/*
 * Shows a setup step whose positive button starts the tracker subscription flow in create mode
 * with source SETUP, for the device id and Alnorel id given to createIntent. The listener is
 * attached in onResume and removed in onPause, so taps only act while the activity is resumed.
 * Both extras are read and checked only when the button is tapped, not when the activity opens, so
 * a bad intent fails at that tap.
 */
package com.alnorel.tracker.setup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.symetec.ActivityTrackerSetupFitDeviceBinding
import com.symetec.Navigation.UiEvent.OpenTrackerSubscriptionFlowEvent
import com.alnorel.android.R.string as StringResources
import dev.chrisbanes.insetter.Insetter
import com.symetec.ToolbarHelper.setupToolbar
import com.symetec.trackerAlnorelDevice
import com.alnorel.tracker.common.activity.BaseActivity

class TrackerSetupFitDeviceActivity : BaseActivity<ActivityTrackerSetupFitDeviceBinding>() {

    override fun createBinding(): ActivityTrackerSetupFitDeviceBinding = ActivityTrackerSetupFitDeviceBinding.inflate(layoutInflater)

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

    override fun onActivityReady(savedInstanceState: Bundle?) {
        setupToolbar(this, binding.toolbar, StringResources.setupToolbarTitle, true)
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    override fun onPause() {
        super.onPause()
        // Clears the listener set in onResume; the next onResume installs a fresh one.
        binding.vBottomButtons.setPositiveActionClickListener(listener = null)
    }

    override fun onResume() {
        super.onResume()
        // Unlike the other setup steps, this listener does not call finish(), so the activity
        // stays in the back stack after the flow opens.
        binding.vBottomButtons
            .setPositiveActionClickListener {
                // Throws IllegalArgumentException if the device id extra is missing.
                val deviceId = requireNotNull(intent.getStringExtra(KEY_DEVICE_ID))
                // -1 is the default for a missing extra. For -1 or any other negative value,
                // takeIf returns null and requireNotNull throws, while 0 and above pass through
                // unchanged.
                val alnorelId = requireNotNull(
                    intent.getLongExtra(KEY_ALNOREL_ID, -1)
                        .takeIf { it > -1 }
                )

                // Starts subscription creation for this device and Alnorel id, tagged as coming
                // from setup.
                trackerAlnorelDevice().openTrackerSubscriptionFlow(
                    context = this,
                    deviceId = deviceId,
                    mode = OpenTrackerSubscriptionFlowEvent.TrackerSubscriptionMode.CreateMode(
                        alnorelId = alnorelId,
                        source = OpenTrackerSubscriptionFlowEvent.TrackerSubscriptionMode.CreateMode.CreateSource.SETUP
                    )
                )
            }
    }

    companion object {
        private const val KEY_DEVICE_ID = "KEY_DEVICE_ID"
        private const val KEY_ALNOREL_ID = "KEY_ALNOREL_ID"

        /**
         * alnorelId must be 0 or more, or the Next tap fails when the extra is read.
         */
        fun createIntent(context: Context, deviceId: String, alnorelId: Long): Intent {
            return Intent(context, TrackerSetupFitDeviceActivity::class.java)
                .apply {
                    putExtra(KEY_DEVICE_ID, deviceId)
                    putExtra(KEY_ALNOREL_ID, alnorelId)
                }
        }
    }

}
