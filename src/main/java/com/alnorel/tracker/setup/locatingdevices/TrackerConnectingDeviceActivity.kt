/*
 * Runs the screen that finds and binds a tracker for a pet by following the view model's
 * SetupState. It injects its dependencies when the tracker component is ready, then collects UI
 * state and maps each state to one of four visual stages. The DiscoveringDevice state is the only
 * one that sends an event back: a StartSetup carrying the pet id read from the launching intent.
 * Every stage is drawn by showStage, which sets the visibility of each animation, icon, progress
 * bar, text and button view on every call. Button callbacks leave the screen for help pages, the
 * GPS tracker flow or Wi-Fi zone setup.
 */
package com.alnorel.tracker.setup.locatingdevices

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.lifecycleScope
import com.alnorel.android.R.drawable as BatteryIconRes
import com.alnorel.android.R.dimen as DimensionRes
import com.symetec.LocationProvider
import com.symetec.Navigation
import com.alnorel.android.R.string as StringRes2
import com.symetec.ToolbarHelper
import com.symetec.TrackerConnectingDeviceBinding
import com.symetec.TrackerDeviceComponent
import dev.chrisbanes.insetter.Insetter
import javax.inject.Provider
import kotlinx.coroutines.flow.launchIn
import com.symetec.trackerAlnorelDevice
import com.alnorel.android.libstyle.ext.setVisibleOrGone
import com.alnorel.android.libstyle.view.BottomButtonsView
import com.alnorel.android.mvvm.collectUiState
import com.alnorel.android.mvvm.createSavedStateFactory
import com.alnorel.tracker.common.activity.BaseActivity
import com.alnorel.tracker.settings.wifi.WifiZoneConfig
import com.alnorel.tracker.settings.wifi.WifiZoneHostActivity
import com.alnorel.tracker.setup.ConnectGpsTrackerActivity
import javax.inject.Inject

class TrackerConnectingDeviceActivity : BaseActivity<TrackerConnectingDeviceBinding>() {

    /**
     * Read by createViewModelFactory when viewModel is first built, so the injection in
     * onTrackerComponentReady has to happen before viewModel is touched; otherwise lateinit access
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelProvider: Provider<TrackerConnectingDeviceViewModel>

    @Inject
    lateinit var locationProviderClient: LocationProvider

    override fun createBinding(): TrackerConnectingDeviceBinding {
        return TrackerConnectingDeviceBinding.inflate(layoutInflater)
    }

    /**
     * Computed on first access without locking; if the intent lacks the extra the id falls back to
     * -1 and that value is still sent in StartSetup and passed to the GPS flow.
     */
    private val petId by lazy(LazyThreadSafetyMode.NONE) { readPetIdFromIntent() }
    /**
     * The factory hands back the injected provider, so the view model instance comes from the
     * tracker component's graph rather than a default constructor.
     */
    private val viewModel: TrackerConnectingDeviceViewModel by viewModels(
        factoryProducer = { createSavedStateFactory(this, null) { createViewModelFactory(this, it) } }
    )

    override fun onViewReady() {
        super.onViewReady()
        // Draws edge to edge, so the two Insetter calls below must add status bar padding to the
        // toolbar and navigation bar padding to the bottom buttons to keep them clear of system
        // bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        Insetter.builder()
            .paddingTop(WindowInsetsCompat.Type.statusBars())
            .applyToView(binding.toolbar)
        Insetter.builder()
            .paddingBottom(WindowInsetsCompat.Type.navigationBars())
            .applyToView(binding.vBottomButtons)
    }

    override fun onTrackerComponentReady(trackerComponent: TrackerDeviceComponent) {
        // Fills the @Inject fields of this activity from the tracker component; everything that
        // uses viewModelProvider or locationProviderClient depends on this having run.
        LocatingDevicesComponent.createFactory().create(trackerComponent).inject(this)
        // The location flow is collected only for its side effects; launchIn ties the collection
        // to lifecycleScope, so it is cancelled when the activity is destroyed.
        locationProviderClient.getLocationFlow().launchIn(lifecycleScope)
    }

    override fun onComponentReady() {
        super.onComponentReady()
        ToolbarHelper.setupToolbar(
            this,
            binding.toolbar,
            StringRes2.tracker_setup_locating_devices_screen_title,
            true,
        )
        // The toolbar's up arrow closes this screen directly instead of going through the system
        // back handling.
        binding.toolbar.setNavigationOnClickListener { onBackClicked(it) }
    }

    override fun onActivityReady(savedInstanceState: Bundle?) {
        observeViewModel()
    }

    private fun observeViewModel() {
        this.collectUiState(viewModel) { state ->
            when (state) {
                SetupState.DiscoveringDevice -> {
                    showConnecting()
                    // Each time this state is delivered, the view model is asked to start setup
                    // for the pet; the screen shows the connecting stage before that request is
                    // sent.
                    viewModel.sendEvent(SetupEvent2.StartSetup(petId))
                }
                SetupState.NoDeviceFound -> {
                    showFailure(
                        titleRes = StringRes2.tracker_setup_locating_devices_finding_tracker_error_title,
                        descriptionRes = StringRes2.tracker_setup_locating_devices_finding_tracker_error_description,
                    )
                }
                SetupState.Binding -> {
                    showConfirmation()
                }
                is SetupState.Connected -> {
                    // On a successful connection the tracker device is closed first, then deviceId
                    // is stored, because onSuccessClicked later requires it to be non-null.
                    trackerAlnorelDevice().close()
                    deviceId = state.deviceId
                    showSuccess(state.imei, state.alnorelId)
                }
                SetupState.SetupError -> {
                    showFailure(
                        titleRes = StringRes2.tracker_setup_locating_devices_activation_error_title,
                        descriptionRes = StringRes2.tracker_setup_locating_devices_activation_error_description,
                    )
                }
            }
        }
    }

    /**
     * Used only inside showStage to decide which animation, icon, progress value and title size
     * appear; several SetupState values can map to the same stage, for example both NoDeviceFound
     * and SetupError map to FAILURE.
     */
    private enum class SetupStage {
        CONNECTING,
        CONFIRMATION,
        FAILURE,
        SUCCESS,
    }

    private fun showConnecting() {
        showStage(
            stage = SetupStage.CONNECTING,
            titleRes = StringRes2.tracker_setup_locating_devices_finding_tracker_title,
            description = getString(StringRes2.tracker_setup_locating_devices_finding_tracker_description),
            positiveButton = null,
            neutralButton = null,
        )
    }

    /**
     * Both failure states offer the same two buttons, the checklist help and the GPS tracker
     * alternative, so only title and description differ.
     */
    private fun showFailure(@StringRes titleRes: Int, @StringRes descriptionRes: Int) {
        showStage(
            stage = SetupStage.FAILURE,
            titleRes = titleRes,
            description = getString(descriptionRes),
            positiveButton = PositiveButton(
                text = StringRes2.tracker_setup_locating_devices_checklist,
                onClick = ::onDeviceNotFoundClicked,
            ),
            neutralButton = ThirdButton(
                text = StringRes2.tracker_setup_locating_devices_gps_tracker,
                onClick = ::onConnectGpsClicked,
            ),
        )
    }

    /**
     * Only the neutral button is supplied, so showStage puts the bottom bar into NEGATIVE mode and
     * shows the no-green-light help as the single action.
     */
    private fun showConfirmation() {
        showStage(
            stage = SetupStage.CONFIRMATION,
            titleRes = StringRes2.tracker_setup_locating_devices_confirm_tracker_title,
            description = getString(StringRes2.tracker_setup_locating_devices_confirm_tracker_description),
            positiveButton = null,
            neutralButton = ThirdButton(
                text = StringRes2.tracker_setup_locating_devices_no_green_light,
                onClick = ::onNoGreenLightClicked,
            ),
        )
    }

    /**
     * imei and alnorelId are captured in the click lambda, so the Wi-Fi zone entry uses the values
     * from the Connected state that produced this stage.
     */
    private fun showSuccess(imei: String, alnorelId: Long) {
        showStage(
            stage = SetupStage.SUCCESS,
            titleRes = StringRes2.tracker_setup_locating_devices_tracker_connected_title,
            description = null,
            positiveButton = PositiveButton(
                text = StringRes2.tracker_setup_locating_devices_continue,
                onClick = { v -> onSuccessClicked(imei, alnorelId, v) },
            ),
            neutralButton = null,
        )
    }

    /**
     * Text and click handler for the button shown in the positive slot of BottomButtonsView.
     */
    private data class PositiveButton(
        @StringRes val text: Int,
        val onClick: (View) -> Unit,
    )
    /**
     * Text and click handler for the button shown in the negative slot of BottomButtonsView.
     */
    private data class ThirdButton(
        @StringRes val text: Int,
        val onClick: (View) -> Unit,
    )

    // Updates animations, status icon, progress, texts and bottom buttons for the given stage.
    private fun showStage(
        stage: SetupStage,
        @StringRes titleRes: Int,
        description: String?,
        positiveButton: PositiveButton?,
        neutralButton: ThirdButton?,
    ) {
        binding.run {
            vLocatingTrackerAnimation.setVisibleOrGone(stage == SetupStage.CONNECTING)
            vConfirmTrackerAnimation.setVisibleOrGone(stage == SetupStage.CONFIRMATION)
            // The status icon appears only for FAILURE or SUCCESS, and its image is then chosen by
            // the when below.
            ivStatus.setVisibleOrGone(stage == SetupStage.FAILURE || stage == SetupStage.SUCCESS)
            when (stage) {
                SetupStage.FAILURE -> ivStatus.setImageResource(BatteryIconRes.ic_setup_failure)
                SetupStage.SUCCESS -> ivStatus.setImageResource(BatteryIconRes.ic_setup_success)
                else -> Unit
            }
            // Progress is hidden on failure; the other stages set fixed values: CONNECTING 30,
            // CONFIRMATION 32 and SUCCESS 48.
            vProgress.setVisibleOrGone(stage != SetupStage.FAILURE)
            when (stage) {
                SetupStage.CONNECTING -> vProgress.setProgress(30)
                SetupStage.CONFIRMATION -> vProgress.setProgress(32)
                SetupStage.SUCCESS -> vProgress.setProgress(48)
                SetupStage.FAILURE -> Unit
            }

            title.isVisible = true
            title.setText(titleRes)
            // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX to avoid
            // scaling it a second time; SUCCESS reads its own dimension resource.
            title.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(
                    if (stage == SetupStage.SUCCESS) DimensionRes.setup_success_title_size else DimensionRes.setup_title_size
                )
            )

            if (description != null) {
                this.description.isVisible = true
                this.description.text = description
            } else {
                // A missing description is made invisible rather than gone, so the view keeps its
                // space in the layout.
                this.description.isInvisible = true
            }

            if (positiveButton != null || neutralButton != null) {
                vBottomButtons.isVisible = true
                // Mode follows which buttons exist: positive only gives POSITIVE, neutral only
                // gives NEGATIVE and both give BOTH; for example showFailure passes both and gets
                // BOTH.
                vBottomButtons.setMode(when {
                    positiveButton != null && neutralButton == null -> BottomButtonsView.Mode.POSITIVE
                    positiveButton == null && neutralButton != null -> BottomButtonsView.Mode.NEGATIVE
                    else -> BottomButtonsView.Mode.BOTH
                })
                positiveButton?.run {
                    vBottomButtons.setPositiveButtonText(text)
                }
                neutralButton?.run {
                    vBottomButtons.setNegativeButtonText(text)
                }
                // Both button types are re-enabled on every stage change, whatever their state was
                // before.
                vBottomButtons.setButtonEnabled(BottomButtonsView.ButtonType.POSITIVE, true)
                vBottomButtons.setButtonEnabled(BottomButtonsView.ButtonType.NEGATIVE, true)
                // Click listeners are attached only for the buttons this stage supplies.
                positiveButton?.run {
                    vBottomButtons.setPositiveActionClickListener { onClick(it) }
                }
                neutralButton?.run {
                    vBottomButtons.setNegativeActionClickListener { onClick(it) }
                }
            } else {
                // With no buttons the bar is made invisible, keeping its space, rather than gone.
                vBottomButtons.isInvisible = true
            }
        }
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        finish()
    }

    private fun readPetIdFromIntent(): Long {
        // Reads the extra written by createIntent; -1 is returned when it is absent.
        return intent.getLongExtra(KEY_PET_ID, -1)
    }

    private fun onSuccessClicked(imei: String, alnorelId: Long, v: View) {
        // Opens Wi-Fi zone setup for the connected device; requireNotNull throws
        // IllegalArgumentException if deviceId was never set by a Connected state.
        startActivity(
            WifiZoneHostActivity.createIntent(
                v.context,
                WifiZoneConfig.Entry(
                    imei,
                    requireNotNull(deviceId),
                    alnorelId,
                    true,
                )
            )
        )
        // Finishing removes this setup screen so going back from Wi-Fi zone setup does not return
        // here.
        finish()
    }

    private fun onDeviceNotFoundClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        trackerAlnorelDevice().openAlnorelHelp(
            this,
            Navigation.UiEvent.OpenAlnorelHelpEvent.AlnorelHelpType.SETUP_DEVICE_NOT_FOUND,
        )
    }

    private fun onConnectGpsClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        // Hands the same pet id to the GPS tracker flow and closes this screen.
        startActivity(ConnectGpsTrackerActivity.createIntent(this, petId))
        finish()
    }

    private fun onNoGreenLightClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        trackerAlnorelDevice().openAlnorelHelp(
            this,
            Navigation.UiEvent.OpenAlnorelHelpEvent.AlnorelHelpType.SETUP_NO_GREEN_LIGHT,
        )
    }

    companion object {
        /**
         * Private, so createIntent is the only way to write this extra and readPetIdFromIntent the
         * only reader; for example createIntent(context, 42) makes petId read 42.
         */
        private const val KEY_PET_ID: String = "KEY_PET_ID"

        fun createIntent(
            context: Context,
            petId: Long
        ): Intent {
            return Intent(context, TrackerConnectingDeviceActivity::class.java).apply {
                putExtra(KEY_PET_ID, petId)
            }
        }

        /**
         * The SavedStateHandle argument is not used; the factory just returns the activity's
         * injected provider.
         */
        private fun createViewModelFactory(
            activity: TrackerConnectingDeviceActivity,
            handle: SavedStateHandle,
        ): Provider<TrackerConnectingDeviceViewModel> {
            return activity.viewModelProvider
        }
    }
}
