/*
 * Runs a firmware install screen for one tracker. The launch arguments (IMEI, alnorelId and
 * firmware Uri) arrive as one Parcelable intent extra and feed a Dagger component, which injects
 * the view model provider. On a fresh launch the activity sends StartInstall, then renders each
 * FirmwareUpdateState as an installing, completed or error layout. The current state also decides
 * what back presses, the toolbar arrow and the bottom buttons do. Injection in
 * onTrackerComponentReady must happen before anything reads viewModel, because the factory reads
 * the lateinit provider.
 */
package com.alnorel.tracker.update

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.SavedStateHandle
import com.symetec.ActivityFirmwareUpdateBinding
import com.alnorel.android.R.drawable as BatteryIconRes
import dev.chrisbanes.insetter.Insetter
import com.symetec.Navigation.UiEvent.OpenAlnorelHelpEvent.AlnorelHelpType as HelpTopic
import com.alnorel.android.R.string as StringRes
import com.symetec.TrackerDeviceComponent
import javax.inject.Provider
import com.symetec.trackerAlnorelDevice
import com.symetec.ToolbarHelper.setupToolbar
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.android.libstyle.view.BottomButtonsView
import com.alnorel.android.mvvm.collectUiState
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.tracker.common.activity.BaseActivity
import javax.inject.Inject
import kotlinx.parcelize.Parcelize

class FirmwareUpdateActivity : BaseActivity<ActivityFirmwareUpdateBinding>() {

    /**
     * Parsed on first read from the launch intent. NONE skips locking, so it must be read from one
     * thread, and a missing extra makes requireNotNull throw.
     */
    private val arguments: Arguments by lazy(LazyThreadSafetyMode.NONE) { parseArguments() }

    /**
     * The factory lambda reads viewModelProvider, so viewModel must not be touched before
     * inject(this) fills it, or the lateinit read throws.
     */
    private val viewModel: FirmwareUpdateViewModel by viewModels {
        createSavedStateFactory(null) { _: SavedStateHandle -> viewModelProvider }
    }

    @Inject
    lateinit var viewModelProvider: Provider<FirmwareUpdateViewModel>

    // Back navigation is ignored while the update is being installed.
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        // Installing maps to Unit, so finish happens only once the view model reports Completed or
        // Error. The positive button reuses this method.
        override fun handleOnBackPressed() {
            when (viewModel.currentState) {
                FirmwareUpdateState.Error -> finish()
                FirmwareUpdateState.Completed -> finish()
                FirmwareUpdateState.Installing -> Unit
            }
        }
    }

    override fun createBinding(): ActivityFirmwareUpdateBinding {
        return ActivityFirmwareUpdateBinding.inflate(layoutInflater)
    }

    override fun onViewReady() {
        super.onViewReady()
        // Lets the layout draw behind the system bars. The two Insetter calls then pad the toolbar
        // by the status bar height and the bottom buttons by the navigation bar height, so neither
        // sits under a bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        Insetter.builder()
            .paddingTop(WindowInsetsCompat.Type.statusBars())
            .applyToView(binding.toolbar)
        Insetter.builder()
            .paddingBottom(WindowInsetsCompat.Type.navigationBars())
            .applyToView(binding.vBottomButtons)
    }

    /**
     * Binds the three launch arguments into the graph, and inject fills viewModelProvider.
     */
    override fun onTrackerComponentReady(trackerComponent: TrackerDeviceComponent) {
        DaggerFirmwareUpdateComponent.factory()
            .createComponent(
                trackerComponent = trackerComponent,
                imei = arguments.imei,
                alnorelId = arguments.alnorelId,
                firmwareUri = arguments.firmwareUri
            )
            .inject(this)
    }

    override fun onComponentReady() {
        super.onComponentReady()
        setupToolbar(this, binding.toolbar, StringRes.firmware_update_title, false)
        // Sends the toolbar arrow through the dispatcher so it follows backPressedCallback, for
        // example doing nothing while Installing.
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onActivityReady(savedInstanceState: Bundle?) {
        // Tied to this activity's lifecycle, so the callback is active only while the activity is
        // at least started.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        collectUiState(viewModel) { uiState: FirmwareUpdateState ->
            renderState(uiState)
        }

        // A null bundle means a fresh launch. After recreation the retained view model keeps its
        // state, so the install is not started twice.
        if (savedInstanceState == null) {
            viewModel.sendEvent(FirmwareUpdateEvent.StartInstall(this))
        }
    }

    /**
     * Every branch sets the same views, so a state change fully overwrites the previous layout.
     * For example, going from Installing to Error hides the animation and shows ivStatus with the
     * error icon.
     */
    private fun renderState(state: FirmwareUpdateState) {
        when (state) {
            FirmwareUpdateState.Installing -> {
                // Hides the up arrow during the install, matching back presses being ignored then.
                supportActionBar?.apply {
                    setDisplayShowHomeEnabled(false)
                    setDisplayHomeAsUpEnabled(false)
                }
                binding.vInstallingUpdateAnimation.setVisibleOrGone(true)
                binding.ivStatus.setVisibleOrGone(false)
                binding.titleText.setText(StringRes.firmware_update_installing_title)
                binding.descriptionText.setText(StringRes.firmware_update_installing_description)
                // INVISIBLE keeps the buttons' space in the layout, unlike the gone state used for
                // the other views.
                binding.vBottomButtons.setVisibility(View.INVISIBLE)
            }
            FirmwareUpdateState.Completed -> {
                supportActionBar?.apply {
                    setDisplayShowHomeEnabled(true)
                    setDisplayHomeAsUpEnabled(true)
                }
                binding.vInstallingUpdateAnimation.setVisibleOrGone(false)
                binding.ivStatus.setVisibleOrGone(true)
                binding.ivStatus.setImageResource(BatteryIconRes.ic_firmware_update_completed)
                binding.titleText.setText(StringRes.firmware_update_completed_title)
                binding.descriptionText.setText(StringRes.firmware_update_completed_description)
                binding.vBottomButtons.setVisibility(View.VISIBLE)
                binding.vBottomButtons.setMode(BottomButtonsView.Mode.POSITIVE)
                binding.vBottomButtons.setPositiveButtonText(StringRes.firmware_update_completed_button)
            }
            FirmwareUpdateState.Error -> {
                supportActionBar?.apply {
                    setDisplayShowHomeEnabled(true)
                    setDisplayHomeAsUpEnabled(true)
                }
                binding.vInstallingUpdateAnimation.setVisibleOrGone(false)
                binding.ivStatus.setVisibleOrGone(true)
                binding.ivStatus.setImageResource(BatteryIconRes.ic_firmware_update_error)
                binding.titleText.setText(StringRes.firmware_update_error_title)
                binding.descriptionText.setText(StringRes.firmware_update_error_description)
                binding.vBottomButtons.setVisibility(View.VISIBLE)
                binding.vBottomButtons.setMode(BottomButtonsView.Mode.NEGATIVE)
                binding.vBottomButtons.setNegativeButtonText(StringRes.firmware_update_error_button)
            }
        }
    }

    /**
     * Listeners are cleared here and set again in onResume, so button taps are handled only while
     * the activity is resumed.
     */
    override fun onPause() {
        super.onPause()
        binding.vBottomButtons.setPositiveActionClickListener(null)
        binding.vBottomButtons.setNegativeActionClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        // Only Completed acts, taking the back path, which finishes the activity.
        binding.vBottomButtons.setPositiveActionClickListener {
            when (viewModel.currentState) {
                FirmwareUpdateState.Error -> Unit
                FirmwareUpdateState.Installing -> Unit
                FirmwareUpdateState.Completed -> backPressedCallback.handleOnBackPressed()
            }
        }
        // Only Error acts, opening the firmware update help topic.
        binding.vBottomButtons.setNegativeActionClickListener {
            when (viewModel.currentState) {
                FirmwareUpdateState.Error -> {
                    trackerAlnorelDevice().openAlnorelHelp(this, HelpTopic.FIRMWARE_UPDATE)
                }
                FirmwareUpdateState.Installing -> Unit
                FirmwareUpdateState.Completed -> Unit
            }
        }
    }

    companion object {

        private const val KEY_FIRMWARE_UPDATE_ARGUMENTS = "KEY_FIRMWARE_UPDATE_ARGUMENTS"

        /**
         * Uses the same key as parseArguments, so the two must stay in step.
         */
        fun createIntent(ctx: Context, arguments: Arguments): Intent {
            return Intent(ctx, FirmwareUpdateActivity::class.java).apply {
                putExtra(KEY_FIRMWARE_UPDATE_ARGUMENTS, arguments)
            }
        }

        private fun FirmwareUpdateActivity.parseArguments(): Arguments {
            return requireNotNull(
                IntentCompat.getParcelableExtra(intent, KEY_FIRMWARE_UPDATE_ARGUMENTS, Arguments::class.java)
            )
        }
    }

    @Parcelize
    data class Arguments(
        val imei: String,
        val alnorelId: Long,
        val firmwareUri: Uri,
    ) : Parcelable
}
