/*
 * Shows one setup step whose bottom buttons either move on to SetupPermissionsActivity or open
 * setup help of type SETUP_NOT_BLINKING. A pet id comes in through createIntent, is read in
 * onActivityReady and is passed on unchanged when the positive button is tapped. The toolbar's
 * navigation button just closes the screen.
 */
package com.alnorel.tracker.setup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.symetec.ActivityConnectGpsTrackerBinding
import com.symetec.Navigation.UiEvent.OpenAlnorelHelpEvent
import com.alnorel.android.R.string as StringResources
import dev.chrisbanes.insetter.Insetter
import com.symetec.ToolbarHelper.setupToolbar
import com.symetec.trackerAlnorelDevice
import com.alnorel.tracker.common.activity.BaseActivity

class ConnectGpsTrackerActivity : BaseActivity<ActivityConnectGpsTrackerBinding>() {

    override fun createBinding(): ActivityConnectGpsTrackerBinding = ActivityConnectGpsTrackerBinding.inflate(layoutInflater)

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
        // Falls back to -1 when the extra is missing; the value is not checked here and is
        // forwarded as it is.
        val petId = intent.getLongExtra(KEY_PET_ID, -1)
        setupToolbar(this, binding.toolbar, StringResources.setupToolbarTitle, true)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.vBottomButtons
            .setPositiveActionClickListener {
                startActivity(
                    SetupPermissionsActivity.createIntent(this, petId)
                )
                // Finishing drops this step from the back stack, so Back on the permissions screen
                // does not come back here.
                finish()
            }
        binding.vBottomButtons
            .setNegativeActionClickListener {
                trackerAlnorelDevice().openAlnorelHelp(
                    context = this,
                    helpType = OpenAlnorelHelpEvent.AlnorelHelpType.SETUP_NOT_BLINKING
                )
            }
    }

    companion object {
        private const val KEY_PET_ID = "KEY_PET_ID"

        /**
         * Builds the one extra this screen reads, the pet id under KEY_PET_ID.
         */
        fun createIntent(context: Context, petId: Long): Intent {
            return Intent(context, ConnectGpsTrackerActivity::class.java).apply {
                putExtra(KEY_PET_ID, petId)
            }
        }
    }

}
